/*
 * Holds two animation resource IDs as consecutive compile-time int constants.
 */
package com.dravorio.game;

public final class R$anim {
    public static final int mbridge_reward_activity_open = 2130772000;
    public static final int mbridge_reward_activity_stay = 2130772001;

    private R$anim() {
    }
}
