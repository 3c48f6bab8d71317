/*
 * Maps names to fixed int values, one public static final int per entry, so other code can use a
 * Java name instead of a bare number. Each field is set from a literal, which makes it a
 * compile-time constant that the compiler copies into every caller. A changed value therefore
 * reaches callers only after they are recompiled. Values rise with the names, from 2130837592 for
 * add_homework_bg to 2130837868 for yellow_brush_selector. None of them falls inside the ranges
 * used by DrawableStateRes, IdRes, LayoutRes or StringRes.
 */
package com.caldario.mobilelib;

/**
 * Holds only static fields, so callers read entries as DrawableRes.name and never need an
 * instance.
 */
public final class DrawableRes {
    public static final int add_homework_bg = 2130837592;
    public static final int black_brush_selector = 2130837601;
    public static final int blue_brush_selector = 2130837602;
    public static final int book_bg_selector = 2130837605;
    public static final int btn_add_friend_color_selector = 2130837608;
    public static final int camera_selector = 2130837627;
    public static final int camera_text_selector = 2130837628;
    public static final int camera_turn_selector = 2130837629;
    public static final int change_face_btn_sel = 2130837631;
    public static final int change_face_down_btn_sel = 2130837632;
    public static final int change_face_middle_btn_sel = 2130837633;
    public static final int change_face_up_btn_sel = 2130837634;
    public static final int crop_head_turn_text_color_selector = 2130837642;
    public static final int dialog_center_selector = 2130837648;
    public static final int dialog_floor_selector = 2130837653;
    public static final int dialog_left_selector = 2130837655;
    public static final int dialog_right_selector = 2130837656;
    public static final int flash_light_selector = 2130837665;
    public static final int go_back_selector = 2130837666;
    public static final int graff_eraser_image = 2130837667;
    public static final int graff_rubber_image = 2130837668;
    public static final int green_brush_selector = 2130837669;
    public static final int ios_off = 2130837678;
    /**
     * ios_thumb here is 2130837679, but DrawableStateRes.ios_thumb is 2130903230. If both classes
     * are statically imported, the bare name is ambiguous and won't compile, so qualify it with
     * the class.
     */
    public static final int ios_thumb = 2130837679;
    public static final int item_bookcase_add_homework_selector = 2130837680;
    public static final int iv_graff = 2130837681;
    public static final int iv_pat_pat = 2130837682;
    public static final int iv_send = 2130837683;
    public static final int libs_cw_checkbox_selector = 2130837744;
    public static final int libs_loading_progress = 2130837745;
    public static final int loading_progress = 2130837749;
    /**
     * The five msg_press_pop_* entries take the unbroken run 2130837768 to 2130837772, bottom
     * lowest and single highest.
     */
    public static final int msg_press_pop_bottom_selector = 2130837768;
    public static final int msg_press_pop_left_selector = 2130837769;
    public static final int msg_press_pop_middle_selector = 2130837770;
    public static final int msg_press_pop_right_selector = 2130837771;
    public static final int msg_press_pop_single_selector = 2130837772;
    public static final int orange_brush_selector = 2130837773;
    public static final int p1p_send_selector = 2130837774;
    /**
     * Same name as DrawableStateRes.play_dictation_seekbar_style, which holds 2130903306 instead
     * of 2130837779.
     */
    public static final int play_dictation_seekbar_style = 2130837779;
    public static final int pop_menu_item_text_color_selector = 2130837780;
    public static final int purple_brush_selector = 2130837784;
    public static final int radiu_bg = 2130837785;
    public static final int red_brush_selector = 2130837787;
    public static final int sound_play_selector = 2130837843;
    public static final int sound_stop_selector = 2130837844;
    public static final int thumb = 2130837849;
    public static final int thumb_voice = 2130837850;
    public static final int title_bar_text_color_selector = 2130837854;
    public static final int webview_progressbar_style = 2130837862;
    public static final int white_brush_selector = 2130837863;
    public static final int yellow_brush_selector = 2130837868;
}
