/*
 * Holds four consecutive int identifiers for style entries, 2131952783 to 2131952786, each a
 * compile-time constant.
 */
package com.dravorio.ubridge;

public final class R$style {
    public static final int mbridge_common_activity_style = 2131952783;
    public static final int mbridge_reward_theme = 2131952784;
    public static final int mbridge_transparent_common_activity_style = 2131952785;
    public static final int mbridge_transparent_theme = 2131952786;

    private R$style() {}
}
