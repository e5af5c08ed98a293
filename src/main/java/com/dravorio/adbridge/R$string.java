/*
 * Twenty-five int constants identify string resources. They are sorted by name and numbered one
 * apart from 0x7f120182 to 0x7f12019a under the shared upper half 0x7f12. The final class has only
 * a private constructor and exists just to group these static values.
 */
package com.dravorio.adbridge;

public final class R$string {
  public static final int mbridge_cm_feedback_btn_text = 0x7f120182;

  public static final int mbridge_cm_feedback_dialog_close_close = 0x7f120183;

  public static final int mbridge_cm_feedback_dialog_close_submit = 0x7f120184;

  /**
   * The six cm_feedback_dialog_content_ entries, from fraud through sound_problems, take
   * 0x7f120185 to 0x7f12018a in name order.
   */
  public static final int mbridge_cm_feedback_dialog_content_fraud = 0x7f120185;

  public static final int mbridge_cm_feedback_dialog_content_misleading = 0x7f120186;

  public static final int mbridge_cm_feedback_dialog_content_not_play = 0x7f120187;

  public static final int mbridge_cm_feedback_dialog_content_other = 0x7f120188;

  public static final int mbridge_cm_feedback_dialog_content_por_violence = 0x7f120189;

  public static final int mbridge_cm_feedback_dialog_content_sound_problems = 0x7f12018a;

  public static final int mbridge_cm_feedback_dialog_privacy_des = 0x7f12018b;

  public static final int mbridge_cm_feedback_dialog_submit_notice = 0x7f12018c;

  public static final int mbridge_cm_feedback_dialog_title = 0x7f12018d;

  public static final int mbridge_reward_appdesc = 0x7f12018e;

  public static final int mbridge_reward_apptitle = 0x7f12018f;

  public static final int mbridge_reward_clickable_cta_btntext = 0x7f120190;

  public static final int mbridge_reward_endcard_ad = 0x7f120191;

  public static final int mbridge_reward_endcard_vast_notice = 0x7f120192;

  public static final int mbridge_reward_heat_count_unit = 0x7f120193;

  public static final int mbridge_reward_install = 0x7f120194;

  /**
   * reward_time_complete sorts before reward_time_left, giving 0x7f120195 and 0x7f120196.
   */
  public static final int mbridge_reward_video_view_reward_time_complete = 0x7f120195;

  public static final int mbridge_reward_video_view_reward_time_left = 0x7f120196;

  public static final int mbridge_reward_viewed_text_str = 0x7f120197;

  /**
   * can_skip, can_skip_not and can_skip_s follow one another at 0x7f120198, 0x7f120199 and
   * 0x7f12019a, with each longer name after the one it extends.
   */
  public static final int mbridge_splash_count_time_can_skip = 0x7f120198;

  public static final int mbridge_splash_count_time_can_skip_not = 0x7f120199;

  public static final int mbridge_splash_count_time_can_skip_s = 0x7f12019a;

  private R$string() {}
}
