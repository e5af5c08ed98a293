/*
 * Fifty-nine int constants identify color resources. They are listed in name order, with values
 * climbing by exactly one from 0x7f060272 to 0x7f0602ac. Every value shares the upper half 0x7f06,
 * which keeps them apart from the values in the drawable, id and other holder classes in this
 * package. The class is final and has only a private constructor, so it serves purely as a
 * namespace for static reads.
 */
package com.dravorio.adbridge;

/**
 * These static final ints are set from literals, so they are compile-time constants. Java copies
 * each value into any class that reads it, so a caller built against an older number keeps that
 * number until it is recompiled.
 */
public final class R$color {
  public static final int mbridge_black = 0x7f060272;

  public static final int mbridge_black_66 = 0x7f060273;

  public static final int mbridge_black_alpha_50 = 0x7f060274;

  public static final int mbridge_cm_feedback_dialog_chice_bg_pressed = 0x7f060275;

  public static final int mbridge_cm_feedback_rb_text_color_color_list = 0x7f060276;

  public static final int mbridge_color_999999 = 0x7f060277;

  public static final int mbridge_color_cc000000 = 0x7f060278;

  public static final int mbridge_common_white = 0x7f060279;

  public static final int mbridge_cpb_blue = 0x7f06027a;

  public static final int mbridge_cpb_blue_dark = 0x7f06027b;

  public static final int mbridge_cpb_green = 0x7f06027c;

  public static final int mbridge_cpb_green_dark = 0x7f06027d;

  public static final int mbridge_cpb_grey = 0x7f06027e;

  public static final int mbridge_cpb_red = 0x7f06027f;

  public static final int mbridge_cpb_red_dark = 0x7f060280;

  public static final int mbridge_cpb_white = 0x7f060281;

  public static final int mbridge_dd_grey = 0x7f060282;

  public static final int mbridge_ee_grey = 0x7f060283;

  public static final int mbridge_interstitial_black = 0x7f060284;

  public static final int mbridge_interstitial_white = 0x7f060285;

  public static final int mbridge_more_offer_list_bg = 0x7f060286;

  public static final int mbridge_nativex_cta_txt_nor = 0x7f060287;

  public static final int mbridge_nativex_cta_txt_pre = 0x7f060288;

  public static final int mbridge_nativex_land_cta_bg_nor = 0x7f060289;

  public static final int mbridge_nativex_por_cta_bg_nor = 0x7f06028a;

  public static final int mbridge_nativex_por_cta_bg_pre = 0x7f06028b;

  /**
   * This shares its name with R$drawable.mbridge_nativex_sound_bg, but the values differ:
   * 0x7f06028c here and 0x7f080259 there. Reading the field from the wrong holder class therefore
   * gives a different resource kind.
   */
  public static final int mbridge_nativex_sound_bg = 0x7f06028c;

  public static final int mbridge_purple_200 = 0x7f06028d;

  public static final int mbridge_purple_500 = 0x7f06028e;

  public static final int mbridge_purple_700 = 0x7f06028f;

  public static final int mbridge_reward_black = 0x7f060290;

  public static final int mbridge_reward_cta_bg = 0x7f060291;

  public static final int mbridge_reward_desc_textcolor = 0x7f060292;

  public static final int mbridge_reward_endcard_hor_bg = 0x7f060293;

  public static final int mbridge_reward_endcard_land_bg = 0x7f060294;

  public static final int mbridge_reward_endcard_line_bg = 0x7f060295;

  public static final int mbridge_reward_endcard_vast_bg = 0x7f060296;

  public static final int mbridge_reward_kiloo_background = 0x7f060297;

  public static final int mbridge_reward_layer_text_bg = 0x7f060298;

  public static final int mbridge_reward_minicard_bg = 0x7f060299;

  /**
   * The three six_black_transparent entries differ only by suffix and take 0x7f06029a, 0x7f06029b
   * and 0x7f06029c in turn, with the longer names following the shorter.
   */
  public static final int mbridge_reward_six_black_transparent = 0x7f06029a;

  public static final int mbridge_reward_six_black_transparent1 = 0x7f06029b;

  public static final int mbridge_reward_six_black_transparent2 = 0x7f06029c;

  public static final int mbridge_reward_title_textcolor = 0x7f06029d;

  public static final int mbridge_reward_white = 0x7f06029e;

  public static final int mbridge_splash_count_time_skip_text_color = 0x7f06029f;

  public static final int mbridge_teal_200 = 0x7f0602a0;

  public static final int mbridge_teal_700 = 0x7f0602a1;

  public static final int mbridge_video_common_alertview_bg = 0x7f0602a2;

  public static final int mbridge_video_common_alertview_cancel_button_bg_default = 0x7f0602a3;

  public static final int mbridge_video_common_alertview_cancel_button_bg_pressed = 0x7f0602a4;

  public static final int mbridge_video_common_alertview_cancel_button_textcolor = 0x7f0602a5;

  public static final int mbridge_video_common_alertview_confirm_button_bg_default = 0x7f0602a6;

  public static final int mbridge_video_common_alertview_confirm_button_bg_pressed = 0x7f0602a7;

  public static final int mbridge_video_common_alertview_confirm_button_textcolor = 0x7f0602a8;

  public static final int mbridge_video_common_alertview_content_textcolor = 0x7f0602a9;

  public static final int mbridge_video_common_alertview_feedback_rb_bg = 0x7f0602aa;

  public static final int mbridge_video_common_alertview_title_textcolor = 0x7f0602ab;

  /**
   * This is the last entry. 0x7f0602ac minus the first value, 0x7f060272, is 0x3a, or 58, which
   * matches the 59 fields counted from zero.
   */
  public static final int mbridge_white = 0x7f0602ac;

  /**
   * The private constructor is the only one declared, so no other class can use new on this
   * holder.
   */
  private R$color() {}
}
