/*
 * Holds eleven int identifiers for dimension entries, all named with the
 * mbridge_video_common_alertview_ prefix and numbered consecutively from 2131165692 to 2131165702.
 * Each literal field is a compile-time constant inlined into referencing classes.
 */
package com.dravorio.ubridge;

public final class R$dimen {
    /**
     * The field at position n, counted from zero, holds 2131165692 plus n, so title_size at
     * position 10 holds 2131165702.
     */
    public static final int mbridge_video_common_alertview_bg_padding = 2131165692;
    public static final int mbridge_video_common_alertview_button_height = 2131165693;
    public static final int mbridge_video_common_alertview_button_margintop = 2131165694;
    public static final int mbridge_video_common_alertview_button_radius = 2131165695;
    public static final int mbridge_video_common_alertview_button_textsize = 2131165696;
    public static final int mbridge_video_common_alertview_button_width = 2131165697;
    public static final int mbridge_video_common_alertview_content_margintop = 2131165698;
    public static final int mbridge_video_common_alertview_content_size = 2131165699;
    public static final int mbridge_video_common_alertview_contentview_maxwidth = 2131165700;
    public static final int mbridge_video_common_alertview_contentview_minwidth = 2131165701;
    public static final int mbridge_video_common_alertview_title_size = 2131165702;

    private R$dimen() {}
}
