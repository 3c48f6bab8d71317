/*
 * Maps names to literal int constants that callers inline at compile time. Values rise with the
 * names, from 2130968603 to 2130968815, outside the ranges of the other four classes.
 */
package com.caldario.mobilelib;

/**
 * Static fields only, read as LayoutRes.name.
 */
public final class LayoutRes {
    public static final int activity_base = 2130968603;
    public static final int activity_browser = 2130968607;
    public static final int activity_scan_image = 2130968636;
    public static final int brush_color = 2130968670;
    public static final int brush_color_luzhi = 2130968671;
    /**
     * IdRes.camera is 2131690305, so the two camera fields are different numbers.
     */
    public static final int camera = 2130968672;
    public static final int crop_headimg_layout = 2130968673;
    public static final int def_line = 2130968676;
    public static final int item_msg = 2130968713;
    public static final int item_msg_delete = 2130968714;
    public static final int layout_widget_progress_bar = 2130968744;
    public static final int libs_apk_update_info = 2130968777;
    public static final int libs_cw_dialog = 2130968778;
    public static final int libs_download_notice_view = 2130968779;
    public static final int libs_list_view = 2130968780;
    public static final int libs_listview_footer = 2130968781;
    public static final int libs_listview_header = 2130968782;
    public static final int libs_update_download = 2130968783;
    public static final int p1p_main = 2130968793;
    public static final int popmenu = 2130968795;
    public static final int popmenu_item = 2130968796;
    public static final int scan_image_bottom = 2130968801;
    public static final int scan_image_title = 2130968802;
    /**
     * Differs from IdRes.title_bar (2131690292); qualify the name when both classes are in scope.
     */
    public static final int title_bar = 2130968808;
    public static final int touch_focus_camera = 2130968809;
    public static final int widget_slide_view = 2130968815;
}
