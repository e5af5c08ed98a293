/*
 * Four literal style IDs, 2131952783 to 2131952786, plus styleIdA, which is set to 2131951927 when
 * the class initializes.
 */
package com.dravorio.core;

public final class R$style {
    /**
     * Blank final assigned by the static block, with a value 856 below the first literal.
     */
    public static final int styleIdA;

    public static final int mbridge_common_activity_style = 2131952783;

    public static final int mbridge_reward_theme = 2131952784;
    public static final int mbridge_transparent_common_activity_style = 2131952785;
    public static final int mbridge_transparent_theme = 2131952786;

    static {
        styleIdA = 2131951927;
    }

    private R$style() {
    }
}
