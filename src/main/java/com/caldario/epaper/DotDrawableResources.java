/*
 * Collects the int ids of shape, selector and image resources under their resource names, each
 * constant copied from the matching R field. The values are resource ids to pass to the resource
 * APIs, not drawables themselves, so each must still be resolved through a Context or view before
 * it is shown.
 */
package com.caldario.epaper;

/**
 * 形状与选择器图片资源 (src/main/res/drawable).
 */
public final class DotDrawableResources {
    public static final int btn_bg_gray_darygray_border = R.drawable.btn_bg_gray_darygray_border;
    public static final int btn_bg_green_radius20dp = R.drawable.btn_bg_green_radius20dp;
    public static final int btn_bg_red_radius20dp = R.drawable.btn_bg_red_radius20dp;
    public static final int btn_bg_trans_green_border20dp = R.drawable.btn_bg_trans_green_border20dp;
    public static final int btn_bg_withe_red_border20dp = R.drawable.btn_bg_withe_red_border20dp;
    public static final int btn_green_selector = R.drawable.btn_green_selector;
    public static final int button_green_selector = R.drawable.button_green_selector;
    public static final int button_red = R.drawable.button_red;
    public static final int button_yellow = R.drawable.button_yellow;
    public static final int dialog_floor_selector = R.drawable.dialog_floor_selector;
    public static final int dot_dark_gray = R.drawable.dot_dark_gray;
    public static final int dot_light_gray = R.drawable.dot_light_gray;
    /**
     * ic_launcher is taken from R.mipmap rather than R.drawable, so it names a mipmap resource
     * even though the class groups drawables.
     */
    public static final int ic_launcher = R.mipmap.ic_launcher;
    public static final int list_item_bg_selector = R.drawable.list_item_bg_selector;
    public static final int login_welcome = R.drawable.login_welcome;
    public static final int selector_icon_downing = R.drawable.selector_icon_downing;
    /**
     * The three shape_my_service_expire variants differ only by colour suffix: green, orange and
     * white.
     */
    public static final int shape_my_service_expire_green = R.drawable.shape_my_service_expire_green;
    public static final int shape_my_service_expire_orange = R.drawable.shape_my_service_expire_orange;
    public static final int shape_my_service_expire_white = R.drawable.shape_my_service_expire_white;
    public static final int shape_oval = R.drawable.shape_oval;
    public static final int shape_repeat_read_setting_bg = R.drawable.shape_repeat_read_setting_bg;
}
