/*
 * One hundred seventy-four int constants identify id resources, ordered by name as spelled and
 * numbered one apart from 0x7f0a030f to 0x7f0a03bc. All of them share the upper half 0x7f0a, so
 * none can equal a value from the layout, drawable or other holder classes here, even where names
 * match. The class only groups static fields: it is final, keeps no state and has no accessible
 * constructor.
 */
package com.dravorio.adbridge;

/**
 * These static final ints are set from literals, so they are constant expressions. They may serve
 * as case labels in a switch, and they are inlined into callers, which must be rebuilt to see a
 * changed number.
 */
public final class R$id {
  public static final int mbridge_animation_click_view = 0x7f0a030f;

  /**
   * The seven bottom_ entries fill 0x7f0a0310 to 0x7f0a0316. The top_ entries at 0x7f0a0393 to
   * 0x7f0a0399 repeat the same seven endings in the same order.
   */
  public static final int mbridge_bottom_finger_bg = 0x7f0a0310;

  public static final int mbridge_bottom_icon_iv = 0x7f0a0311;

  public static final int mbridge_bottom_item_rl = 0x7f0a0312;

  public static final int mbridge_bottom_iv = 0x7f0a0313;

  public static final int mbridge_bottom_play_bg = 0x7f0a0314;

  public static final int mbridge_bottom_ration = 0x7f0a0315;

  public static final int mbridge_bottom_title_tv = 0x7f0a0316;

  /**
   * This has the same name as R$layout.mbridge_bt_container, but the value is 0x7f0a0317 here
   * versus 0x7f0d00f5 there. Passing one where the other is expected refers to a different
   * resource.
   */
  public static final int mbridge_bt_container = 0x7f0a0317;

  /**
   * A name that extends another by a suffix sorts directly after it, so bt_container_root is
   * bt_container plus one, or 0x7f0a0318.
   */
  public static final int mbridge_bt_container_root = 0x7f0a0318;

  public static final int mbridge_center_view = 0x7f0a0319;

  public static final int mbridge_choice_frl = 0x7f0a031a;

  public static final int mbridge_choice_one_countdown_tv = 0x7f0a031b;

  public static final int mbridge_cta_layout = 0x7f0a031c;

  public static final int mbridge_ec_layout_center = 0x7f0a031d;

  public static final int mbridge_ec_layout_top = 0x7f0a031e;

  /**
   * The thirteen full_ entries run from 0x7f0a031f to 0x7f0a032b. The four tv_display_ names among
   * them follow the order of their last part: content, description, icon, title.
   */
  public static final int mbridge_full_animation_content = 0x7f0a031f;

  public static final int mbridge_full_animation_player = 0x7f0a0320;

  public static final int mbridge_full_iv_close = 0x7f0a0321;

  public static final int mbridge_full_pb_loading = 0x7f0a0322;

  public static final int mbridge_full_player_parent = 0x7f0a0323;

  public static final int mbridge_full_rl_close = 0x7f0a0324;

  public static final int mbridge_full_rl_playcontainer = 0x7f0a0325;

  public static final int mbridge_full_tv_display_content = 0x7f0a0326;

  public static final int mbridge_full_tv_display_description = 0x7f0a0327;

  public static final int mbridge_full_tv_display_icon = 0x7f0a0328;

  public static final int mbridge_full_tv_display_title = 0x7f0a0329;

  public static final int mbridge_full_tv_feeds_star = 0x7f0a032a;

  public static final int mbridge_full_tv_install = 0x7f0a032b;

  public static final int mbridge_interstitial_iv_close = 0x7f0a032c;

  public static final int mbridge_interstitial_pb = 0x7f0a032d;

  public static final int mbridge_interstitial_wv = 0x7f0a032e;

  public static final int mbridge_iv_adbanner = 0x7f0a032f;

  public static final int mbridge_iv_adbanner_bg = 0x7f0a0330;

  /**
   * The iv_ group runs from iv_adbanner at 0x7f0a032f to iv_vastok at 0x7f0a033e, which is sixteen
   * values.
   */
  public static final int mbridge_iv_appicon = 0x7f0a0331;

  public static final int mbridge_iv_close = 0x7f0a0332;

