/*
 * One hundred fifty-one int constants identify drawable resources. They are sorted by name, and
 * each value is one above the previous, from 0x7f080212 to 0x7f0802a8. The shared upper half
 * 0x7f08 sets them apart from the other holder classes here, and some names recur elsewhere with
 * different numbers. Reads are plain static field accesses, since the final class holds no state
 * and has only a private constructor.
 */
package com.dravorio.adbridge;

/**
 * Each field is a compile-time constant, so Java inlines its value into callers. If a number
 * changes, every class that uses it must be rebuilt, or it keeps the stale value.
 */
public final class R$drawable {
  public static final int mbridge_banner_close = 0x7f080212;

  public static final int mbridge_bottom_media_control = 0x7f080213;

  public static final int mbridge_cm_alertview_bg = 0x7f080214;

  /**
   * The cm_alertview background entries come in sets of a base name followed by _nor and _pressed
   * variants. For example, cancel_bg is 0x7f080215, cancel_bg_nor is 0x7f080216 and
   * cancel_bg_pressed is 0x7f080217.
   */
  public static final int mbridge_cm_alertview_cancel_bg = 0x7f080215;

  public static final int mbridge_cm_alertview_cancel_bg_nor = 0x7f080216;

  public static final int mbridge_cm_alertview_cancel_bg_pressed = 0x7f080217;

  public static final int mbridge_cm_alertview_confirm_bg = 0x7f080218;

  public static final int mbridge_cm_alertview_confirm_bg_nor = 0x7f080219;

  public static final int mbridge_cm_alertview_confirm_bg_pressed = 0x7f08021a;

  /**
   * backward, backward_disabled, backward_nor and backward_selected take the four consecutive
   * values 0x7f08021b through 0x7f08021e, because their suffixes sort in that order.
   */
  public static final int mbridge_cm_backward = 0x7f08021b;

  public static final int mbridge_cm_backward_disabled = 0x7f08021c;

  public static final int mbridge_cm_backward_nor = 0x7f08021d;

  public static final int mbridge_cm_backward_selected = 0x7f08021e;

  public static final int mbridge_cm_btn_shake = 0x7f08021f;

  public static final int mbridge_cm_circle_50black = 0x7f080220;

  public static final int mbridge_cm_end_animation = 0x7f080221;

  public static final int mbridge_cm_exits = 0x7f080222;

  public static final int mbridge_cm_exits_nor = 0x7f080223;

  public static final int mbridge_cm_exits_selected = 0x7f080224;

  public static final int mbridge_cm_feedback_btn_bg = 0x7f080225;

  public static final int mbridge_cm_feedback_choice_btn_bg = 0x7f080226;

  public static final int mbridge_cm_feedback_choice_btn_bg_nor = 0x7f080227;

  public static final int mbridge_cm_feedback_choice_btn_bg_pressed = 0x7f080228;

  public static final int mbridge_cm_feedback_dialog_view_bg = 0x7f080229;

  public static final int mbridge_cm_feedback_dialog_view_btn_bg = 0x7f08022a;

  /**
   * The forward set mirrors the four backward suffixes. It lands on 0x7f08022b to 0x7f08022e,
   * exactly 0x10 above the backward values.
   */
  public static final int mbridge_cm_forward = 0x7f08022b;

  public static final int mbridge_cm_forward_disabled = 0x7f08022c;

  public static final int mbridge_cm_forward_nor = 0x7f08022d;

  public static final int mbridge_cm_forward_selected = 0x7f08022e;

  public static final int mbridge_cm_head = 0x7f08022f;

  public static final int mbridge_cm_highlight = 0x7f080230;

  public static final int mbridge_cm_progress = 0x7f080231;

  public static final int mbridge_cm_progress_drawable = 0x7f080232;

  public static final int mbridge_cm_progress_icon = 0x7f080233;

  public static final int mbridge_cm_refresh = 0x7f080234;

  public static final int mbridge_cm_refresh_nor = 0x7f080235;

  public static final int mbridge_cm_refresh_selected = 0x7f080236;

  public static final int mbridge_cm_tail = 0x7f080237;

  public static final int mbridge_demo_star_nor = 0x7f080238;

  public static final int mbridge_demo_star_sel = 0x7f080239;

  /**
   * These two entries sort by their full names as spelled. That puts the _sel entry, 0x7f08023a,
   * ahead of the _nor one, 0x7f08023b.
   */
  public static final int mbridge_download_message_dialog_star_sel = 0x7f08023a;

  public static final int mbridge_download_message_dilaog_star_nor = 0x7f08023b;

  public static final int mbridge_finger_media_control = 0x7f08023c;

  public static final int mbridge_icon_click_circle = 0x7f08023d;

  public static final int mbridge_icon_click_hand = 0x7f08023e;

  public static final int mbridge_icon_play_bg = 0x7f08023f;

