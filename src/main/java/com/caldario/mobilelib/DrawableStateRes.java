/*
 * Maps a second set of names to fixed int values, all public static final int literals, so callers
 * get compile-time constants inlined into their own code. Values run from 2130903051 to
 * 2130903396, rising strictly in step with the names. No value falls inside the range of
 * DrawableRes, IdRes, LayoutRes or StringRes. Several names also appear in DrawableRes or IdRes
 * with a different number, so the class chosen decides which value a caller gets. Runs of adjacent
 * values are common, but gaps between them hold numbers that no entry here defines.
 */
package com.caldario.mobilelib;

/**
 * Only static fields, accessed as DrawableStateRes.name; no instance is ever needed.
 */
public final class DrawableStateRes {
    /**
     * Pairs often sit on adjacent values, for example back_brush_normal 2130903051 and
     * back_brush_pressed 2130903052. The pairing exists only in the names and numbers: nothing in
     * this class links the two fields.
     */
    public static final int back_brush_normal = 2130903051;
    public static final int back_brush_pressed = 2130903052;
    public static final int blue_brush_normal = 2130903054;
    public static final int blue_brush_pressed = 2130903055;
    public static final int book_bottom_bg = 2130903056;
    /**
     * brush_background is 2130903068, and the entries after it fill 2130903069 to 2130903088 with
     * no gap.
     */
    public static final int brush_background = 2130903068;
    /**
     * Each plain colour name is followed by its _l name at the next value, as in brush_black
     * 2130903069 and brush_black_l 2130903070. The four brush_seekbar_ and brush_thumb_ entries
     * sit between brush_rad_l 2130903080 and brush_white 2130903085. IdRes.brush_black is a
     * different number, 2131689855.
     */
    public static final int brush_black = 2130903069;
    public static final int brush_black_l = 2130903070;
    public static final int brush_blue = 2130903071;
    public static final int brush_blue_l = 2130903072;
    public static final int brush_green = 2130903073;
    public static final int brush_green_l = 2130903074;
    public static final int brush_orange = 2130903075;
    public static final int brush_orange_l = 2130903076;
    public static final int brush_purple = 2130903077;
    public static final int brush_purple_l = 2130903078;
    public static final int brush_rad = 2130903079;
    public static final int brush_rad_l = 2130903080;
    public static final int brush_seekbar_normal = 2130903081;
    public static final int brush_seekbar_progress = 2130903082;
    public static final int brush_thumb_normal = 2130903083;
    public static final int brush_thumb_pressed = 2130903084;
    public static final int brush_white = 2130903085;
    public static final int brush_white_l = 2130903086;
    public static final int brush_yellow = 2130903087;
    public static final int brush_yellow_l = 2130903088;
    public static final int bule = 2130903096;
    public static final int circle = 2130903100;
    /**
     * The seven content_icon_* entries take the unbroken run 2130903109 to 2130903115.
     */
    public static final int content_icon_btl = 2130903109;
    public static final int content_icon_dycs = 2130903110;
    public static final int content_icon_jnxl = 2130903111;
    public static final int content_icon_sw = 2130903112;
    public static final int content_icon_tbgd = 2130903113;
    public static final int content_icon_tbjl = 2130903114;
    public static final int content_icon_tsmk = 2130903115;
    /**
     * dialog_center_normal through dialog_up fill 2130903118 to 2130903127 with no gap.
     */
    public static final int dialog_center_normal = 2130903118;
    public static final int dialog_center_push = 2130903119;
    public static final int dialog_floor_noline_normal = 2130903120;
    public static final int dialog_floor_normal = 2130903121;
    public static final int dialog_floor_push = 2130903122;
    public static final int dialog_left_normal = 2130903123;
    public static final int dialog_left_push = 2130903124;
    public static final int dialog_right_normal = 2130903125;
    public static final int dialog_right_push = 2130903126;
    public static final int dialog_up = 2130903127;
    public static final int download_btn_delete = 2130903129;
    public static final int duijiao1 = 2130903132;
    public static final int go_back_normal = 2130903142;
    public static final int go_back_press = 2130903143;
    public static final int graff_brush_normal = 2130903144;
    public static final int graff_brush_pressed = 2130903145;
    public static final int graff_eraser_normal = 2130903146;
    public static final int graff_eraser_pressed = 2130903147;
    public static final int graff_rubber_normal = 2130903148;
    public static final int graff_rubber_pressed = 2130903149;
    public static final int green_brush_normal = 2130903150;
    public static final int green_brush_pressed = 2130903151;
    public static final int hearing_btn_play = 2130903154;
    public static final int hearing_btn_stop = 2130903155;
    public static final int ic_launcher = 2130903163;
    public static final int ic_update = 2130903169;
    public static final int ico_add = 2130903170;
    public static final int ico_clock = 2130903171;
    public static final int ico_ok = 2130903172;
    public static final int icon_del_nomal = 2130903180;
    /**
     * The gap between icon_del_nomal 2130903180 and icon_turn_left 2130903220 holds no entry here.
     * Arithmetic across it lands on numbers this class doesn't name.
     */
    public static final int icon_turn_left = 2130903220;
    public static final int icon_turn_right = 2130903221;
    /**
     * Different value from DrawableRes.ios_thumb (2130837679); qualify the name whenever both
     * classes are in scope.
     */
    public static final int ios_thumb = 2130903230;
    public static final int item_load_icon = 2130903231;
    public static final int iv_camera_normal = 2130903232;
    public static final int iv_camera_pressed = 2130903233;
    public static final int iv_graff_normal = 2130903234;
    public static final int iv_graff_pressed = 2130903235;
    public static final int iv_send_normal = 2130903236;
    public static final int iv_send_pressed = 2130903237;
    public static final int lib_default_rect = 2130903239;
    public static final int lib_default_rect_failed = 2130903240;
    public static final int libs_cw_checkbox_selected = 2130903241;
    public static final int libs_cw_checkbox_unselect = 2130903242;
    public static final int libs_listview_arrow = 2130903243;
    public static final int libs_loading = 2130903244;
    public static final int light_normal = 2130903245;
    public static final int light_push = 2130903246;
    public static final int line = 2130903247;
    public static final int loading = 2130903248;
    /**
     * The ten msg_press_pop_* entries cover 2130903285 to 2130903294, each _normal directly
     * followed by its _press.
     */
    public static final int msg_press_pop_bottom_normal = 2130903285;
    public static final int msg_press_pop_bottom_press = 2130903286;
    public static final int msg_press_pop_left_normal = 2130903287;
    public static final int msg_press_pop_left_press = 2130903288;
    public static final int msg_press_pop_middle_normal = 2130903289;
    public static final int msg_press_pop_middle_press = 2130903290;
    public static final int msg_press_pop_right_normal = 2130903291;
    public static final int msg_press_pop_right_press = 2130903292;
    public static final int msg_press_pop_single_normal = 2130903293;
    public static final int msg_press_pop_single_press = 2130903294;
    public static final int nav_btn_return_left = 2130903295;
    public static final int orange_brush_normal = 2130903297;
    public static final int orange_brush_pressed = 2130903298;
    public static final int p_down_normal = 2130903299;
    public static final int p_down_push = 2130903300;
    public static final int p_middle_normal = 2130903301;
    public static final int p_middle_push = 2130903302;
    public static final int p_up_normal = 2130903303;
    public static final int p_up_push = 2130903304;
    /**
     * DrawableRes holds the same name with 2130837779, so the two fields are not interchangeable.
     */
    public static final int play_dictation_seekbar_style = 2130903306;
    public static final int player = 2130903307;
    public static final int pop_line = 2130903308;
    public static final int popmenu_bg = 2130903309;
    public static final int purple_brush_normal = 2130903311;
    public static final int purple_brush_pressed = 2130903312;
    public static final int pyp_tool_bg = 2130903313;
    public static final int red_brush_normal = 2130903314;
    public static final int red_brush_pressed = 2130903315;
    public static final int relation_head_bg = 2130903316;
    public static final int relation_menu_nor = 2130903317;
    public static final int relation_menu_sel = 2130903318;
    public static final int scan_line = 2130903335;
    /**
     * sound_play_normal is 2130903349 and sound_stop_normal is 2130903351; no entry in this class
     * holds 2130903350.
     */
    public static final int sound_play_normal = 2130903349;
    public static final int sound_stop_normal = 2130903351;
    /**
     * The five frames are consecutive, so stat_sys_download_anim1 + 4 gives 2130903356, which is
     * stat_sys_download_anim5. Adding 5 gives 2130903357, which no entry here holds; the next
     * defined value is tishi_normal at 2130903359.
     */
    public static final int stat_sys_download_anim1 = 2130903352;
    public static final int stat_sys_download_anim2 = 2130903353;
    public static final int stat_sys_download_anim3 = 2130903354;
    public static final int stat_sys_download_anim4 = 2130903355;
    public static final int stat_sys_download_anim5 = 2130903356;
    public static final int tishi_normal = 2130903359;
    public static final int tishi_push = 2130903360;
    public static final int turn_normal = 2130903361;
    public static final int turn_push = 2130903362;
    public static final int white_brush_normal = 2130903387;
    public static final int white_brush_pressed = 2130903388;
    public static final int xiangji1 = 2130903389;
    public static final int xiangji2 = 2130903390;
    public static final int yellow_brush_normal = 2130903393;
    public static final int yellow_brush_pressed = 2130903394;
    /**
     * Highest value in the class, 2130903396.
     */
    public static final int zxing_line = 2130903396;
}
