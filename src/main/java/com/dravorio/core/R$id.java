/*
 * Assigns int IDs to view resources in two ways. The mbridge_ fields are literal compile-time
 * constants, 174 values running consecutively from 2131362575 to 2131362748, which the compiler
 * copies into any class that uses them. The 36 idLower and idUpper fields are blank finals set in
 * the static initializer. They are read at run time, force this class to initialize first, and
 * cannot be used as switch case labels.
 */
package com.dravorio.core;

/**
 * Final and never instantiated, it works only as a namespace for the ID fields.
 */
public final class R$id {
    /**
     * Like every idLower and idUpper field, this one has no initializer. Java's
     * definite-assignment rule forces the static block to set each of them exactly once, so
     * dropping any assignment there causes a compile error.
     */
    public static final int idLowerA;

    public static final int idLowerB;

    public static final int idLowerC;

    public static final int idLowerD;

    public static final int idLowerE;

    public static final int idLowerF;

    /**
     * The lowercase-suffixed fields keep their values in letter order. idLowerM is 2131362545 and
     * idLowerN is 2131362851, a gap of 306, and the mbridge_ literal run from 2131362575 to
     * 2131362748 fits inside that gap.
     */
    public static final int idLowerG;
    public static final int idLowerH;
    public static final int idLowerI;
    public static final int idLowerJ;
    public static final int idLowerK;
    public static final int idLowerL;
    public static final int idLowerM;
    public static final int idLowerN;
    public static final int idLowerO;
    public static final int idLowerP;
    public static final int idLowerQ;
    public static final int idLowerR;

    /**
     * idLowerS jumps to 2131363037, which is 76 above idLowerR at 2131362961. The letters do not
     * map to evenly spaced numbers, so no field's value can be derived from another's letter.
     */
    public static final int idLowerS;

    public static final int idLowerT;
    public static final int idLowerU;
    public static final int idLowerV;
    public static final int idLowerW;
    public static final int idLowerX;
    public static final int idLowerY;

    public static final int idLowerZ;

    /**
     * The idUpper fields continue after idLowerZ (2131363051), starting at 2131363053. idUpperI is
     * 2131363062 and idUpperJ is 2131363092, a gap of 30, so these values are not consecutive
     * either.
     */
    public static final int idUpperA;
    public static final int idUpperB;
    public static final int idUpperC;
    public static final int idUpperD;
    public static final int idUpperE;
    public static final int idUpperF;
    public static final int idUpperG;
    public static final int idUpperH;

    public static final int idUpperI;

    public static final int idUpperJ;

    /**
     * Start of the literal run at 2131362575. A field's offset from this value equals its position
     * counted from zero; for example, mbridge_iv_close sits at offset 35, or 2131362610.
     */
    public static final int mbridge_animation_click_view = 2131362575;

    public static final int mbridge_bottom_finger_bg = 2131362576;

    public static final int mbridge_bottom_icon_iv = 2131362577;

    public static final int mbridge_bottom_item_rl = 2131362578;

    public static final int mbridge_bottom_iv = 2131362579;

    public static final int mbridge_bottom_play_bg = 2131362580;

    public static final int mbridge_bottom_ration = 2131362581;

    public static final int mbridge_bottom_title_tv = 2131362582;

    public static final int mbridge_bt_container = 2131362583;

    public static final int mbridge_bt_container_root = 2131362584;

    public static final int mbridge_center_view = 2131362585;

    public static final int mbridge_choice_frl = 2131362586;

    public static final int mbridge_choice_one_countdown_tv = 2131362587;

    public static final int mbridge_cta_layout = 2131362588;

    /**
     * mbridge_ec_layout_center and mbridge_ec_layout_top hold 2131362589 and 2131362590. As
     * constants, they can appear as case labels when a switch dispatches on a view ID.
     */
    public static final int mbridge_ec_layout_center = 2131362589;

    public static final int mbridge_ec_layout_top = 2131362590;

    public static final int mbridge_full_animation_content = 2131362591;

    public static final int mbridge_full_animation_player = 2131362592;

    public static final int mbridge_full_iv_close = 2131362593;

    public static final int mbridge_full_pb_loading = 2131362594;

    public static final int mbridge_full_player_parent = 2131362595;

    public static final int mbridge_full_rl_close = 2131362596;

    public static final int mbridge_full_rl_playcontainer = 2131362597;

