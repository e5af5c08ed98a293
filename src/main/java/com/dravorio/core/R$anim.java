/*
 * Holds two animation resource IDs as compile-time constants, consecutive at 2130772000 and
 * 2130772001.
 */
package com.dravorio.core;

public final class R$anim {
    public static final int mbridge_reward_activity_open = 2130772000;

    public static final int mbridge_reward_activity_stay = 2130772001;

    private R$anim() {
    }
}
