/*
 * Forty int constants identify layout resources, listed in name order with values rising by one
 * from 0x7f0d00f5 to 0x7f0d011c. Their shared upper half, 0x7f0d, keeps them apart from same-named
 * ids such as R$id.mbridge_bt_container. The final class has only a private constructor and holds
 * nothing but these static values.
 */
package com.dravorio.adbridge;

public final class R$layout {
  public static final int mbridge_bt_container = 0x7f0d00f5;

  public static final int mbridge_cm_alertview = 0x7f0d00f6;

  public static final int mbridge_cm_feedback_notice_layout = 0x7f0d00f7;

  public static final int mbridge_cm_feedbackview = 0x7f0d00f8;

  public static final int mbridge_cm_loading_layout = 0x7f0d00f9;

  public static final int mbridge_interstitial_activity = 0x7f0d00fa;

  public static final int mbridge_more_offer_activity = 0x7f0d00fb;

  public static final int mbridge_nativex_fullbasescreen = 0x7f0d00fc;

  public static final int mbridge_nativex_fullscreen_top = 0x7f0d00fd;

  public static final int mbridge_nativex_mbmediaview = 0x7f0d00fe;

  public static final int mbridge_nativex_playerview = 0x7f0d00ff;

  public static final int mbridge_order_layout_item = 0x7f0d0100;

  public static final int mbridge_order_layout_list_landscape = 0x7f0d0101;

  public static final int mbridge_order_layout_list_portrait = 0x7f0d0102;

  public static final int mbridge_playercommon_player_view = 0x7f0d0103;

  /**
   * The _transparent variant extends the templete name, so it comes right after it: 0x7f0d0104,
   * then 0x7f0d0105.
   */
  public static final int mbridge_reward_activity_video_templete = 0x7f0d0104;

  public static final int mbridge_reward_activity_video_templete_transparent = 0x7f0d0105;

  public static final int mbridge_reward_clickable_cta = 0x7f0d0106;

  public static final int mbridge_reward_end_card_layout_landscape = 0x7f0d0107;

  public static final int mbridge_reward_end_card_layout_portrait = 0x7f0d0108;

  public static final int mbridge_reward_end_card_more_offer_item = 0x7f0d0109;

  public static final int mbridge_reward_endcard_h5 = 0x7f0d010a;

  /**
   * native_half_landscape and native_half_portrait, at 0x7f0d010b and 0x7f0d010c, come before
   * native_hor and native_land, because "ha" sorts ahead of "ho".
   */
  public static final int mbridge_reward_endcard_native_half_landscape = 0x7f0d010b;

  public static final int mbridge_reward_endcard_native_half_portrait = 0x7f0d010c;

  public static final int mbridge_reward_endcard_native_hor = 0x7f0d010d;

  public static final int mbridge_reward_endcard_native_land = 0x7f0d010e;

  public static final int mbridge_reward_endcard_vast = 0x7f0d010f;

  /**
   * layer_floor is followed by its _302, _802 and _904 variants and then _bottom, at 0x7f0d0110
   * through 0x7f0d0114, because digits sort before letters.
   */
  public static final int mbridge_reward_layer_floor = 0x7f0d0110;

  public static final int mbridge_reward_layer_floor_302 = 0x7f0d0111;

  public static final int mbridge_reward_layer_floor_802 = 0x7f0d0112;

  public static final int mbridge_reward_layer_floor_904 = 0x7f0d0113;

  public static final int mbridge_reward_layer_floor_bottom = 0x7f0d0114;

  public static final int mbridge_reward_more_offer_view = 0x7f0d0115;

  public static final int mbridge_reward_videoend_cover = 0x7f0d0116;

  public static final int mbridge_reward_videoview_item = 0x7f0d0117;

  public static final int mbridge_reward_view_tag_item = 0x7f0d0118;

  /**
   * The same_choice_one pair and the splash pair each put landscape before portrait, as
   * 0x7f0d0119/0x7f0d011a and 0x7f0d011b/0x7f0d011c.
   */
  public static final int mbridge_same_choice_one_layout_landscape = 0x7f0d0119;

  public static final int mbridge_same_choice_one_layout_portrait = 0x7f0d011a;

  public static final int mbridge_splash_landscape = 0x7f0d011b;

  public static final int mbridge_splash_portrait = 0x7f0d011c;

  /**
   * The constructor is private, so no code outside this class can create an instance.
   */
  private R$layout() {}
}