    public static final int mbridge_full_tv_display_content = 2131362598;

    public static final int mbridge_full_tv_display_description = 2131362599;

    public static final int mbridge_full_tv_display_icon = 2131362600;

    public static final int mbridge_full_tv_display_title = 2131362601;

    public static final int mbridge_full_tv_feeds_star = 2131362602;

    public static final int mbridge_full_tv_install = 2131362603;

    public static final int mbridge_interstitial_iv_close = 2131362604;

    public static final int mbridge_interstitial_pb = 2131362605;

    public static final int mbridge_interstitial_wv = 2131362606;

    public static final int mbridge_iv_adbanner = 2131362607;

    public static final int mbridge_iv_adbanner_bg = 2131362608;

    public static final int mbridge_iv_appicon = 2131362609;

    public static final int mbridge_iv_close = 2131362610;

    public static final int mbridge_iv_flag = 2131362611;

    public static final int mbridge_iv_icon = 2131362612;

    public static final int mbridge_iv_iconbg = 2131362613;

    public static final int mbridge_iv_link = 2131362614;

    public static final int mbridge_iv_logo = 2131362615;

    /**
     * Pause and play sit next to each other at 2131362616 and 2131362617. Code that tells them
     * apart must compare exact values, because adjacency carries no meaning beyond field order.
     */
    public static final int mbridge_iv_pause = 2131362616;

    public static final int mbridge_iv_play = 2131362617;

    public static final int mbridge_iv_playend_pic = 2131362618;

    public static final int mbridge_iv_sound = 2131362619;

    public static final int mbridge_iv_sound_animation = 2131362620;

    public static final int mbridge_iv_vastclose = 2131362621;

    public static final int mbridge_iv_vastok = 2131362622;

    public static final int mbridge_layout_bottomLayout = 2131362623;

    public static final int mbridge_ll_loading = 2131362624;

    public static final int mbridge_ll_playerview_container = 2131362625;

    public static final int mbridge_lv_desc_tv = 2131362626;

    public static final int mbridge_lv_icon_iv = 2131362627;

    public static final int mbridge_lv_item_rl = 2131362628;

    public static final int mbridge_lv_iv = 2131362629;

    public static final int mbridge_lv_iv_bg = 2131362630;

    public static final int mbridge_lv_iv_burl = 2131362631;

    public static final int mbridge_lv_iv_cover = 2131362632;

    public static final int mbridge_lv_sv_starlevel = 2131362633;

    public static final int mbridge_lv_title_tv = 2131362634;

    public static final int mbridge_lv_tv_install = 2131362635;

    public static final int mbridge_more_offer_ll_item = 2131362636;

    public static final int mbridge_moreoffer_hls = 2131362637;

    public static final int mbridge_my_big_img = 2131362638;

    public static final int mbridge_native_ec_controller = 2131362639;

    public static final int mbridge_native_ec_layer_layout = 2131362640;

    public static final int mbridge_native_ec_layout = 2131362641;

    public static final int mbridge_native_endcard_feed_btn = 2131362642;

    public static final int mbridge_native_order_camp_controller = 2131362643;

    public static final int mbridge_native_order_camp_feed_btn = 2131362644;

    public static final int mbridge_native_pb = 2131362645;

    public static final int mbridge_native_rl_root = 2131362646;

    public static final int mbridge_nativex_webview_layout = 2131362647;

    public static final int mbridge_nativex_webview_layout_webview = 2131362648;

    public static final int mbridge_order_view_h_lv = 2131362649;

    public static final int mbridge_order_view_iv_close = 2131362650;

    public static final int mbridge_order_view_lv = 2131362651;

    public static final int mbridge_order_viewed_tv = 2131362652;

    public static final int mbridge_playercommon_ll_loading = 2131362653;

    public static final int mbridge_playercommon_ll_sur_container = 2131362654;

    public static final int mbridge_playercommon_rl_root = 2131362655;

    /**
     * These three names differ only by case or a trailing digit: mbridge_progress,
     * mbridge_progressBar and mbridge_progressBar1. They get the distinct values 2131362656,
     * 2131362657 and 2131362658, and because Java identifiers are case sensitive, each is a
     * separate field.
     */
    public static final int mbridge_progress = 2131362656;

    public static final int mbridge_progressBar = 2131362657;

