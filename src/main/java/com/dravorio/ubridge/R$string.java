/*
 * Holds int identifiers for string entries: 25 literal-initialized constants numbered from
 * 2131886466 to 2131886490, plus two fields assigned in a static initializer. Only the literal
 * ones are inlined into referencing classes; the other two are set when R$string is initialized.
 */
package com.dravorio.ubridge;

public final class R$string {
    /**
     * This field and the next are blank finals assigned only in the static block, so they are not
     * compile-time constants: callers read them at run time and cannot use them as switch case
     * labels.
     */
    public static final int text_before_mbridge;
    public static final int text_after_mbridge;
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
     * The three splash_count_time_can_skip fields end the run, with _not at 2131886489 and _s at
     * 2131886490.
     */
    public static final int mbridge_splash_count_time_can_skip = 2131886488;
    public static final int mbridge_splash_count_time_can_skip_not = 2131886489;
    public static final int mbridge_splash_count_time_can_skip_s = 2131886490;

    static {
        // 2131886418 is 48 below the first literal field, 2131886466, and 2131886536 is 46 above
        // the last, 2131886490, so neither value falls inside the 25-value run.
        text_before_mbridge = 2131886418;
        text_after_mbridge = 2131886536;
    }

    private R$string() {}
}