  public static final int mbridge_iv_flag = 0x7f0a0333;

  public static final int mbridge_iv_icon = 0x7f0a0334;

  public static final int mbridge_iv_iconbg = 0x7f0a0335;

  public static final int mbridge_iv_link = 0x7f0a0336;

  public static final int mbridge_iv_logo = 0x7f0a0337;

  public static final int mbridge_iv_pause = 0x7f0a0338;

  public static final int mbridge_iv_play = 0x7f0a0339;

  public static final int mbridge_iv_playend_pic = 0x7f0a033a;

  public static final int mbridge_iv_sound = 0x7f0a033b;

  public static final int mbridge_iv_sound_animation = 0x7f0a033c;

  public static final int mbridge_iv_vastclose = 0x7f0a033d;

  public static final int mbridge_iv_vastok = 0x7f0a033e;

  public static final int mbridge_layout_bottomLayout = 0x7f0a033f;

  public static final int mbridge_ll_loading = 0x7f0a0340;

  public static final int mbridge_ll_playerview_container = 0x7f0a0341;

  /**
   * The lv_ group spans 0x7f0a0342 to 0x7f0a034b. lv_iv, lv_iv_bg, lv_iv_burl and lv_iv_cover sit
   * together at 0x7f0a0345 to 0x7f0a0348 because they share the lv_iv prefix.
   */
  public static final int mbridge_lv_desc_tv = 0x7f0a0342;

  public static final int mbridge_lv_icon_iv = 0x7f0a0343;

  public static final int mbridge_lv_item_rl = 0x7f0a0344;

  public static final int mbridge_lv_iv = 0x7f0a0345;

  public static final int mbridge_lv_iv_bg = 0x7f0a0346;

  public static final int mbridge_lv_iv_burl = 0x7f0a0347;

  public static final int mbridge_lv_iv_cover = 0x7f0a0348;

  public static final int mbridge_lv_sv_starlevel = 0x7f0a0349;

  public static final int mbridge_lv_title_tv = 0x7f0a034a;

  public static final int mbridge_lv_tv_install = 0x7f0a034b;

  public static final int mbridge_more_offer_ll_item = 0x7f0a034c;

  public static final int mbridge_moreoffer_hls = 0x7f0a034d;

  public static final int mbridge_my_big_img = 0x7f0a034e;

  /**
   * native_ec_controller, native_ec_layer_layout and native_ec_layout take 0x7f0a034f to
   * 0x7f0a0351. layer sorts before layout because e comes before o in the fourth letter.
   */
  public static final int mbridge_native_ec_controller = 0x7f0a034f;

  public static final int mbridge_native_ec_layer_layout = 0x7f0a0350;

  public static final int mbridge_native_ec_layout = 0x7f0a0351;

  public static final int mbridge_native_endcard_feed_btn = 0x7f0a0352;

  public static final int mbridge_native_order_camp_controller = 0x7f0a0353;

  public static final int mbridge_native_order_camp_feed_btn = 0x7f0a0354;

  public static final int mbridge_native_pb = 0x7f0a0355;

  public static final int mbridge_native_rl_root = 0x7f0a0356;

  public static final int mbridge_nativex_webview_layout = 0x7f0a0357;

  public static final int mbridge_nativex_webview_layout_webview = 0x7f0a0358;

  public static final int mbridge_order_view_h_lv = 0x7f0a0359;

  public static final int mbridge_order_view_iv_close = 0x7f0a035a;

  public static final int mbridge_order_view_lv = 0x7f0a035b;

  public static final int mbridge_order_viewed_tv = 0x7f0a035c;

  /**
   * playercommon_ll_loading, ll_sur_container and rl_root occupy 0x7f0a035d to 0x7f0a035f.
   */
  public static final int mbridge_playercommon_ll_loading = 0x7f0a035d;

  public static final int mbridge_playercommon_ll_sur_container = 0x7f0a035e;

  public static final int mbridge_playercommon_rl_root = 0x7f0a035f;

  /**
   * progress, progressBar and progressBar1 follow one another at 0x7f0a0360, 0x7f0a0361 and
   * 0x7f0a0362, with each longer name right after the one it extends.
   */
  public static final int mbridge_progress = 0x7f0a0360;

