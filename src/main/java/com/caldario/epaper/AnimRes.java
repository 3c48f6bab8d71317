/*
 * Gathers the ids of the app's animation resources under their own names, each constant copied
 * from the matching R.anim field. Several come as enter and exit pairs, such as bottom_enter with
 * bottom_exit, scan_tab_in with scan_tab_out, and slide_up with slide_down.
 */
package com.caldario.epaper;

/**
 * 动画资源 (src/main/res/anim).
 */
public final class AnimRes {
    public static final int bottom_enter = R.anim.bottom_enter;
    public static final int bottom_exit = R.anim.bottom_exit;
    public static final int down_bottom_in = R.anim.down_bottom_in;
    public static final int down_bottom_out = R.anim.down_bottom_out;
    public static final int focus_anim = R.anim.focus_anim;
    public static final int in_from_right = R.anim.in_from_right;
    public static final int out_from_right = R.anim.out_from_right;
    public static final int right_enter = R.anim.right_enter;
    public static final int scan_tab_in = R.anim.scan_tab_in;
    public static final int scan_tab_out = R.anim.scan_tab_out;
    public static final int shake = R.anim.shake;
    public static final int slide_down = R.anim.slide_down;
    public static final int slide_up = R.anim.slide_up;
}