    public static final int mbridge_progressBar1 = 2131362658;

    /**
     * The mbridge_reward_ entries span 2131362659 to 2131362675, seventeen consecutive IDs. A
     * range check over those bounds covers exactly these fields, but only because no other literal
     * falls between them.
     */
    public static final int mbridge_reward_bottom_widget = 2131362659;

    public static final int mbridge_reward_choice_one_like_iv = 2131362660;

    public static final int mbridge_reward_click_tv = 2131362661;

    public static final int mbridge_reward_cta_layout = 2131362662;

    public static final int mbridge_reward_desc_tv = 2131362663;

    public static final int mbridge_reward_end_card_item_iv = 2131362664;

    public static final int mbridge_reward_end_card_item_title_tv = 2131362665;

    public static final int mbridge_reward_end_card_like_tv = 2131362666;

    public static final int mbridge_reward_end_card_more_offer_rl = 2131362667;

    public static final int mbridge_reward_end_card_offer_title_rl = 2131362668;

    public static final int mbridge_reward_icon_riv = 2131362669;

    public static final int mbridge_reward_logo_iv = 2131362670;

    public static final int mbridge_reward_popview = 2131362671;

    public static final int mbridge_reward_root_container = 2131362672;

    public static final int mbridge_reward_segment_progressbar = 2131362673;

    public static final int mbridge_reward_stars_mllv = 2131362674;

    public static final int mbridge_reward_title_tv = 2131362675;

    public static final int mbridge_rl_content = 2131362676;

    public static final int mbridge_rl_mediaview_root = 2131362677;

    public static final int mbridge_rl_playing_close = 2131362678;

    public static final int mbridge_sound_switch = 2131362679;

    /**
     * The mbridge_splash_ entries take 2131362680 through 2131362697, eighteen values, and no
     * idLower or idUpper value lands inside that span.
     */
    public static final int mbridge_splash_feedback = 2131362680;

    public static final int mbridge_splash_iv_foregroundimage = 2131362681;

    public static final int mbridge_splash_iv_icon = 2131362682;

    public static final int mbridge_splash_iv_image = 2131362683;

    public static final int mbridge_splash_iv_image_bg = 2131362684;

    public static final int mbridge_splash_iv_link = 2131362685;

    public static final int mbridge_splash_landscape_foreground = 2131362686;

    public static final int mbridge_splash_layout_appinfo = 2131362687;

    public static final int mbridge_splash_layout_foreground = 2131362688;

    public static final int mbridge_splash_topcontroller = 2131362689;

    public static final int mbridge_splash_tv_adcircle = 2131362690;

    public static final int mbridge_splash_tv_adrect = 2131362691;

    public static final int mbridge_splash_tv_appinfo = 2131362692;

    public static final int mbridge_splash_tv_click = 2131362693;

    public static final int mbridge_splash_tv_permission = 2131362694;

    public static final int mbridge_splash_tv_privacy = 2131362695;

    public static final int mbridge_splash_tv_skip = 2131362696;

    public static final int mbridge_splash_tv_title = 2131362697;

    public static final int mbridge_sv_starlevel = 2131362698;

    public static final int mbridge_tag_icon = 2131362699;

    public static final int mbridge_tag_title = 2131362700;

    public static final int mbridge_temp_container = 2131362701;

    /**
     * mbridge_textView, mbridge_text_layout and mbridge_textureview hold 2131362702 to 2131362704.
     * A lookup must use the exact identifier, because similar names refer to different numbers.
     */
    public static final int mbridge_textView = 2131362702;

    public static final int mbridge_text_layout = 2131362703;

    public static final int mbridge_textureview = 2131362704;

    public static final int mbridge_title_layout = 2131362705;

    public static final int mbridge_top_control = 2131362706;

    public static final int mbridge_top_finger_bg = 2131362707;

    public static final int mbridge_top_icon_iv = 2131362708;

    public static final int mbridge_top_item_rl = 2131362709;

    public static final int mbridge_top_iv = 2131362710;

    public static final int mbridge_top_play_bg = 2131362711;

    public static final int mbridge_top_ration = 2131362712;

    public static final int mbridge_top_title_tv = 2131362713;

    public static final int mbridge_tv_appdesc = 2131362714;

    public static final int mbridge_tv_apptitle = 2131362715;

    public static final int mbridge_tv_count = 2131362716;