  public static final int mbridge_progressBar = 0x7f0a0361;

  public static final int mbridge_progressBar1 = 0x7f0a0362;

  /**
   * The reward_ ids span 0x7f0a0363 to 0x7f0a0373. The five end_card_ entries among them sit
   * together at 0x7f0a0368 to 0x7f0a036c.
   */
  public static final int mbridge_reward_bottom_widget = 0x7f0a0363;

  public static final int mbridge_reward_choice_one_like_iv = 0x7f0a0364;

  public static final int mbridge_reward_click_tv = 0x7f0a0365;

  public static final int mbridge_reward_cta_layout = 0x7f0a0366;

  public static final int mbridge_reward_desc_tv = 0x7f0a0367;

  public static final int mbridge_reward_end_card_item_iv = 0x7f0a0368;

  public static final int mbridge_reward_end_card_item_title_tv = 0x7f0a0369;

  public static final int mbridge_reward_end_card_like_tv = 0x7f0a036a;

  public static final int mbridge_reward_end_card_more_offer_rl = 0x7f0a036b;

  public static final int mbridge_reward_end_card_offer_title_rl = 0x7f0a036c;

  public static final int mbridge_reward_icon_riv = 0x7f0a036d;

  public static final int mbridge_reward_logo_iv = 0x7f0a036e;

  public static final int mbridge_reward_popview = 0x7f0a036f;

  public static final int mbridge_reward_root_container = 0x7f0a0370;

  public static final int mbridge_reward_segment_progressbar = 0x7f0a0371;

  public static final int mbridge_reward_stars_mllv = 0x7f0a0372;

  public static final int mbridge_reward_title_tv = 0x7f0a0373;

  public static final int mbridge_rl_content = 0x7f0a0374;

  public static final int mbridge_rl_mediaview_root = 0x7f0a0375;

  public static final int mbridge_rl_playing_close = 0x7f0a0376;

  public static final int mbridge_sound_switch = 0x7f0a0377;

  /**
   * The eighteen splash_ ids fill 0x7f0a0378 to 0x7f0a0389. feedback opens the run, and the tv_
   * names close it.
   */
  public static final int mbridge_splash_feedback = 0x7f0a0378;

  public static final int mbridge_splash_iv_foregroundimage = 0x7f0a0379;

  public static final int mbridge_splash_iv_icon = 0x7f0a037a;

  public static final int mbridge_splash_iv_image = 0x7f0a037b;

  public static final int mbridge_splash_iv_image_bg = 0x7f0a037c;

  public static final int mbridge_splash_iv_link = 0x7f0a037d;

  public static final int mbridge_splash_landscape_foreground = 0x7f0a037e;

  public static final int mbridge_splash_layout_appinfo = 0x7f0a037f;

  public static final int mbridge_splash_layout_foreground = 0x7f0a0380;

  public static final int mbridge_splash_topcontroller = 0x7f0a0381;

  public static final int mbridge_splash_tv_adcircle = 0x7f0a0382;

  public static final int mbridge_splash_tv_adrect = 0x7f0a0383;

  public static final int mbridge_splash_tv_appinfo = 0x7f0a0384;

  public static final int mbridge_splash_tv_click = 0x7f0a0385;

  public static final int mbridge_splash_tv_permission = 0x7f0a0386;

  public static final int mbridge_splash_tv_privacy = 0x7f0a0387;

  public static final int mbridge_splash_tv_skip = 0x7f0a0388;

  public static final int mbridge_splash_tv_title = 0x7f0a0389;

  /**
   * mbridge_lv_sv_starlevel (0x7f0a0349) and this field (0x7f0a038a) end alike but are distinct
   * ids, so one cannot stand in for the other.
   */
  public static final int mbridge_sv_starlevel = 0x7f0a038a;

  public static final int mbridge_tag_icon = 0x7f0a038b;

  public static final int mbridge_tag_title = 0x7f0a038c;

  public static final int mbridge_temp_container = 0x7f0a038d;

  /**
   * textView, text_layout and textureview follow character-code order. The capital V (0x56) comes
   * before the underscore (0x5f), which comes before u (0x75), giving 0x7f0a038e, 0x7f0a038f and
   * 0x7f0a0390.
   */
  public static final int mbridge_textView = 0x7f0a038e;

