/*
 * Four style constants, 0x7f13048f to 0x7f130492 in name order, in a final class with only a
 * private constructor.
 */
package com.dravorio.adbridge;

public final class R$style {
  public static final int mbridge_common_activity_style = 0x7f13048f;

  public static final int mbridge_reward_theme = 0x7f130490;

  public static final int mbridge_transparent_common_activity_style = 0x7f130491;

  public static final int mbridge_transparent_theme = 0x7f130492;

  private R$style() {}
}
