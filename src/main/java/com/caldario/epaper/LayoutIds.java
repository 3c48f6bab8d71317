/*
 * Holds a fixed table of named integer identifiers, one public static final int per name, with no
 * methods and nothing that changes at run time. The values form one unbroken run from 2130968576
 * to 2130968817, rising by one for each constant in the order written, so the 242 names map to 242
 * distinct numbers. The names are listed in ASCII order, so a constant's place, and therefore its
 * value, follows from its name. Every field is a constant expression, so Java copies each number
 * into any class that reads it when that class is compiled, and those classes must be recompiled
 * before a changed value takes effect there.
 */
package com.caldario.epaper;

/**
 * Declared final, so no subclass can add to or hide the table. It declares no constructor, so Java
 * supplies a public no-argument one, but an instance holds no fields and the constants are read
 * through the class name.
 */
public final class LayoutIds {
    /**
     * The abc_ names take the first 24 values, 2130968576 through 2130968599. Each value equals
     * 2130968576 plus the constant's zero-based position in the list, so abc_simple_decor, at
     * position 23, is 2130968599.
     */
    public static final int abc_action_bar_decor = 2130968576;
    public static final int abc_action_bar_decor_include = 2130968577;
    public static final int abc_action_bar_decor_overlay = 2130968578;
    public static final int abc_action_bar_home = 2130968579;
    public static final int abc_action_bar_tab = 2130968580;
    public static final int abc_action_bar_tabbar = 2130968581;
    public static final int abc_action_bar_title_item = 2130968582;
    public static final int abc_action_bar_view_list_nav_layout = 2130968583;
    public static final int abc_action_menu_item_layout = 2130968584;
    public static final int abc_action_menu_layout = 2130968585;
    public static final int abc_action_mode_bar = 2130968586;
    public static final int abc_action_mode_close_item = 2130968587;
    public static final int abc_activity_chooser_view = 2130968588;
    public static final int abc_activity_chooser_view_include = 2130968589;
    public static final int abc_activity_chooser_view_list_item = 2130968590;
    public static final int abc_expanded_menu_layout = 2130968591;
    public static final int abc_list_menu_item_checkbox = 2130968592;
    public static final int abc_list_menu_item_icon = 2130968593;
    public static final int abc_list_menu_item_layout = 2130968594;
    public static final int abc_list_menu_item_radio = 2130968595;
    public static final int abc_popup_menu_item_layout = 2130968596;
    public static final int abc_search_dropdown_item_icons_2line = 2130968597;
    public static final int abc_search_view = 2130968598;
    public static final int abc_simple_decor = 2130968599;
    /**
     * The activity_ names take the next 53 values, 2130968600 through 2130968652. For example,
     * activity_main is at zero-based position 45, so its value is 2130968576 + 45 = 2130968621.
     * Because every value is a constant and no two are equal, any of these names can serve as case
     * labels in one switch over an int without a duplicate-label error.
     */
    public static final int activity_about = 2130968600;
    public static final int activity_add_book = 2130968601;
    public static final int activity_answer_card = 2130968602;
    public static final int activity_base = 2130968603;
    public static final int activity_bind_phone = 2130968604;
    public static final int activity_bindphone_verity = 2130968605;
    public static final int activity_book_edit = 2130968606;
    public static final int activity_browser = 2130968607;
    public static final int activity_buy_service = 2130968608;
    public static final int activity_capture = 2130968609;
    public static final int activity_change_class = 2130968610;
    public static final int activity_choose_school = 2130968611;
    public static final int activity_class_detail = 2130968612;
    public static final int activity_class_list = 2130968613;
    public static final int activity_class_member = 2130968614;
    public static final int activity_content = 2130968615;
    public static final int activity_directory = 2130968616;
    public static final int activity_join_class = 2130968617;
    public static final int activity_listen_speak_video = 2130968618;
    public static final int activity_loading_files = 2130968619;
    public static final int activity_login_layout = 2130968620;
    public static final int activity_main = 2130968621;
    public static final int activity_modify_password = 2130968622;
    public static final int activity_modify_phone = 2130968623;
    public static final int activity_my_info = 2130968624;
    public static final int activity_my_message = 2130968625;
    public static final int activity_my_services = 2130968626;
    public static final int activity_news_letter_bay = 2130968627;
    public static final int activity_newspaper_qrdetail = 2130968628;
    public static final int activity_offline_directory = 2130968629;
    public static final int activity_offline_files = 2130968630;
    public static final int activity_read_setting = 2130968631;
    public static final int activity_read_tip_color = 2130968632;
    public static final int activity_register = 2130968633;
    public static final int activity_remark = 2130968634;
    public static final int activity_reset_password = 2130968635;
    public static final int activity_scan_image = 2130968636;
    public static final int activity_select_object_dialog = 2130968637;
    public static final int activity_services = 2130968638;
    public static final int activity_setting = 2130968639;
    public static final int activity_study_record = 2130968640;
    public static final int activity_the_hearing = 2130968641;
    public static final int activity_transaction_details_layout = 2130968642;
    public static final int activity_update_username_layout = 2130968643;
    public static final int activity_userinfo = 2130968644;
    public static final int activity_video_download = 2130968645;
    public static final int activity_video_explain_online_answer_result = 2130968646;
    public static final int activity_viedo_explantion = 2130968647;
    public static final int activity_vod_play = 2130968648;
    public static final int activity_wipe_cache = 2130968649;
    public static final int activity_work_detail = 2130968650;
    public static final int activity_work_message = 2130968651;
    public static final int activity_wrong_question = 2130968652;
    /**
     * The 15 adapter_ names run from 2130968653 to 2130968667, directly after
     * activity_wrong_question at 2130968652 with no gap between the groups.
     */
    public static final int adapter_add_book = 2130968653;
    public static final int adapter_buy_service = 2130968654;
    public static final int adapter_choose_school = 2130968655;
    public static final int adapter_content_content = 2130968656;
    public static final int adapter_content_content_item = 2130968657;
    public static final int adapter_content_index_item = 2130968658;
    public static final int adapter_content_normal_item = 2130968659;
    public static final int adapter_content_shiwen_item = 2130968660;
    public static final int adapter_directory_item = 2130968661;
    public static final int adapter_loading_item = 2130968662;
    public static final int adapter_login_account = 2130968663;
    public static final int adapter_my_services = 2130968664;
    public static final int adapter_offline_directory_item = 2130968665;
    public static final int adapter_offline_file_item = 2130968666;
    public static final int adapter_threedirectory_item = 2130968667;
    /**
     * The ten names from answer_card to def_line_setting hold the single values 2130968668 through
     * 2130968677. They fall between the adapter_ and dialog_ groups only because of name order,
     * not because they share a prefix.
     */
    public static final int answer_card = 2130968668;
    public static final int base_speech = 2130968669;
    public static final int brush_color = 2130968670;
    public static final int brush_color_luzhi = 2130968671;
    public static final int camera = 2130968672;
    public static final int crop_headimg_layout = 2130968673;
    public static final int cser_item = 2130968674;
    public static final int deadline_dialog_layout = 2130968675;
    public static final int def_line = 2130968676;
    public static final int def_line_setting = 2130968677;
    /**
     * The twelve dialog_ names run from 2130968678 to 2130968689. Within them,
     * dialog_choose_listen_speak comes before dialog_choose_read because l sorts before r, and
     * each step in that order adds exactly one to the value.
     */
    public static final int dialog_add_bookcase_tip = 2130968678;
    public static final int dialog_bookcase_service = 2130968679;
    public static final int dialog_booklist = 2130968680;
    public static final int dialog_choose_listen_speak = 2130968681;
    public static final int dialog_choose_read = 2130968682;
    public static final int dialog_choose_word_read = 2130968683;
    public static final int dialog_delete_service = 2130968684;
    public static final int dialog_exam_code = 2130968685;
    public static final int dialog_listen_speak_video = 2130968686;
    public static final int dialog_repeat_read_tip = 2130968687;
    public static final int dialog_teacher_comment = 2130968688;
    public static final int dialog_top_warning_msg = 2130968689;
    /**
     * do_work_bottom_view takes 2130968690 because "do" sorts after "dialog" and before
     * "fragment". The three fragment_ names that follow take 2130968691 to 2130968693.
     */
    public static final int do_work_bottom_view = 2130968690;
    public static final int fragment_bookcase = 2130968691;
    public static final int fragment_me = 2130968692;
    public static final int fragment_my_work = 2130968693;
    /**
     * headview_newspaper_qrdetail, htmlactivity and img_load_fail take the single values
     * 2130968694 to 2130968696, filling the gap between fragment_my_work and the first item_ name.
     */
    public static final int headview_newspaper_qrdetail = 2130968694;
    public static final int htmlactivity = 2130968695;
    public static final int img_load_fail = 2130968696;
    /**
     * The 44 item_ names span 2130968697 to 2130968740, the largest group. Adding a name anywhere
     * here while keeping the run unbroken would raise the value of every later constant by one, so
     * wrong_ques_open_service_view would move from 2130968817 to 2130968818.
     */
    public static final int item_answer_card = 2130968697;
    public static final int item_book = 2130968698;
    public static final int item_bookcase_gridv_layout = 2130968699;
    public static final int item_bookcase_server = 2130968700;
    public static final int item_circle_point = 2130968701;
    public static final int item_class = 2130968702;
    public static final int item_class_detail_member = 2130968703;
    public static final int item_class_member = 2130968704;
    public static final int item_close_blank = 2130968705;
    public static final int item_composition_writing = 2130968706;
    public static final int item_listen_speak_body = 2130968707;
    public static final int item_listen_speak_img = 2130968708;
    public static final int item_listen_speak_view = 2130968709;
    public static final int item_micro_mall = 2130968710;
    public static final int item_micro_mall_top = 2130968711;
    public static final int item_micro_mall_top_sub = 2130968712;
    public static final int item_msg = 2130968713;
    public static final int item_msg_delete = 2130968714;
    public static final int item_my_study_record = 2130968715;
    public static final int item_my_work_child_layout = 2130968716;
    public static final int item_my_work_group_layout = 2130968717;
    public static final int item_popup = 2130968718;
    public static final int item_price = 2130968719;
    public static final int item_qrcode_detail = 2130968720;
    public static final int item_read_question = 2130968721;
    public static final int item_remain_time = 2130968722;
    public static final int item_repeat_read_result = 2130968723;
    public static final int item_select_question = 2130968724;
    public static final int item_service = 2130968725;
    public static final int item_service_brief = 2130968726;
    public static final int item_service_info = 2130968727;
    public static final int item_service_salepomoration = 2130968728;
    public static final int item_single_select = 2130968729;
    public static final int item_transaction_record_layout = 2130968730;
    public static final int item_video_child_question = 2130968731;
    public static final int item_video_detail = 2130968732;
    public static final int item_video_muilt = 2130968733;
    public static final int item_video_read_content = 2130968734;
    public static final int item_video_single_select = 2130968735;
    public static final int item_video_test_type_choice = 2130968736;
    public static final int item_work_msg = 2130968737;
    public static final int item_wrong_ques_gv = 2130968738;
    public static final int item_wrong_ques_point = 2130968739;
    public static final int item_wrong_question = 2130968740;
    /**
     * The two jpush_ names take 2130968741 and 2130968742. layout_slideshow and
     * layout_widget_progress_bar follow at 2130968743 and 2130968744.
     */
    public static final int jpush_popwin_layout = 2130968741;
    public static final int jpush_webview_layout = 2130968742;
    public static final int layout_slideshow = 2130968743;
    public static final int layout_widget_progress_bar = 2130968744;
    /**
     * le_item_master_state, at 2130968745, sorts before every letv_ name because the underscore
     * (code 95) comes before the letter t (code 116) in ASCII.
     */
    public static final int le_item_master_state = 2130968745;
    /**
     * The 31 letv_ names run from 2130968746 to 2130968776. The last 27 of them share the
     * letv_skin_v4_ prefix and start with letv_skin_v4_back_to_live at 2130968750.
     */
    public static final int letv_feed_back_activity_layout = 2130968746;
    public static final int letv_skin_bonus_loading_layout = 2130968747;
    public static final int letv_skin_controller_text_timer = 2130968748;
    public static final int letv_skin_loading_layout = 2130968749;
    public static final int letv_skin_v4_back_to_live = 2130968750;
    public static final int letv_skin_v4_btn_chgscreen_layout = 2130968751;
    public static final int letv_skin_v4_btn_play_layout = 2130968752;
    public static final int letv_skin_v4_change_mode_button_layout = 2130968753;
    public static final int letv_skin_v4_controller_large_layout = 2130968754;
    public static final int letv_skin_v4_controller_large_live_layout = 2130968755;
    public static final int letv_skin_v4_controller_layout = 2130968756;
    public static final int letv_skin_v4_controller_live_layout = 2130968757;
    public static final int letv_skin_v4_download_button_layout = 2130968758;
    public static final int letv_skin_v4_large_gesture_brightness_layout = 2130968759;
    public static final int letv_skin_v4_large_gesture_seek_layout = 2130968760;
    public static final int letv_skin_v4_large_gesture_volume_layout = 2130968761;
    public static final int letv_skin_v4_large_mult_live_action_layout_inform_dialog = 2130968762;
    public static final int letv_skin_v4_large_mult_live_action_no_video_layout = 2130968763;
    public static final int letv_skin_v4_large_mult_live_action_sub_live_lay = 2130968764;
    public static final int letv_skin_v4_large_mult_live_layout = 2130968765;
    public static final int letv_skin_v4_notice_layout = 2130968766;
    public static final int letv_skin_v4_pano_cover_layout = 2130968767;
    public static final int letv_skin_v4_ratetype_button_layout = 2130968768;
    public static final int letv_skin_v4_ratetype_item = 2130968769;
    public static final int letv_skin_v4_ratetype_layout = 2130968770;
    public static final int letv_skin_v4_skin = 2130968771;
    public static final int letv_skin_v4_skin_live = 2130968772;
    public static final int letv_skin_v4_small_seekbar_layout = 2130968773;
    public static final int letv_skin_v4_top_layout = 2130968774;
    public static final int letv_skin_v4_top_mult_live_layout = 2130968775;
    public static final int letv_skin_v4_video_loading = 2130968776;
    /**
     * The seven libs_ names run from 2130968777 to 2130968783. libs_listview_footer precedes
     * libs_listview_header because f sorts before h.
     */
    public static final int libs_apk_update_info = 2130968777;
    public static final int libs_cw_dialog = 2130968778;
    public static final int libs_download_notice_view = 2130968779;
    public static final int libs_list_view = 2130968780;
    public static final int libs_listview_footer = 2130968781;
    public static final int libs_listview_header = 2130968782;
    public static final int libs_update_download = 2130968783;
    /**
     * The four list_ names, 2130968784 to 2130968787, come before the three listen_ names,
     * 2130968788 to 2130968790. The underscore after "list" sorts before the e of "listen", so
     * list_top_booklist precedes listen_speak_player_bottom.
     */
    public static final int list_foot_booklist = 2130968784;
    public static final int list_header_directory = 2130968785;
    public static final int list_item_video_download = 2130968786;
    public static final int list_top_booklist = 2130968787;
    public static final int listen_speak_player_bottom = 2130968788;
    public static final int listen_speak_result = 2130968789;
    public static final int listen_speak_work = 2130968790;
    public static final int login_account_pop = 2130968791;
    public static final int mymessage_item = 2130968792;
    /**
     * p1p_main, at 2130968793, sorts before pop_window because the digit 1 comes before every
     * lowercase letter in ASCII.
     */
    public static final int p1p_main = 2130968793;
    public static final int pop_window = 2130968794;
    /**
     * popmenu sorts after pop_window because the underscore comes before m. It precedes
     * popmenu_item because a name always sorts before a longer name that begins with it.
     */
    public static final int popmenu = 2130968795;
    public static final int popmenu_item = 2130968796;
    public static final int repeat_read_bottom_view = 2130968797;
    public static final int repeat_read_result = 2130968798;
    public static final int repeat_read_top_view = 2130968799;
    /**
     * The scan_ names take 2130968800 to 2130968802, with scan_bottom_layout first because b sorts
     * before i. scer_dialog follows at 2130968803.
     */
    public static final int scan_bottom_layout = 2130968800;
    public static final int scan_image_bottom = 2130968801;
    public static final int scan_image_title = 2130968802;
    public static final int scer_dialog = 2130968803;
    public static final int select_question = 2130968804;
    public static final int speech_text_view = 2130968805;
    /**
     * support_simple_spinner_dropdown_item lands at 2130968806, after speech_text_view, because u
     * sorts after p. Its value, like every other, follows only from this place in the name order.
     */
    public static final int support_simple_spinner_dropdown_item = 2130968806;
    /**
     * title at 2130968807 sits directly before title_bar at 2130968808, for the same prefix reason
     * as popmenu and popmenu_item.
     */
    public static final int title = 2130968807;
    public static final int title_bar = 2130968808;
    public static final int touch_focus_camera = 2130968809;
    public static final int unit_speech = 2130968810;
    public static final int video_btn_bottom = 2130968811;
    public static final int video_explantion_type_completion = 2130968812;
    public static final int view_wrong_choice_ques = 2130968813;
    public static final int view_wrong_short_answer_ques = 2130968814;
    public static final int widget_slide_view = 2130968815;
    public static final int word_read = 2130968816;
    /**
     * Holds the last and largest value, 2130968817, which is 241 above the first. That is still
     * 16514830 below Integer.MAX_VALUE (2147483647), so names added at the end under the same
     * one-step rule have that much room before the int range overflows.
     */
    public static final int wrong_ques_open_service_view = 2130968817;
}