  public static final int mbridge_text_layout = 0x7f0a038f;

  public static final int mbridge_textureview = 0x7f0a0390;

  public static final int mbridge_title_layout = 0x7f0a0391;

  /**
   * top_control has no bottom_ counterpart and takes 0x7f0a0392, just before the seven shared
   * endings.
   */
  public static final int mbridge_top_control = 0x7f0a0392;

  public static final int mbridge_top_finger_bg = 0x7f0a0393;

  public static final int mbridge_top_icon_iv = 0x7f0a0394;

  public static final int mbridge_top_item_rl = 0x7f0a0395;

  public static final int mbridge_top_iv = 0x7f0a0396;

  public static final int mbridge_top_play_bg = 0x7f0a0397;

  public static final int mbridge_top_ration = 0x7f0a0398;

  public static final int mbridge_top_title_tv = 0x7f0a0399;

  public static final int mbridge_tv_appdesc = 0x7f0a039a;

  public static final int mbridge_tv_apptitle = 0x7f0a039b;

  public static final int mbridge_tv_count = 0x7f0a039c;

  public static final int mbridge_tv_cta = 0x7f0a039d;

  public static final int mbridge_tv_desc = 0x7f0a039e;

  public static final int mbridge_tv_install = 0x7f0a039f;

  public static final int mbridge_tv_number = 0x7f0a03a0;

  public static final int mbridge_tv_number_layout = 0x7f0a03a1;

  public static final int mbridge_tv_reward_status = 0x7f0a03a2;

  public static final int mbridge_tv_title = 0x7f0a03a3;

  public static final int mbridge_tv_vasttag = 0x7f0a03a4;

  public static final int mbridge_tv_vasttitle = 0x7f0a03a5;

  public static final int mbridge_vec_btn = 0x7f0a03a6;

  public static final int mbridge_vec_iv_close = 0x7f0a03a7;

  public static final int mbridge_vec_iv_icon = 0x7f0a03a8;

  public static final int mbridge_vec_tv_desc = 0x7f0a03a9;

  public static final int mbridge_vec_tv_title = 0x7f0a03aa;

  public static final int mbridge_vfpv = 0x7f0a03ab;

  public static final int mbridge_vfpv_fl = 0x7f0a03ac;

  /**
   * The six video_common_alertview_ ids, 0x7f0a03ad to 0x7f0a03b2, include contentview and
   * contentview_scrollview back to back, with the longer name directly after the shorter.
   */
  public static final int mbridge_video_common_alertview_cancel_button = 0x7f0a03ad;

  public static final int mbridge_video_common_alertview_confirm_button = 0x7f0a03ae;

  public static final int mbridge_video_common_alertview_contentview = 0x7f0a03af;

  public static final int mbridge_video_common_alertview_contentview_scrollview = 0x7f0a03b0;

  public static final int mbridge_video_common_alertview_private_action_button = 0x7f0a03b1;

  public static final int mbridge_video_common_alertview_titleview = 0x7f0a03b2;

  public static final int mbridge_video_progress_bar = 0x7f0a03b3;

  /**
   * video_templete_container, progressbar, videoview and webview_parent run from 0x7f0a03b4 to
   * 0x7f0a03b7 in that order.
   */
  public static final int mbridge_video_templete_container = 0x7f0a03b4;

  public static final int mbridge_video_templete_progressbar = 0x7f0a03b5;

  public static final int mbridge_video_templete_videoview = 0x7f0a03b6;

  public static final int mbridge_video_templete_webview_parent = 0x7f0a03b7;

  public static final int mbridge_videoview_bg = 0x7f0a03b8;

  public static final int mbridge_view_cover = 0x7f0a03b9;

  public static final int mbridge_viewgroup_ctaroot = 0x7f0a03ba;

  /**
   * windwv_close and windwv_content_rl end the list. 0x7f0a03bc is the highest id here, 173 above
   * the first.
   */
  public static final int mbridge_windwv_close = 0x7f0a03bb;

  public static final int mbridge_windwv_content_rl = 0x7f0a03bc;

  /**
   * Nothing in this class calls the private constructor, so no object of it exists and only its
   * static fields are used.
   */
  private R$id() {}
}
