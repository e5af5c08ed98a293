/*
 * Holds twenty-five string resource IDs as public static final ints, numbered 2131886466 to
 * 2131886490 without gaps in name order. Because each is a compile-time constant, Java copies the
 * number into any class that uses it, so changing a value here takes effect there only after that
 * class is recompiled.
 */
package com.dravorio.game;

public final class R$string {
    /**
     * The mbridge_cm_feedback_ group runs from 2131886466 to 2131886477, twelve IDs, before the
     * mbridge_reward_ entries begin.
     */
    public static final int mbridge_cm_feedback_btn_text = 2131886466;
    public static final int mbridge_cm_feedback_dialog_close_close = 2131886467;
    public static final int mbridge_cm_feedback_dialog_close_submit = 2131886468;
    public static final int mbridge_cm_feedback_dialog_content_fraud = 2131886469;
    public static final int mbridge_cm_feedback_dialog_content_misleading = 2131886470;
    public static final int mbridge_cm_feedback_dialog_content_not_play = 2131886471;
    public static final int mbridge_cm_feedback_dialog_content_other = 2131886472;
    public static final int mbridge_cm_feedback_dialog_content_por_violence = 2131886473;
    public static final int mbridge_cm_feedback_dialog_content_sound_problems = 2131886474;
    public static final int mbridge_cm_feedback_dialog_privacy_des = 2131886475;
    public static final int mbridge_cm_feedback_dialog_submit_notice = 2131886476;
    public static final int mbridge_cm_feedback_dialog_title = 2131886477;
    public static final int mbridge_reward_appdesc = 2131886478;
    public static final int mbridge_reward_apptitle = 2131886479;
    public static final int mbridge_reward_clickable_cta_btntext = 2131886480;
    public static final int mbridge_reward_endcard_ad = 2131886481;
    public static final int mbridge_reward_endcard_vast_notice = 2131886482;
    public static final int mbridge_reward_heat_count_unit = 2131886483;
    public static final int mbridge_reward_install = 2131886484;
    public static final int mbridge_reward_video_view_reward_time_complete = 2131886485;
    public static final int mbridge_reward_video_view_reward_time_left = 2131886486;
    public static final int mbridge_reward_viewed_text_str = 2131886487;
    /**
     * The three splash countdown keys differ only in suffix: can_skip (2131886488) precedes
     * can_skip_not (2131886489) and can_skip_s (2131886490), since a shorter name sorts first and
     * 'n' precedes 's'.
     */
    public static final int mbridge_splash_count_time_can_skip = 2131886488;
    public static final int mbridge_splash_count_time_can_skip_not = 2131886489;
    public static final int mbridge_splash_count_time_can_skip_s = 2131886490;

    private R$string() {
    }
}
