package com.galmevio.jdroid.packagename;

/**
 * Transition resource IDs with type byte 0x07. For example, 2131165184 is 0x7F070000, entry 0. The
 * 20 fields fill entries 0 through 19 in declaration order. They are constants inlined into
 * callers and valid only against the build that produced them.
 */
public final class R$transition {
    public static final int details_window_enter_transition = 2131165184;
    public static final int details_window_return_transition = 2131165185;
    public static final int lb_browse_enter_transition = 2131165186;
    public static final int lb_browse_entrance_transition = 2131165187;
    public static final int lb_browse_headers_in = 2131165188;
    public static final int lb_browse_headers_out = 2131165189;
    public static final int lb_browse_return_transition = 2131165190;
    public static final int lb_details_enter_transition = 2131165191;
    public static final int lb_details_return_transition = 2131165192;
    public static final int lb_enter_transition = 2131165193;
    public static final int lb_guidedstep_activity_enter = 2131165194;
    public static final int lb_guidedstep_activity_enter_bottom = 2131165195;
    public static final int lb_return_transition = 2131165196;
    public static final int lb_shared_element_enter_transition = 2131165197;
    public static final int lb_shared_element_return_transition = 2131165198;
    public static final int lb_title_in = 2131165199;
    public static final int lb_title_out = 2131165200;
    public static final int lb_vertical_grid_enter_transition = 2131165201;
    public static final int lb_vertical_grid_entrance_transition = 2131165202;
    public static final int lb_vertical_grid_return_transition = 2131165203;
}
