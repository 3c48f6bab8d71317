/*
 * Maps names to literal int constants, which the compiler copies into callers. Values rise with
 * the names, from 2131230775 to 2131231360, outside the ranges of the other classes. Some names
 * repeat in IdRes with other values. Related names don't always sit on adjacent numbers, so values
 * shouldn't be derived from one another.
 */
package com.caldario.mobilelib;

/**
 * Static fields only, read as StringRes.name.
 */
public final class StringRes {
    /**
     * add_quickly_work 2131230775 and added_quickly_work 2131230776 are adjacent.
     */
    public static final int add_quickly_work = 2131230775;
    public static final int added_quickly_work = 2131230776;
    public static final int app_error_tips = 2131230790;
    public static final int app_name = 2131230791;
    /**
     * before_yestoday 2131230801, today 2131231304, tomorrow 2131231306 and yestoday 2131231360
     * are not consecutive. No offset from one reaches another.
     */
    public static final int before_yestoday = 2131230801;
    public static final int confirm = 2131230840;
    public static final int confirm_finish = 2131230845;
    public static final int connect_camera_failed = 2131230850;
    /**
     * IdRes.delete is 2131690330, not this 2131230865.
     */
    public static final int delete = 2131230865;
    public static final int downing_update = 2131230869;
    public static final int downloading = 2131230879;
    public static final int dummy_button = 2131230881;
    public static final int dummy_content = 2131230882;
    public static final int flashlight_auto = 2131230916;
    public static final int flashlight_close = 2131230917;
    public static final int flashlight_open = 2131230918;
    public static final int go_back = 2131230921;
    public static final int graff_clear = 2131230925;
    public static final int graff_eraser = 2131230926;
    public static final int graff_pen = 2131230927;
    /**
     * The libs_listview_* entries fill 2131230939 to 2131230947. The pull_to_refresh_* entries,
     * 2131231101 to 2131231111, form a separate run.
     */
    public static final int libs_listview_footer_data_load_complete = 2131230939;
    public static final int libs_listview_footer_hint_fail = 2131230940;
    public static final int libs_listview_footer_hint_normal = 2131230941;
    public static final int libs_listview_footer_hint_ready = 2131230942;
    public static final int libs_listview_header_hint_loading = 2131230943;
    public static final int libs_listview_header_hint_normal = 2131230944;
    public static final int libs_listview_header_hint_ready = 2131230945;
    public static final int libs_listview_header_last_time = 2131230946;
    public static final int libs_listview_header_last_time_none = 2131230947;
    public static final int load_pic_failed = 2131230961;
    public static final int move_and_zoom = 2131230995;
    public static final int msg_press_pop_p1p = 2131230997;
    public static final int no_camera_permission = 2131231023;
    public static final int pat_by_pat = 2131231068;
    public static final int photograph = 2131231076;
    public static final int pull_to_refresh_footer_hint_ready = 2131231101;
    public static final int pull_to_refresh_header_hint_loading = 2131231102;
    public static final int pull_to_refresh_header_hint_normal = 2131231103;
    public static final int pull_to_refresh_header_hint_normal2 = 2131231104;
    public static final int pull_to_refresh_header_hint_normal3 = 2131231105;
    public static final int pull_to_refresh_header_hint_ready = 2131231106;
    public static final int pull_to_refresh_header_last_time = 2131231107;
    public static final int pull_to_refresh_network_error = 2131231108;
    public static final int pull_to_refresh_no_more_data = 2131231109;
    public static final int pull_to_refresh_refreshing_label = 2131231110;
    public static final int pull_to_refresh_request_data_error = 2131231111;
    public static final int pushmsg_center_load_more_ongoing_text = 2131231112;
    public static final int pushmsg_center_no_more_msg = 2131231113;
    public static final int pushmsg_center_pull_down_text = 2131231114;
    public static final int pushmsg_center_pull_down_update_time = 2131231115;
    public static final int pushmsg_center_pull_release_text = 2131231116;
    public static final int save_favorite = 2131231165;
    public static final int save_folder = 2131231166;
    public static final int send = 2131231177;
    public static final int take_photo_share = 2131231287;
    public static final int tips = 2131231301;
    public static final int today = 2131231304;
    public static final int tomorrow = 2131231306;
    public static final int transmit = 2131231308;
    public static final int turn_left = 2131231310;
    public static final int turn_right = 2131231311;
    /**
     * The six update_* entries take the unbroken run 2131231319 to 2131231324.
     */
    public static final int update_background = 2131231319;
    public static final int update_download_complete = 2131231320;
    public static final int update_immediately = 2131231321;
    public static final int update_info = 2131231322;
    public static final int update_no_remain_me = 2131231323;
    public static final int update_temporary = 2131231324;
    /**
     * An int like every entry here, 2131231337, not a version number.
     */
    public static final int version_code = 2131231337;
    public static final int version_too_low_alert = 2131231338;
    public static final int version_too_low_info = 2131231339;
    /**
     * Highest value in the class, 2131231360.
     */
    public static final int yestoday = 2131231360;
}
