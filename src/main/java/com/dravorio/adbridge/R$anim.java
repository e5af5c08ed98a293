/*
 * Two consecutive int constants for anim resources, in a class with only a private constructor.
 */
package com.dravorio.adbridge;

public final class R$anim {
  public static final int mbridge_reward_activity_open = 0x7f010020;

  public static final int mbridge_reward_activity_stay = 0x7f010021;

  private R$anim() {}
}
