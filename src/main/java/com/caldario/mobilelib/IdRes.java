/*
 * Maps names to int values, mostly literal public static final int constants that the compiler
 * inlines into callers. Literal values run from 2131689475 to 2131690330 and don't overlap the
 * ranges of the other four classes. Entries are listed by name, not by value, so position in the
 * list says nothing about numeric order. camera_cancel is the one entry without a literal: its
 * value is read from R.id.camera_cancel, so it follows that field. Several names, such as
 * brush_black, camera, delete and title_bar, also exist in other classes with different numbers.
 */
package com.caldario.mobilelib;

/**
 * Only static fields, read as IdRes.name.
 */
public final class IdRes {
    /**
     * Listing order differs from value order here: activity_base_container is 2131689573,
     * activity_base_content is 2131689575, and activity_base_titlebar, listed after them, is
     * 2131689574.
     */
    public static final int activity_base_container = 2131689573;
    public static final int activity_base_content = 2131689575;
    public static final int activity_base_titlebar = 2131689574;
    public static final int app_version_info = 2131690199;
    public static final int auto_focus = 2131689475;
    public static final int bottom_contain = 2131689729;
    /**
     * The nine brush_* ids fill 2131689848 to 2131689856, from brush_rad lowest to
     * brush_choice_size highest. brush_black here, 2131689855, is not
     * DrawableStateRes.brush_black, 2130903069.
     */
    public static final int brush_black = 2131689855;
    public static final int brush_blue = 2131689851;
    public static final int brush_choice_size = 2131689856;
    public static final int brush_green = 2131689853;
    public static final int brush_orange = 2131689850;
    public static final int brush_purple = 2131689852;
    public static final int brush_rad = 2131689848;
    public static final int brush_white = 2131689854;
    public static final int brush_yellow = 2131689849;
    public static final int button_right = 2131690302;
    /**
     * LayoutRes.camera is 2130968672; this camera is 2131690305.
     */
    public static final int camera = 2131690305;
    public static final int camera_camera = 2131689857;
    public static final int camera_fra_layout = 2131689864;
    public static final int camera_source = 2131689865;
    public static final int camera_take_photo = 2131689866;
    public static final int cameraTitle = 2131689862;
    public static final int container = 2131689650;
    public static final int corp_bottom_container = 2131689869;
    public static final int corp_cancel = 2131689870;
    public static final int corp_ok = 2131689873;
    public static final int cropImg = 2131689868;
    /**
     * The eleven cw_dialog_* ids fill 2131690187 (top_layout) to 2131690197 (button_floor) with no
     * gap. In value order the buttons run cancel, neutral, ok, floor.
     */
    public static final int cw_dialog_button_cancel = 2131690194;
    public static final int cw_dialog_button_container = 2131690193;
    public static final int cw_dialog_button_floor = 2131690197;
    public static final int cw_dialog_button_neutral = 2131690195;
    public static final int cw_dialog_button_ok = 2131690196;
    public static final int cw_dialog_container = 2131690191;
    public static final int cw_dialog_content_container = 2131690192;
    public static final int cw_dialog_icon = 2131690189;
    public static final int cw_dialog_title = 2131690190;
    public static final int cw_dialog_title_container = 2131690188;
    public static final int cw_dialog_top_layout = 2131690187;
    public static final int decode = 2131689476;
    public static final int decode_failed = 2131689477;
    public static final int decode_succeeded = 2131689478;
    /**
     * StringRes.delete holds 2131230865, a different number from this 2131690330.
     */
    public static final int delete = 2131690330;
    /**
     * downloadAppSize, downloadPercent and downloadProgress (2131690215, 2131690214, 2131690213)
     * are separate ids from download_app_size, download_percent and download_progress (2131690202,
     * 2131690200, 2131690201). Only the exact spelling selects between the two sets.
     */
    public static final int downloadAppSize = 2131690215;
    public static final int downloadPercent = 2131690214;
    public static final int downloadProgress = 2131690213;
    public static final int download_app_size = 2131690202;
    public static final int download_indicate = 2131690198;
    public static final int download_percent = 2131690200;
    public static final int download_progress = 2131690201;
    public static final int flashlight = 2131689858;
    public static final int flashlightContainer = 2131689859;
    public static final int flashlightTyp1 = 2131689860;
    public static final int flashlightTyp2 = 2131689861;
    public static final int focus = 2131690306;
    public static final int go_back_img = 2131690229;
    public static final int go_back_title = 2131690295;
    public static final int img_btn_right = 2131690303;
    /**
     * This is an id with value 2131689496, not View.INVISIBLE, which is 4.
     */
    public static final int invisible = 2131689496;
    public static final int item_touch_helper_previous_elevation = 2131689480;
    public static final int iv_pop_center = 2131690299;
    public static final int launch_product_query = 2131689481;
    /**
     * The libs_listview_header_* values don't follow name order: header_content is 2131690206,
     * header_text 2131690207, and header_splite is highest at 2131690212.
     */
    public static final int libs_listview_footer_content = 2131690203;
    public static final int libs_listview_footer_hint_textview = 2131690205;
    public static final int libs_listview_footer_progressbar = 2131690204;
    public static final int libs_listview_header_arrow = 2131690210;
    public static final int libs_listview_header_content = 2131690206;
    public static final int libs_listview_header_hint_textview = 2131690208;
    public static final int libs_listview_header_progressbar = 2131690211;
    public static final int libs_listview_header_splite = 2131690212;
    public static final int libs_listview_header_text = 2131690207;
    public static final int libs_listview_header_time = 2131690209;
    public static final int msg_left_sanjiao_iv = 2131690006;
    public static final int msg_only_layout = 2131690004;
    public static final int msg_only_text = 2131690005;
    public static final int msg_status_progressbar = 2131690124;
    public static final int noRemainMe = 2131690186;
    public static final int p1p_chose_teacher = 2131690259;
    public static final int p1p_container = 2131690253;
    public static final int p1p_menu_container = 2131690255;
    public static final int p1p_menus_clear = 2131690258;
    public static final int p1p_menus_eraser = 2131690257;
    public static final int p1p_menus_pen = 2131690256;
    public static final int p1p_pallete = 2131690254;
    public static final int pay_container = 2131689591;
    public static final int pay_pro = 2131689593;
    public static final int pay_webview = 2131689592;
    public static final int popMenuLV = 2131690260;
    public static final int pro_bar_center = 2131689951;
    public static final int pro_bar_left = 2131690294;
    public static final int pro_bar_right = 2131690301;
    public static final int quit = 2131689484;
    public static final int restart_preview = 2131689485;
    public static final int return_scan_result = 2131689486;
    public static final int right_indicate_text = 2131690304;
    public static final int scan_img_close = 2131690279;
    public static final int scan_img_container = 2131689726;
    public static final int scan_img_graff = 2131690277;
    public static final int scan_img_menu = 2131690281;
    public static final int scan_img_p1p = 2131690276;
    public static final int scan_img_send = 2131690278;
    public static final int scan_img_tip = 2131690280;
    public static final int see_photo_title_container = 2131689728;
    public static final int selectCamera = 2131689863;
    public static final int send_graff_layout = 2131689730;
    public static final int slide_text1 = 2131690329;
    public static final int slide_view_content = 2131690327;
    public static final int slide_view_slideLayout = 2131690328;
    /**
     * LayoutRes.title_bar is 2130968808; this id is 2131690292.
     */
    public static final int title_bar = 2131690292;
    public static final int title_bar_center = 2131690296;
    public static final int title_bar_left = 2131690293;
    public static final int title_bar_right = 2131690300;
    public static final int title_center = 2131690297;
    public static final int title_selector = 2131690298;
    public static final int tv_popmenu = 2131690261;
    public static final int tv_turn_left = 2131689871;
    public static final int tv_turn_right = 2131689872;
    public static final int updateInfos = 2131690185;
    public static final int video_container = 2131689594;
    public static final int viewer = 2131689727;
    /**
     * An id with value 2131689497, not View.VISIBLE, which is 0.
     */
    public static final int visible = 2131689497;

    /** Named by CameraActivity but missing from the table above: taken from the generated R. */
    public static final int camera_cancel = R.id.camera_cancel;
}
