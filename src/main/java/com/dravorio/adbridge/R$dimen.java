/*
 * Eleven dimen constants, all sharing the video_common_alertview prefix, run one apart from
 * 0x7f0701fc to 0x7f070206 in name order. The final class has only a private constructor and is
 * never instantiated.
 */
package com.dravorio.adbridge;

public final class R$dimen {
  public static final int mbridge_video_common_alertview_bg_padding = 0x7f0701fc;

  public static final int mbridge_video_common_alertview_button_height = 0x7f0701fd;

  public static final int mbridge_video_common_alertview_button_margintop = 0x7f0701fe;

  public static final int mbridge_video_common_alertview_button_radius = 0x7f0701ff;

  public static final int mbridge_video_common_alertview_button_textsize = 0x7f070200;

  public static final int mbridge_video_common_alertview_button_width = 0x7f070201;

  public static final int mbridge_video_common_alertview_content_margintop = 0x7f070202;

  public static final int mbridge_video_common_alertview_content_size = 0x7f070203;

  /**
   * maxwidth sorts before minwidth, so it takes the lower value: 0x7f070204 against 0x7f070205.
   */
  public static final int mbridge_video_common_alertview_contentview_maxwidth = 0x7f070204;

  public static final int mbridge_video_common_alertview_contentview_minwidth = 0x7f070205;

  public static final int mbridge_video_common_alertview_title_size = 0x7f070206;

  private R$dimen() {}
}
