/*
 * Holds forty layout resource IDs as int constants, 2131558645 through 2131558684, one per entry
 * in name order. An ID is meaningful only against the resource table packaged with the same build,
 * and the private constructor keeps the class a pure holder of constants.
 */
package com.dravorio.game;

public final class R$layout {
    public static final int mbridge_bt_container = 2131558645;
    public static final int mbridge_cm_alertview = 2131558646;
    public static final int mbridge_cm_feedback_notice_layout = 2131558647;
    public static final int mbridge_cm_feedbackview = 2131558648;
    public static final int mbridge_cm_loading_layout = 2131558649;
    public static final int mbridge_interstitial_activity = 2131558650;
    public static final int mbridge_more_offer_activity = 2131558651;
    public static final int mbridge_nativex_fullbasescreen = 2131558652;
    public static final int mbridge_nativex_fullscreen_top = 2131558653;
    public static final int mbridge_nativex_mbmediaview = 2131558654;
    public static final int mbridge_nativex_playerview = 2131558655;
    public static final int mbridge_order_layout_item = 2131558656;
    /**
     * Landscape and portrait variants sit side by side because their suffixes sort next to each
     * other: order_layout_list_landscape is 2131558657 and order_layout_list_portrait is
     * 2131558658. The same pairing recurs for end_card_layout, endcard_native_half,
     * same_choice_one_layout and splash.
     */
    public static final int mbridge_order_layout_list_landscape = 2131558657;
    public static final int mbridge_order_layout_list_portrait = 2131558658;
    public static final int mbridge_playercommon_player_view = 2131558659;
    /**
     * video_templete (2131558660) precedes video_templete_transparent (2131558661) because a name
     * sorts before any longer name that begins with it.
     */
    public static final int mbridge_reward_activity_video_templete = 2131558660;
    public static final int mbridge_reward_activity_video_templete_transparent = 2131558661;
    public static final int mbridge_reward_clickable_cta = 2131558662;
    public static final int mbridge_reward_end_card_layout_landscape = 2131558663;
    public static final int mbridge_reward_end_card_layout_portrait = 2131558664;
    public static final int mbridge_reward_end_card_more_offer_item = 2131558665;
    public static final int mbridge_reward_endcard_h5 = 2131558666;
    public static final int mbridge_reward_endcard_native_half_landscape = 2131558667;
    public static final int mbridge_reward_endcard_native_half_portrait = 2131558668;
    public static final int mbridge_reward_endcard_native_hor = 2131558669;
    public static final int mbridge_reward_endcard_native_land = 2131558670;
    public static final int mbridge_reward_endcard_vast = 2131558671;
    /**
     * layer_floor is 2131558672; the _302, _802 and _904 variants follow at 2131558673 to
     * 2131558675, and _bottom comes last at 2131558676 because digits sort before letters.
     */
    public static final int mbridge_reward_layer_floor = 2131558672;
    public static final int mbridge_reward_layer_floor_302 = 2131558673;
    public static final int mbridge_reward_layer_floor_802 = 2131558674;
    public static final int mbridge_reward_layer_floor_904 = 2131558675;
    public static final int mbridge_reward_layer_floor_bottom = 2131558676;
    public static final int mbridge_reward_more_offer_view = 2131558677;
    public static final int mbridge_reward_videoend_cover = 2131558678;
    public static final int mbridge_reward_videoview_item = 2131558679;
    public static final int mbridge_reward_view_tag_item = 2131558680;
    public static final int mbridge_same_choice_one_layout_landscape = 2131558681;
    public static final int mbridge_same_choice_one_layout_portrait = 2131558682;
    public static final int mbridge_splash_landscape = 2131558683;
    public static final int mbridge_splash_portrait = 2131558684;

    private R$layout() {
    }
}