  public static final int mbridge_interstitial_close = 0x7f080240;

  public static final int mbridge_interstitial_over = 0x7f080241;

  public static final int mbridge_native_advanced_close_icon = 0x7f080242;

  public static final int mbridge_native_bg_loading_camera = 0x7f080243;

  public static final int mbridge_nativex_close = 0x7f080244;

  /**
   * The four nativex_cta entries pair land and por with nor and pre. They run in the order
   * land_nor, land_pre, por_nor, por_pre and are numbered 0x7f080245 to 0x7f080248.
   */
  public static final int mbridge_nativex_cta_land_nor = 0x7f080245;

  public static final int mbridge_nativex_cta_land_pre = 0x7f080246;

  public static final int mbridge_nativex_cta_por_nor = 0x7f080247;

  public static final int mbridge_nativex_cta_por_pre = 0x7f080248;

  /**
   * full_land_close and full_protial_close, at 0x7f080249 and 0x7f08024a, share the same ending,
   * so only the middle part tells them apart.
   */
  public static final int mbridge_nativex_full_land_close = 0x7f080249;

  public static final int mbridge_nativex_full_protial_close = 0x7f08024a;

  public static final int mbridge_nativex_fullview_background = 0x7f08024b;

  public static final int mbridge_nativex_pause = 0x7f08024c;

  public static final int mbridge_nativex_play = 0x7f08024d;

  public static final int mbridge_nativex_play_bg = 0x7f08024e;

  public static final int mbridge_nativex_play_progress = 0x7f08024f;

  /**
   * sound1 to sound8 hold 0x7f080250 to 0x7f080257, so soundN equals 0x7f08024f plus N. For N = 5
   * that gives 0x7f080254, which matches the field.
   */
  public static final int mbridge_nativex_sound1 = 0x7f080250;

  public static final int mbridge_nativex_sound2 = 0x7f080251;

  public static final int mbridge_nativex_sound3 = 0x7f080252;

  public static final int mbridge_nativex_sound4 = 0x7f080253;

  public static final int mbridge_nativex_sound5 = 0x7f080254;

  public static final int mbridge_nativex_sound6 = 0x7f080255;

  public static final int mbridge_nativex_sound7 = 0x7f080256;

  public static final int mbridge_nativex_sound8 = 0x7f080257;

  public static final int mbridge_nativex_sound_animation = 0x7f080258;

  /**
   * This has the same name as R$color.mbridge_nativex_sound_bg, but this drawable value,
   * 0x7f080259, is not the color value, 0x7f06028c.
   */
  public static final int mbridge_nativex_sound_bg = 0x7f080259;

  public static final int mbridge_nativex_sound_close = 0x7f08025a;

  public static final int mbridge_nativex_sound_open = 0x7f08025b;

  public static final int mbridge_order_layout_list_bg = 0x7f08025c;

  public static final int mbridge_reward_activity_ad_end_land_des_rl_hot = 0x7f08025d;

  public static final int mbridge_reward_close = 0x7f08025e;

  public static final int mbridge_reward_close_ec = 0x7f08025f;

  /**
   * end_close_shape_oval (0x7f080260) and end_shape_oval (0x7f080263) share an ending but sit
   * three apart, because end_land_shape and end_pager_logo sort between them.
   */
  public static final int mbridge_reward_end_close_shape_oval = 0x7f080260;

  public static final int mbridge_reward_end_land_shape = 0x7f080261;

  public static final int mbridge_reward_end_pager_logo = 0x7f080262;

  public static final int mbridge_reward_end_shape_oval = 0x7f080263;

  public static final int mbridge_reward_flag_cn = 0x7f080264;

  public static final int mbridge_reward_flag_en = 0x7f080265;

  public static final int mbridge_reward_more_offer_default_bg = 0x7f080266;

  public static final int mbridge_reward_notice = 0x7f080267;

  public static final int mbridge_reward_popview_close = 0x7f080268;

  public static final int mbridge_reward_shape_choice = 0x7f080269;

  public static final int mbridge_reward_shape_choice_rl = 0x7f08026a;

  public static final int mbridge_reward_shape_end_pager = 0x7f08026b;

  public static final int mbridge_reward_shape_mf_selector = 0x7f08026c;

  public static final int mbridge_reward_shape_mof_like_normal = 0x7f08026d;

  public static final int mbridge_reward_shape_mof_like_pressed = 0x7f08026e;

  public static final int mbridge_reward_shape_order = 0x7f08026f;

  public static final int mbridge_reward_shape_order_history = 0x7f080270;

  public static final int mbridge_reward_shape_progress = 0x7f080271;

  public static final int mbridge_reward_shape_videoend_buttonbg = 0x7f080272;

  /**
   * reward_sound_close and reward_sound_open sit at 0x7f080273 and 0x7f080274, while the nativex
   * pair with the same endings sits at 0x7f08025a and 0x7f08025b. Each use has to name the right
   * prefix.
   */
  public static final int mbridge_reward_sound_close = 0x7f080273;

