/*
 * Holds a fixed table of named int constants that callers read by name. Each value is exactly one
 * greater than the field declared before it, running from 2131361792 on the first field to
 * 2131361954 on the last, with no value repeated. Most fields get their value in their own
 * declaration. Four are declared blank and filled by the static block at the end, each at its own
 * place in the sequence. No method reads or changes the fields, and the class keeps no other
 * state.
 */
package com.caldario.epaper;

/**
 * Dimen's Constants class
 * dimen常量类
 */
public final class EpaperDimens {
    /**
     * First value of the run, and each later field adds one in declaration order, so the next line
     * is 2131361793. Because these are compile-time constants, the compiler copies their values
     * into any class that uses them. Changing a value here therefore only reaches callers once
     * they are recompiled.
     */
    public static final int abc_action_bar_default_height = 2131361792;
    public static final int abc_action_bar_icon_vertical_padding = 2131361793;
    public static final int abc_action_bar_progress_bar_size = 2131361794;
    public static final int abc_action_bar_subtitle_bottom_margin = 2131361795;
    public static final int abc_action_bar_subtitle_text_size = 2131361796;
    public static final int abc_action_bar_subtitle_top_margin = 2131361797;
    public static final int abc_action_bar_title_text_size = 2131361798;
    public static final int abc_config_prefDialogWidth = 2131361799;
    public static final int abc_search_view_text_min_width = 2131361800;
    /**
     * Declaration order, not name order, sets the values. These dialog_ fields take 2131361801
     * through 2131361804, and the abc_ fields resume at 2131361805 after them.
     */
    public static final int dialog_fixed_height_major = 2131361801;
    public static final int dialog_fixed_height_minor = 2131361802;
    public static final int dialog_fixed_width_major = 2131361803;
    public static final int dialog_fixed_width_minor = 2131361804;
    public static final int abc_action_button_min_width = 2131361805;
    public static final int abc_action_bar_stacked_max_height = 2131361806;
    public static final int abc_action_bar_stacked_tab_max_width = 2131361807;
    public static final int abc_dropdownitem_icon_width = 2131361808;
    public static final int abc_dropdownitem_text_padding_left = 2131361809;
    public static final int abc_dropdownitem_text_padding_right = 2131361810;
    public static final int abc_panel_menu_list_width = 2131361811;
    public static final int abc_search_view_preferred_width = 2131361812;
    public static final int activity_horizontal_margin = 2131361813;
    public static final int activity_vertical_margin = 2131361814;
    public static final int book_height = 2131361815;
    /**
     * A blank final, so it is not a compile-time constant and its value is not copied into other
     * classes at compile time. Reading it makes the JVM initialize this class, and it cannot serve
     * as a switch case label the way its neighbours can. Its value, 2131361816, comes from the
     * static block and fills the gap between book_height at 2131361815 and book_width at
     * 2131361817.
     */
    public static final int book_list_height;
    public static final int book_width = 2131361817;
    public static final int bookcase_book_height = 2131361818;
    /**
     * Also blank. The static block gives it 2131361819, between bookcase_book_height at 2131361818
     * and camera_bottom_height at 2131361820.
     */
    public static final int bookcase_server_radius;
    public static final int camera_bottom_height = 2131361820;
    public static final int camera_bottom_img_w_h = 2131361821;
    public static final int camera_flashlight_text_margin = 2131361822;
    public static final int camera_flashlight_text_size = 2131361823;
    public static final int camera_title_bar_height = 2131361824;
    public static final int camera_title_bar_text_size = 2131361825;
    public static final int center_title_max_width = 2131361826;
    public static final int do_work_sta_text = 2131361827;
    /**
     * Names in this group are ordered as text, not as numbers. So dp_10 (2131361832) is followed
     * by dp_100 and dp_110 before dp_12 appears, and dp_2 (2131361848) comes only after dp_18.
     */
    public static final int dp_0 = 2131361828;
    public static final int dp_0_3 = 2131361829;
    public static final int dp_0_5 = 2131361830;
    public static final int dp_1 = 2131361831;
    public static final int dp_10 = 2131361832;
    public static final int dp_100 = 2131361833;
    public static final int dp_110 = 2131361834;
    public static final int dp_12 = 2131361835;
    public static final int dp_120 = 2131361836;
    public static final int dp_13 = 2131361837;
    public static final int dp_130 = 2131361838;
    public static final int dp_135 = 2131361839;
    public static final int dp_14 = 2131361840;
    public static final int dp_140 = 2131361841;
    public static final int dp_15 = 2131361842;
    public static final int dp_150 = 2131361843;
    public static final int dp_16 = 2131361844;
    public static final int dp_160 = 2131361845;
    public static final int dp_170 = 2131361846;
    public static final int dp_18 = 2131361847;
    public static final int dp_2 = 2131361848;
    public static final int dp_2_5 = 2131361849;
    public static final int dp_20 = 2131361850;
    public static final int dp_200 = 2131361851;
    public static final int dp_21 = 2131361852;
    public static final int dp_22 = 2131361853;
    public static final int dp_23 = 2131361854;
    public static final int dp_25 = 2131361855;
    public static final int dp_26 = 2131361856;
    public static final int dp_27 = 2131361857;
    public static final int dp_28 = 2131361858;
    public static final int dp_3 = 2131361859;
    public static final int dp_30 = 2131361860;
    public static final int dp_35 = 2131361861;
    public static final int dp_38 = 2131361862;
    public static final int dp_40 = 2131361863;
    public static final int dp_400 = 2131361864;
    public static final int dp_42 = 2131361865;
    public static final int dp_43 = 2131361866;
    public static final int dp_45 = 2131361867;
    public static final int dp_47 = 2131361868;
    public static final int dp_48 = 2131361869;
    public static final int dp_5 = 2131361870;
    public static final int dp_50 = 2131361871;
    public static final int dp_52 = 2131361872;
    public static final int dp_53 = 2131361873;
    public static final int dp_55 = 2131361874;
    public static final int dp_56 = 2131361875;
    public static final int dp_57 = 2131361876;
    public static final int dp_6 = 2131361877;
    public static final int dp_60 = 2131361878;
    public static final int dp_65 = 2131361879;
    public static final int dp_7 = 2131361880;
    public static final int dp_70 = 2131361881;
    public static final int dp_8 = 2131361882;
    public static final int dp_80 = 2131361883;
    public static final int dp_9 = 2131361884;
    public static final int dp_90 = 2131361885;
    public static final int dp_95 = 2131361886;
    public static final int exlistv_child_heigth_size = 2131361887;
    public static final int exlistv_group_heigth_size = 2131361888;
    public static final int item_high_55 = 2131361889;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131361890;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131361891;
    public static final int item_touch_helper_swipe_escape_velocity = 2131361892;
    public static final int letv_skin_v4_ratetype_item_height = 2131361893;
    public static final int letv_skin_v4_ratetype_item_width = 2131361894;
    public static final int letv_skin_v4_volume_seekbar_height = 2131361895;
    public static final int letv_skin_v4_volume_seekbar_width = 2131361896;
    public static final int libs_dialog_check_text_padding = 2131361897;
    public static final int libs_dialog_min_width = 2131361898;
    public static final int libs_dialog_title_size = 2131361899;
    public static final int libs_listview_def_footer_height = 2131361900;
    public static final int line_height = 2131361901;
    public static final int linearn_margin = 2131361902;
    public static final int picture_pull_to_refresh_footer_height = 2131361903;
    public static final int picture_pull_to_refresh_last_update_time_text_size = 2131361904;
    public static final int picture_pull_to_refresh_last_update_time_top_margin = 2131361905;
    public static final int picture_pull_to_refresh_loading_text_size = 2131361906;
    public static final int progress_lenth = 2131361907;
    public static final int setting_read_tip_size = 2131361908;
    /**
     * The same text ordering holds here. Because sp_9 sorts after sp_80, it holds 2131361924, the
     * highest value of the sp_ run.
     */
    public static final int sp_10 = 2131361909;
    public static final int sp_12 = 2131361910;
    public static final int sp_13 = 2131361911;
    public static final int sp_14 = 2131361912;
    public static final int sp_15 = 2131361913;
    public static final int sp_16 = 2131361914;
    public static final int sp_18 = 2131361915;
    public static final int sp_20 = 2131361916;
    public static final int sp_22 = 2131361917;
    public static final int sp_30 = 2131361918;
    public static final int sp_40 = 2131361919;
    public static final int sp_42 = 2131361920;
    public static final int sp_45 = 2131361921;
    public static final int sp_50 = 2131361922;
    public static final int sp_80 = 2131361923;
    public static final int sp_9 = 2131361924;
    public static final int speech_count_record_margin = 2131361925;
    public static final int speech_score_height = 2131361926;
    public static final int speech_text_view_height = 2131361927;
    public static final int speech_text_view_height1 = 2131361928;
    public static final int speech_text_view_left = 2131361929;
    public static final int speech_text_view_left1 = 2131361930;
    public static final int speech_text_view_margin_left = 2131361931;
    /**
     * Blank final set to 2131361932 in the static block, between speech_text_view_margin_left at
     * 2131361931 and speech_text_view_text_size at 2131361933.
     */
    public static final int speech_text_view_score_text_size;
    public static final int speech_text_view_text_size = 2131361933;
    public static final int text_size_default = 2131361934;
    public static final int text_size_large = 2131361935;
    public static final int text_size_medium = 2131361936;
    public static final int text_size_mini = 2131361937;
    public static final int text_size_very_large = 2131361938;
    public static final int title_bar_center_size = 2131361939;
    public static final int title_bar_height = 2131361940;
    public static final int top_title_text_size = 2131361941;
    /**
     * Blank final set to 2131361942 in the static block, one below word_pic_width.
     */
    public static final int word_pic_height;
    public static final int word_pic_width = 2131361943;
    public static final int word_speech_button_height = 2131361944;
    public static final int word_speech_button_margin = 2131361945;
    public static final int word_speech_button_margin_l_r = 2131361946;
    public static final int word_speech_button_width = 2131361947;
    public static final int word_speech_go_back_height = 2131361948;
    public static final int word_speech_line_margin_t_b = 2131361949;
    public static final int word_speech_result_score_size = 2131361950;
    public static final int word_speech_symbol_text_size = 2131361951;
    public static final int word_speech_text_size = 2131361952;
    public static final int word_spoken_line_height = 2131361953;
    /**
     * Last and highest value in the class, 162 above the first, which gives 163 distinct values
     * across the 163 fields.
     */
    public static final int work_speech_text_size_word = 2131361954;

    static {
        // Runs once, when the class is first initialized. Each of the four blank finals must be
        // definitely assigned exactly once in this block, or the class will not compile. Code that
        // reads one of these four fields during a circular class initialization, before this block
        // has run, sees the default 0 rather than the value set here.
        book_list_height = 2131361816;
        bookcase_server_radius = 2131361819;
        speech_text_view_score_text_size = 2131361932;
        word_pic_height = 2131361942;
    }
}
