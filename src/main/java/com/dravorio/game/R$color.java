/*
 * Holds fifty-nine color resource IDs as compile-time int constants, numbered 2131100274 to
 * 2131100332 with no gaps. Names appear in ASCII order and each value is one above the previous,
 * so an entry's offset from mbridge_black gives its position: mbridge_white is 58 above it and
 * comes last. A stored int identifies a resource and must be resolved through the packaged
 * resources to get the color itself.
 */
package com.dravorio.game;

public final class R$color {
    /**
     * mbridge_black, mbridge_black_66 and mbridge_black_alpha_50 take 2131100274 to 2131100276,
     * because the digit '6' sorts before the letter 'a', so _66 comes ahead of _alpha_50.
     */
    public static final int mbridge_black = 2131100274;
    public static final int mbridge_black_66 = 2131100275;
    public static final int mbridge_black_alpha_50 = 2131100276;
    public static final int mbridge_cm_feedback_dialog_chice_bg_pressed = 2131100277;
    public static final int mbridge_cm_feedback_rb_text_color_color_list = 2131100278;
    public static final int mbridge_color_999999 = 2131100279;
    public static final int mbridge_color_cc000000 = 2131100280;
    public static final int mbridge_common_white = 2131100281;
    /**
     * The mbridge_cpb_ entries run 2131100282 to 2131100289, and each plain name with a _dark
     * variant sits directly before it, as with blue at 2131100282 and blue_dark at 2131100283,
     * because a name sorts before its own extensions.
     */
    public static final int mbridge_cpb_blue = 2131100282;
    public static final int mbridge_cpb_blue_dark = 2131100283;
    public static final int mbridge_cpb_green = 2131100284;
    public static final int mbridge_cpb_green_dark = 2131100285;
    public static final int mbridge_cpb_grey = 2131100286;
    public static final int mbridge_cpb_red = 2131100287;
    public static final int mbridge_cpb_red_dark = 2131100288;
    public static final int mbridge_cpb_white = 2131100289;
    public static final int mbridge_dd_grey = 2131100290;
    public static final int mbridge_ee_grey = 2131100291;
    public static final int mbridge_interstitial_black = 2131100292;
    public static final int mbridge_interstitial_white = 2131100293;
    public static final int mbridge_more_offer_list_bg = 2131100294;
    public static final int mbridge_nativex_cta_txt_nor = 2131100295;
    public static final int mbridge_nativex_cta_txt_pre = 2131100296;
    public static final int mbridge_nativex_land_cta_bg_nor = 2131100297;
    public static final int mbridge_nativex_por_cta_bg_nor = 2131100298;
    public static final int mbridge_nativex_por_cta_bg_pre = 2131100299;
    public static final int mbridge_nativex_sound_bg = 2131100300;
    /**
     * The purple and teal names keep their numeric suffixes in order: purple_200, _500 and _700 at
     * 2131100301 to 2131100303, and teal_200 and _700 at 2131100320 and 2131100321.
     */
    public static final int mbridge_purple_200 = 2131100301;
    public static final int mbridge_purple_500 = 2131100302;
    public static final int mbridge_purple_700 = 2131100303;
    public static final int mbridge_reward_black = 2131100304;
    public static final int mbridge_reward_cta_bg = 2131100305;
    public static final int mbridge_reward_desc_textcolor = 2131100306;
    public static final int mbridge_reward_endcard_hor_bg = 2131100307;
    public static final int mbridge_reward_endcard_land_bg = 2131100308;
    public static final int mbridge_reward_endcard_line_bg = 2131100309;
    public static final int mbridge_reward_endcard_vast_bg = 2131100310;
    public static final int mbridge_reward_kiloo_background = 2131100311;
    public static final int mbridge_reward_layer_text_bg = 2131100312;
    public static final int mbridge_reward_minicard_bg = 2131100313;
    public static final int mbridge_reward_six_black_transparent = 2131100314;
    public static final int mbridge_reward_six_black_transparent1 = 2131100315;
    public static final int mbridge_reward_six_black_transparent2 = 2131100316;
    public static final int mbridge_reward_title_textcolor = 2131100317;
    public static final int mbridge_reward_white = 2131100318;
    public static final int mbridge_splash_count_time_skip_text_color = 2131100319;
    public static final int mbridge_teal_200 = 2131100320;
    public static final int mbridge_teal_700 = 2131100321;
    /**
     * Ten mbridge_video_common_alertview_ colors occupy 2131100322 to 2131100331; each button's
     * bg_default comes before bg_pressed, which comes before textcolor, following the letters d,
     * p, t. mbridge_white closes the list at 2131100332.
     */
    public static final int mbridge_video_common_alertview_bg = 2131100322;
    public static final int mbridge_video_common_alertview_cancel_button_bg_default = 2131100323;
    public static final int mbridge_video_common_alertview_cancel_button_bg_pressed = 2131100324;
    public static final int mbridge_video_common_alertview_cancel_button_textcolor = 2131100325;
    public static final int mbridge_video_common_alertview_confirm_button_bg_default = 2131100326;
    public static final int mbridge_video_common_alertview_confirm_button_bg_pressed = 2131100327;
    public static final int mbridge_video_common_alertview_confirm_button_textcolor = 2131100328;
    public static final int mbridge_video_common_alertview_content_textcolor = 2131100329;
    public static final int mbridge_video_common_alertview_feedback_rb_bg = 2131100330;
    public static final int mbridge_video_common_alertview_title_textcolor = 2131100331;
    public static final int mbridge_white = 2131100332;

    /**
     * The private constructor is the only one declared, so no instance can exist and the class
     * serves only as a holder for its static constants.
     */
    private R$color() {
    }
}