  public static final int mbridge_reward_sound_open = 0x7f080274;

  /**
   * The two_title entries pair each middle part with land and por, with land first. So arabia_land
   * is 0x7f080275 and arabia_por is 0x7f080276, continuing through russian_por at 0x7f080282. zh
   * and zh_trad follow without that suffix.
   */
  public static final int mbridge_reward_two_title_arabia_land = 0x7f080275;

  public static final int mbridge_reward_two_title_arabia_por = 0x7f080276;

  public static final int mbridge_reward_two_title_en_land = 0x7f080277;

  public static final int mbridge_reward_two_title_en_por = 0x7f080278;

  public static final int mbridge_reward_two_title_france_land = 0x7f080279;

  public static final int mbridge_reward_two_title_france_por = 0x7f08027a;

  public static final int mbridge_reward_two_title_germany_land = 0x7f08027b;

  public static final int mbridge_reward_two_title_germany_por = 0x7f08027c;

  public static final int mbridge_reward_two_title_japan_land = 0x7f08027d;

  public static final int mbridge_reward_two_title_japan_por = 0x7f08027e;

  public static final int mbridge_reward_two_title_korea_land = 0x7f08027f;

  public static final int mbridge_reward_two_title_korea_por = 0x7f080280;

  public static final int mbridge_reward_two_title_russian_land = 0x7f080281;

  public static final int mbridge_reward_two_title_russian_por = 0x7f080282;

  public static final int mbridge_reward_two_title_zh = 0x7f080283;

  public static final int mbridge_reward_two_title_zh_trad = 0x7f080284;

  public static final int mbridge_reward_user = 0x7f080285;

  public static final int mbridge_reward_vast_end_close = 0x7f080286;

  public static final int mbridge_reward_vast_end_ok = 0x7f080287;

  public static final int mbridge_reward_video_icon = 0x7f080288;

  public static final int mbridge_reward_video_progress_bg = 0x7f080289;

  public static final int mbridge_reward_video_progressbar_bg = 0x7f08028a;

  public static final int mbridge_reward_video_time_count_num_bg = 0x7f08028b;

  public static final int mbridge_shape_btn = 0x7f08028c;

  public static final int mbridge_shape_corners_bg = 0x7f08028d;

  public static final int mbridge_shape_line = 0x7f08028e;

  public static final int mbridge_shape_splash_circle_14 = 0x7f08028f;

  public static final int mbridge_shape_splash_corners_14 = 0x7f080290;

  public static final int mbridge_shape_splash_rightbottom_corners_10 = 0x7f080291;

  public static final int mbridge_slide_hand = 0x7f080292;

  public static final int mbridge_slide_rightarrow = 0x7f080293;

  public static final int mbridge_splash_ad_right_bottom_corner_en = 0x7f080294;

  public static final int mbridge_splash_ad_right_bottom_corner_zh = 0x7f080295;

  public static final int mbridge_splash_adchoice = 0x7f080296;

  public static final int mbridge_splash_btn_arrow_right = 0x7f080297;

  public static final int mbridge_splash_btn_circle = 0x7f080298;

  public static final int mbridge_splash_btn_finger = 0x7f080299;

  public static final int mbridge_splash_btn_go = 0x7f08029a;

  public static final int mbridge_splash_btn_light = 0x7f08029b;

  /**
   * bg_gray sorts ahead of bg_gray_55 because a name comes before its own extension, giving
   * 0x7f08029c and 0x7f08029d. bg_green follows at 0x7f08029e.
   */
  public static final int mbridge_splash_button_bg_gray = 0x7f08029c;

  public static final int mbridge_splash_button_bg_gray_55 = 0x7f08029d;

  public static final int mbridge_splash_button_bg_green = 0x7f08029e;

  public static final int mbridge_splash_close_bg = 0x7f08029f;

  public static final int mbridge_splash_m_circle = 0x7f0802a0;

  public static final int mbridge_splash_notice = 0x7f0802a1;

  public static final int mbridge_splash_pop_ad = 0x7f0802a2;

  public static final int mbridge_splash_pop_ad_en = 0x7f0802a3;

  public static final int mbridge_splash_popview_close = 0x7f0802a4;

  public static final int mbridge_splash_popview_default = 0x7f0802a5;

  /**
   * The three video_common star entries end the list. full_star, full_while_star and half_star
   * take 0x7f0802a6 to 0x7f0802a8, the highest values in this class.
   */
  public static final int mbridge_video_common_full_star = 0x7f0802a6;

  public static final int mbridge_video_common_full_while_star = 0x7f0802a7;

  public static final int mbridge_video_common_half_star = 0x7f0802a8;

  /**
   * No instance is needed, and the private constructor keeps other classes from creating one.
   */
  private R$drawable() {}
}
