/*
 * Holds two consecutive int identifiers for animation entries, 2130772000 and 2130772001.
 */
package com.dravorio.ubridge;

public final class R$anim {
    public static final int mbridge_reward_activity_open = 2130772000;
    public static final int mbridge_reward_activity_stay = 2130772001;

    private R$anim() {}
}