    public static final int mbridge_tv_cta = 2131362717;

    public static final int mbridge_tv_desc = 2131362718;

    public static final int mbridge_tv_install = 2131362719;

    public static final int mbridge_tv_number = 2131362720;

    public static final int mbridge_tv_number_layout = 2131362721;

    public static final int mbridge_tv_reward_status = 2131362722;

    public static final int mbridge_tv_title = 2131362723;

    public static final int mbridge_tv_vasttag = 2131362724;

    public static final int mbridge_tv_vasttitle = 2131362725;

    public static final int mbridge_vec_btn = 2131362726;

    public static final int mbridge_vec_iv_close = 2131362727;

    public static final int mbridge_vec_iv_icon = 2131362728;

    public static final int mbridge_vec_tv_desc = 2131362729;

    public static final int mbridge_vec_tv_title = 2131362730;

    public static final int mbridge_vfpv = 2131362731;

    public static final int mbridge_vfpv_fl = 2131362732;

    /**
     * These six alert view IDs run from 2131362733 to 2131362738 and share a name prefix with
     * fields in the color and dimen classes, but their values differ; for example, 2131362738 here
     * compares with 2131100331 for the title color.
     */
    public static final int mbridge_video_common_alertview_cancel_button = 2131362733;

    public static final int mbridge_video_common_alertview_confirm_button = 2131362734;

    public static final int mbridge_video_common_alertview_contentview = 2131362735;

    public static final int mbridge_video_common_alertview_contentview_scrollview = 2131362736;

    public static final int mbridge_video_common_alertview_private_action_button = 2131362737;

    public static final int mbridge_video_common_alertview_titleview = 2131362738;

    public static final int mbridge_video_progress_bar = 2131362739;

    public static final int mbridge_video_templete_container = 2131362740;

    public static final int mbridge_video_templete_progressbar = 2131362741;

    public static final int mbridge_video_templete_videoview = 2131362742;

    public static final int mbridge_video_templete_webview_parent = 2131362743;

    public static final int mbridge_videoview_bg = 2131362744;

    public static final int mbridge_view_cover = 2131362745;

    public static final int mbridge_viewgroup_ctaroot = 2131362746;

    public static final int mbridge_windwv_close = 2131362747;

    /**
     * Last literal at 2131362748. That value minus 2131362575 is 173, which matches 174 literal
     * fields counted from zero.
     */
    public static final int mbridge_windwv_content_rl = 2131362748;

    static {
        // idLowerA and idLowerB are adjacent at 2131362281 and 2131362282, but idLowerC skips to
        // 2131362285. The assignments follow declaration order, and each value is larger than the
        // one before it.
        idLowerA = 2131362281;
        idLowerB = 2131362282;
        idLowerC = 2131362285;
        idLowerD = 2131362404;
        idLowerE = 2131362449;
        idLowerF = 2131362510;
        idLowerG = 2131362512;
        idLowerH = 2131362515;
        idLowerI = 2131362516;
        idLowerJ = 2131362541;
        idLowerK = 2131362542;
        idLowerL = 2131362543;
        idLowerM = 2131362545;
        // From idLowerN onward, every value here lies above the literal run's top of 2131362748.
        // idLowerA to idLowerM all lie below its start of 2131362575, so no static value equals a
        // literal one.
        idLowerN = 2131362851;
        idLowerO = 2131362873;
        idLowerP = 2131362874;
        idLowerQ = 2131362921;
        idLowerR = 2131362961;
        idLowerS = 2131363037;
        idLowerT = 2131363038;
        idLowerU = 2131363040;
        idLowerV = 2131363041;
        idLowerW = 2131363044;
        idLowerX = 2131363045;
        idLowerY = 2131363050;
        idLowerZ = 2131363051;
        idUpperA = 2131363053;
        idUpperB = 2131363054;
        idUpperC = 2131363055;
        idUpperD = 2131363056;
        idUpperE = 2131363058;
        idUpperF = 2131363059;
        idUpperG = 2131363060;
        idUpperH = 2131363061;
        idUpperI = 2131363062;
        // This is the largest ID in the class, 2131363092. It stays below Integer.MAX_VALUE,
        // 2147483647, so every field is a positive int and none is 0.
        idUpperJ = 2131363092;
    }

    /**
     * Private and the only constructor, so the class is never instantiated.
     */
    private R$id() {
    }
}
