/*
 * Gives each string entry a named int id, one public static final int field apiece, so other code
 * can pass a name wherever a resource number is expected. The 643 literal fields cover the run
 * 2131230720 through 2131231362 once each, but they are not written in numeric order, so read a
 * value off its own line rather than working it out from a neighbour. The last six fields take
 * their numbers from R.string instead of from literals. There are no methods and no mutable state,
 * so nothing depends on call order; the only rule is that distinct names keep distinct values.
 */
package com.caldario.epaper;

/**
 * String resource ids of the app.
 */
public final class StringResourceIds {
  /**
   * A field set to an int literal is a compile-time constant, so javac copies 2131230763 into
   * every class that reads about_app, and the same holds for every literal field below. Editing a
   * value here changes a caller only after that caller is recompiled as well. If a number stops
   * matching the entry the build assigns, Resources.getString either returns another entry's text
   * or throws Resources.NotFoundException, and neither case gives a compile error.
   */
  public static final int about_app = 2131230763;
  /**
   * The common_ fields from here through common_open_on_phone hold 30 consecutive values,
   * 2131230733 through 2131230762. They come after about_app in the source, yet all of them sit
   * below its value of 2131230763.
   */
  public static final int common_android_wear_notification_needs_update_text = 2131230733;
  public static final int common_android_wear_update_text = 2131230734;
  public static final int common_android_wear_update_title = 2131230735;
  public static final int common_google_play_services_api_unavailable_text = 2131230736;
  /**
   * Button, text and title for one condition are separate constants. For the enable case they are
   * 2131230737, 2131230738 and 2131230739, and nothing ties them together except adjacent values,
   * so a dialog that shows all three has to name all three fields.
   */
  public static final int common_google_play_services_enable_button = 2131230737;
  public static final int common_google_play_services_enable_text = 2131230738;
  public static final int common_google_play_services_enable_title = 2131230739;
  public static final int common_google_play_services_error_notification_requested_by_msg = 2131230740;
  public static final int common_google_play_services_install_button = 2131230741;
  /**
   * The phone and tablet wordings have their own ids, 2131230742 and 2131230743. No field here
   * varies by device, so choosing between the two is left to the caller.
   */
  public static final int common_google_play_services_install_text_phone = 2131230742;
  public static final int common_google_play_services_install_text_tablet = 2131230743;
  public static final int common_google_play_services_install_title = 2131230744;
  public static final int common_google_play_services_invalid_account_text = 2131230745;
  public static final int common_google_play_services_invalid_account_title = 2131230746;
  public static final int common_google_play_services_needs_enabling_title = 2131230747;
  public static final int common_google_play_services_network_error_text = 2131230748;
  public static final int common_google_play_services_network_error_title = 2131230749;
  public static final int common_google_play_services_notification_needs_update_title = 2131230750;
  public static final int common_google_play_services_notification_ticker = 2131230751;
  public static final int common_google_play_services_sign_in_failed_text = 2131230752;
  public static final int common_google_play_services_sign_in_failed_title = 2131230753;
  public static final int common_google_play_services_unknown_issue = 2131230754;
  public static final int common_google_play_services_unsupported_text = 2131230755;
  public static final int common_google_play_services_unsupported_title = 2131230756;
  public static final int common_google_play_services_update_button = 2131230757;
  public static final int common_google_play_services_update_text = 2131230758;
  public static final int common_google_play_services_update_title = 2131230759;
  public static final int common_google_play_services_updating_text = 2131230760;
  public static final int common_google_play_services_updating_title = 2131230761;
  public static final int common_open_on_phone = 2131230762;
  /**
   * The abc_ fields hold the lowest values in the class, 2131230720 through 2131230732, thirteen
   * in all. They are written after the common_ block, which again shows that line order says
   * nothing about value order, so a new field cannot be numbered by counting lines.
   */
  public static final int abc_action_bar_home_description = 2131230720;
  public static final int abc_action_bar_up_description = 2131230721;
  public static final int abc_action_menu_overflow_description = 2131230722;
  public static final int abc_action_mode_done = 2131230723;
  public static final int abc_activity_chooser_view_see_all = 2131230724;
  public static final int abc_activitychooserview_choose_application = 2131230725;
  public static final int abc_searchview_description_clear = 2131230726;
  public static final int abc_searchview_description_query = 2131230727;
  public static final int abc_searchview_description_search = 2131230728;
  public static final int abc_searchview_description_submit = 2131230729;
  public static final int abc_searchview_description_voice = 2131230730;
  public static final int abc_shareactionprovider_share_with = 2131230731;
  public static final int abc_shareactionprovider_share_with_application = 2131230732;
  /**
   * From about_coryright_right on, each value is one greater than the line above. It is 2131230764
   * here, 2131230812 at buy_service_area 48 fields later, and 2131231362 at zh. A new field needs
   * a number no other field uses, because two names sharing one value would fetch the same entry.
   */
  public static final int about_coryright_right = 2131230764;
  public static final int about_desc = 2131230765;
  public static final int account = 2131230766;
  /**
   * account_format_wrong (2131230767), account_null (2131230768) and account_safe (2131230769) are
   * three independent entries. Their shared prefix is only part of their names and creates no
   * grouping the compiler knows about.
   */
  public static final int account_format_wrong = 2131230767;
  public static final int account_null = 2131230768;
  public static final int account_safe = 2131230769;
  public static final int achievement = 2131230770;
  public static final int add_book_success = 2131230771;
  public static final int add_bookcase = 2131230772;
  public static final int add_class = 2131230773;
  public static final int add_download = 2131230774;
  public static final int add_quickly_work = 2131230775;
  public static final int added_quickly_work = 2131230776;
  public static final int address = 2131230777;
  public static final int agreement = 2131230778;
  public static final int all_sale_promotion = 2131230779;
  public static final int alreadylatest = 2131230780;
  /**
   * ansercard_code_must_not_empty (2131230781) opens the answer fields, which run to
   * answer_submiting at 2131230789. Callers must write each name exactly as declared here, because
   * any other spelling is a different identifier and fails to compile.
   */
  public static final int ansercard_code_must_not_empty = 2131230781;
  public static final int answer = 2131230782;
  public static final int answer_audio = 2131230783;
  public static final int answer_card = 2131230784;
  public static final int answer_card_tip = 2131230785;
  public static final int answer_question = 2131230786;
  public static final int answer_submit_failure = 2131230787;
  public static final int answer_submit_success = 2131230788;
  public static final int answer_submiting = 2131230789;
  public static final int app_error_tips = 2131230790;
  public static final int app_name = 2131230791;
  public static final int apply_code_error = 2131230792;
  public static final int apply_code_not_chinese = 2131230793;
  public static final int auth_google_play_services_client_facebook_display_name = 2131230794;
  public static final int auth_google_play_services_client_google_display_name = 2131230795;
  public static final int authorization_reject = 2131230796;
  public static final int authorization_succ = 2131230797;
  public static final int auto_down_res = 2131230798;
  public static final int avatar_camera = 2131230799;
  public static final int avatar_photo = 2131230800;
  /**
   * before_yestoday is 2131230801, while today, tomorrow and yestoday sit much later at
   * 2131231304, 2131231306 and 2131231360. Related day labels are therefore not adjacent, and one
   * cannot be reached from another by adding a fixed offset.
   */
  public static final int before_yestoday = 2131230801;
  public static final int big_question_title = 2131230802;
  public static final int bind_phone = 2131230803;
  public static final int binded_phone = 2131230804;
  public static final int binded_phone_nimber_tv = 2131230805;
  public static final int book_grade = 2131230806;
  public static final int book_intro = 2131230807;
  public static final int bookcase = 2131230808;
  public static final int bookdesk = 2131230809;
  /**
   * The buy_ and buy_service_ fields span 2131230810 to 2131230825, sixteen values. Each hintN
   * field sits right before its hintN_title, for example buy_service_hint1 at 2131230814 and
   * buy_service_hint1_title at 2131230815, but the two remain independent constants.
   */
  public static final int buy_server_err_hint = 2131230810;
  public static final int buy_server_succ_hint = 2131230811;
  public static final int buy_service_area = 2131230812;
  public static final int buy_service_books = 2131230813;
  public static final int buy_service_hint1 = 2131230814;
  public static final int buy_service_hint1_title = 2131230815;
  public static final int buy_service_hint2 = 2131230816;
  public static final int buy_service_hint2_title = 2131230817;
  public static final int buy_service_hint3 = 2131230818;
  public static final int buy_service_hint3_title = 2131230819;
  public static final int buy_service_hint4 = 2131230820;
  public static final int buy_service_hint4_title = 2131230821;
  public static final int buy_service_period = 2131230822;
  public static final int buy_service_privilege = 2131230823;
  public static final int buy_service_selected_hint = 2131230824;
  public static final int buy_service_sum = 2131230825;
  public static final int camera_again = 2131230826;
  /**
   * cancel (2131230827), cancel_download (2131230828), str_cancel (2131231224) and user_cancel
   * (2131231331) are four separate entries. Swapping one name for another in a caller changes
   * which text appears even when the words look alike.
   */
  public static final int cancel = 2131230827;
  public static final int cancel_download = 2131230828;
  public static final int check_all = 2131230829;
  public static final int choose_school = 2131230830;
  /**
   * caldario_rule, at 2131230831, sits between choose_school (2131230830) and class_is_not_select
   * (2131230832) both in position and in value. Here the numbering follows where a line is placed,
   * not the order of the names.
   */
  public static final int caldario_rule = 2131230831;
  public static final int class_is_not_select = 2131230832;
  public static final int class_text = 2131230833;
  public static final int clazz = 2131230834;
  public static final int clean_cache = 2131230835;
  public static final int clean_system_cache = 2131230836;
  public static final int click_stop_record = 2131230837;
  /**
   * The confirm_ prompts run from 2131230841 to 2131230848, after confirm itself at 2131230840.
   * confirm_new_password (2131230846) shares the prefix but is a separate entry, so grouping by
   * prefix only helps a reader.
   */
  public static final int commit_home_work = 2131230838;
  public static final int compile = 2131230839;
  public static final int confirm = 2131230840;
  public static final int confirm_back_work = 2131230841;
  public static final int confirm_delete_book = 2131230842;
  public static final int confirm_delete_service = 2131230843;
  public static final int confirm_end_online_service = 2131230844;
  public static final int confirm_finish = 2131230845;
  public static final int confirm_new_password = 2131230846;
  public static final int confirm_no_submit_work = 2131230847;
  public static final int confirm_report = 2131230848;
  public static final int congratulations = 2131230849;
  /**
   * connect_camera_failed (2131230850) and no_camera_permission (2131231023) are 173 values apart.
   * Messages on one subject can be scattered across the range, so search by name, not by value.
   */
  public static final int connect_camera_failed = 2131230850;
  public static final int connect_disable = 2131230851;
  public static final int connect_disable2 = 2131230852;
  public static final int connect_timeout = 2131230853;
  public static final int continuation_download = 2131230854;
  public static final int continue_here = 2131230855;
  public static final int continue_scan = 2131230856;
  public static final int copy = 2131230857;
  public static final int copy_success = 2131230858;
  public static final int create_file_failure = 2131230859;
  public static final int current_password = 2131230860;
  public static final int current_password_error = 2131230861;
  public static final int declaration = 2131230862;
  /**
   * default_avatar_file_path (2131230863), and faq_url further down (2131230913), are ids like the
   * rest. The path or address text lives in the resource entry, so changing that text needs no
   * edit here, provided the id still matches.
   */
  public static final int default_avatar_file_path = 2131230863;
  public static final int del_msg = 2131230864;
  public static final int delete = 2131230865;
  public static final int directory = 2131230866;
  public static final int directory_book_describe = 2131230867;
  public static final int dispatching = 2131230868;
  /**
   * download, download1 and download2 sit at 2131230870, 2131230871 and 2131230872 inside the
   * download fields, which run from 2131230869 to 2131230879. The trailing digits belong to the
   * names and are not used as indices anywhere in this class.
   */
  public static final int downing_update = 2131230869;
  public static final int download = 2131230870;
  public static final int download1 = 2131230871;
  public static final int download2 = 2131230872;
  public static final int download_already = 2131230873;
  public static final int download_apk_failed = 2131230874;
  public static final int download_fail = 2131230875;
  public static final int download_ing = 2131230876;
  public static final int download_lists = 2131230877;
  public static final int download_pause = 2131230878;
  public static final int downloading = 2131230879;
  public static final int dredge = 2131230880;
  public static final int dummy_button = 2131230881;
  public static final int dummy_content = 2131230882;
  public static final int en = 2131230883;
  /**
   * The error_ fields span 2131230885 to 2131230895 and come right after err_tips_errphone at
   * 2131230884. The three error_sd_full fields, 2131230891 to 2131230893, are separate entries,
   * not one entry with a parameter.
   */
  public static final int err_tips_errphone = 2131230884;
  public static final int error_add_book = 2131230885;
  public static final int error_audio_file_not_exist = 2131230886;
  public static final int error_edit = 2131230887;
  public static final int error_file = 2131230888;
  public static final int error_file_error = 2131230889;
  public static final int error_file_upload = 2131230890;
  public static final int error_sd_full = 2131230891;
  public static final int error_sd_full_do_work = 2131230892;
  public static final int error_sd_full_download = 2131230893;
  public static final int error_time = 2131230894;
  public static final int error_zip_file = 2131230895;
  /**
   * The eight evaluate_ ids run from 2131230896 to 2131230903. evaluate_audio_device and its
   * _retry variant are adjacent, at 2131230896 and 2131230897.
   */
  public static final int evaluate_audio_device = 2131230896;
  public static final int evaluate_audio_device_retry = 2131230897;
  public static final int evaluate_out_of_memory = 2131230898;
  public static final int evaluate_out_of_voc = 2131230899;
  public static final int evaluate_text_empty = 2131230900;
  public static final int evaluate_text_too_long = 2131230901;
  public static final int evaluate_unknown = 2131230902;
  public static final int evaluate_unknown_word = 2131230903;
  public static final int exist_one_book = 2131230904;
  public static final int experiment = 2131230905;
  public static final int experiment_error = 2131230906;
  public static final int experiment_service = 2131230907;
  public static final int experiment_success = 2131230908;
  public static final int experiment_success_new = 2131230909;
  public static final int expire = 2131230910;
  public static final int expire_renew = 2131230911;
  public static final int faq = 2131230912;
  public static final int faq_url = 2131230913;
  public static final int feedback = 2131230914;
  public static final int file_no_exist = 2131230915;
  /**
   * The three flashlight ids, 2131230916 to 2131230918, follow the name order auto, close, open.
   * The order of their values carries no meaning beyond that.
   */
  public static final int flashlight_auto = 2131230916;
  public static final int flashlight_close = 2131230917;
  public static final int flashlight_open = 2131230918;
  public static final int forgit_password = 2131230919;
  public static final int get_errorbook_info = 2131230920;
  public static final int go_back = 2131230921;
  public static final int go_to_book_desk = 2131230922;
  public static final int goto_add_book = 2131230923;
  public static final int grade = 2131230924;
  public static final int graff_clear = 2131230925;
  public static final int graff_eraser = 2131230926;
  public static final int graff_pen = 2131230927;
  public static final int has_skin = 2131230928;
  public static final int i_know = 2131230929;
  public static final int initing_yzs = 2131230930;
  public static final int install_weixin = 2131230931;
  public static final int is_wifi_hint = 2131230932;
  public static final int join_class_success = 2131230933;
  public static final int later_remind = 2131230934;
  public static final int lear_title = 2131230935;
  public static final int learn_record = 2131230936;
  public static final int letv_network_message = 2131230937;
  public static final int letv_notice_message = 2131230938;
  /**
   * The nine libs_listview_ fields take 2131230939 to 2131230947: four footer entries first, then
   * five header entries. They are apart from the pull_to_refresh_ set that starts at 2131231101,
   * and a field such as libs_listview_header_hint_ready is a different entry from
   * pull_to_refresh_header_hint_ready even though the suffixes match.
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
  public static final int linkshell_fail = 2131230948;
  public static final int listen_speak = 2131230949;
  public static final int listen_test_txt = 2131230950;
  public static final int listener_read_duli = 2131230951;
  public static final int listener_read_resume = 2131230952;
  public static final int listener_read_xuanduan = 2131230953;
  public static final int listener_read_zhuju = 2131230954;
  public static final int live_end = 2131230955;
  public static final int live_no_sig = 2131230956;
  public static final int live_no_start = 2131230957;
  public static final int live_sig_recovery = 2131230958;
  public static final int lllegal_operation = 2131230959;
  public static final int load_img_fail = 2131230960;
  public static final int load_pic_failed = 2131230961;
  public static final int load_retry = 2131230962;
  public static final int loading_flies = 2131230963;
  public static final int loading_work = 2131230964;
  /**
   * login (2131230965) is followed by four login_ messages from 2131230966 to 2131230969, then
   * logout at 2131230970. login_err and login_failure are distinct ids, so a caller that shows a
   * failure message must pick one of them by name.
   */
  public static final int login = 2131230965;
  public static final int login_err = 2131230966;
  public static final int login_error_account = 2131230967;
  public static final int login_error_password = 2131230968;
  public static final int login_failure = 2131230969;
  public static final int logout = 2131230970;
  public static final int look_answer_card = 2131230971;
  public static final int look_detail = 2131230972;
  public static final int look_question = 2131230973;
  public static final int ls_make_score_fail = 2131230974;
  public static final int main_homework = 2131230975;
  /**
   * main_tab_saoyisao (2131230976) and saoyisao (2131231164) are separate entries 188 values
   * apart, so each can carry its own text.
   */
  public static final int main_tab_saoyisao = 2131230976;
  public static final int main_tab_wo = 2131230977;
  public static final int make_score_again = 2131230978;
  public static final int make_score_ing = 2131230979;
  public static final int make_score_tip = 2131230980;
  public static final int me_agree = 2131230981;
  public static final int me_open = 2131230982;
  public static final int me_renew = 2131230983;
  public static final int me_vip = 2131230984;
  public static final int message = 2131230985;
  public static final int mobile_live = 2131230986;
  /**
   * The modify_avatar and modify_name messages each come as a fail/success pair at adjacent
   * values: 2131230987 and 2131230988, then 2131230989 and 2131230990.
   */
  public static final int modify_avatar_fail = 2131230987;
  public static final int modify_avatar_success = 2131230988;
  public static final int modify_name_fail = 2131230989;
  public static final int modify_name_success = 2131230990;
  public static final int modify_password = 2131230991;
  public static final int modify_password_success = 2131230992;
  public static final int modify_phone_str = 2131230993;
  public static final int modify_username = 2131230994;
  public static final int move_and_zoom = 2131230995;
  public static final int msg_hint = 2131230996;
  public static final int msg_press_pop_p1p = 2131230997;
  public static final int msg_title = 2131230998;
  /**
   * The nine my_ fields take 2131230999 to 2131231007; my_code falls on 2131231000. Nothing about
   * that round number marks the field as special.
   */
  public static final int my_cache = 2131230999;
  public static final int my_code = 2131231000;
  public static final int my_errorbook = 2131231001;
  public static final int my_info = 2131231002;
  public static final int my_newpaper = 2131231003;
  public static final int my_report = 2131231004;
  public static final int my_service = 2131231005;
  public static final int my_service_list = 2131231006;
  public static final int my_wrong_question = 2131231007;
  /**
   * net_error, net_fail and network_none are adjacent, at 2131231008 to 2131231010. By contrast
   * connect_timeout is 2131230853 and pull_to_refresh_network_error is 2131231108, so network
   * messages are spread across the whole range.
   */
  public static final int net_error = 2131231008;
  public static final int net_fail = 2131231009;
  public static final int network_none = 2131231010;
  public static final int new_password = 2131231011;
  public static final int next_one = 2131231012;
  public static final int nextstep = 2131231013;
  /**
   * The no_ fields form 32 entries from 2131231014 to 2131231045. no_add_book, no_add_book2 and
   * no_add_book3 (2131231015 to 2131231017) are three separate texts, not one text with a counter.
   */
  public static final int no_add = 2131231014;
  public static final int no_add_book = 2131231015;
  public static final int no_add_book2 = 2131231016;
  public static final int no_add_book3 = 2131231017;
  public static final int no_add_class_tip = 2131231018;
  public static final int no_anymore_books = 2131231019;
  public static final int no_anymore_news = 2131231020;
  public static final int no_authority = 2131231021;
  public static final int no_bookcase = 2131231022;
  public static final int no_camera_permission = 2131231023;
  public static final int no_choose_school = 2131231024;
  public static final int no_class_tip = 2131231025;
  public static final int no_download_url = 2131231026;
  public static final int no_live_plan = 2131231027;
  public static final int no_msg = 2131231028;
  public static final int no_my_service = 2131231029;
  public static final int no_name_service_deleted = 2131231030;
  public static final int no_open = 2131231031;
  public static final int no_open_sunnuy_service = 2131231032;
  public static final int no_open_to_look_analyze = 2131231033;
  public static final int no_opne_server = 2131231034;
  public static final int no_over_tip = 2131231035;
  public static final int no_play = 2131231036;
  public static final int no_play_path = 2131231037;
  public static final int no_resource_for_brand = 2131231038;
  public static final int no_resources = 2131231039;
  public static final int no_score_result = 2131231040;
  public static final int no_score_retry_tip = 2131231041;
  public static final int no_signal = 2131231042;
  public static final int no_skin = 2131231043;
  public static final int no_support_work_type = 2131231044;
  public static final int no_work_from_teacher = 2131231045;
  public static final int not_know_qr_code = 2131231046;
  public static final int not_work = 2131231047;
  public static final int number_qq = 2131231048;
  public static final int offline_answer = 2131231049;
  public static final int offline_flies = 2131231050;
  public static final int ok_i_know = 2131231051;
  public static final int on_dispatch = 2131231052;
  public static final int on_trial = 2131231053;
  public static final int online_feedback = 2131231054;
  public static final int online_service = 2131231055;
  public static final int open_vip = 2131231056;
  public static final int open_vip_message = 2131231057;
  public static final int other = 2131231058;
  public static final int other_service = 2131231059;
  public static final int over = 2131231060;
  public static final int over_study_tip = 2131231061;
  public static final int own_practise = 2131231062;
  public static final int package_no_publish = 2131231063;
  public static final int pass_not_same = 2131231064;
  public static final int password = 2131231065;
  public static final int password_not_corret = 2131231066;
  public static final int password_null = 2131231067;
  public static final int pat_by_pat = 2131231068;
  public static final int pause = 2131231069;
  public static final int pay_bottom_dredge = 2131231070;
  public static final int pelase_input_veritycode = 2131231071;
  public static final int people_more = 2131231072;
  public static final int per_msg_title = 2131231073;
  public static final int phone = 2131231074;
  public static final int phone_number = 2131231075;
  public static final int photograph = 2131231076;
  public static final int pic_sound_problem = 2131231077;
  public static final int play = 2131231078;
  public static final int play_audio_fail = 2131231079;
  public static final int play_back = 2131231080;
  public static final int play_error = 2131231081;
  public static final int play_fail = 2131231082;
  public static final int play_slow = 2131231083;
  /**
   * The eleven please_ prompts run from 2131231084 to 2131231094, separate from
   * pelase_input_veritycode at 2131231071. Callers must use each spelling exactly as written here.
   */
  public static final int please_input_account = 2131231084;
  public static final int please_input_ansercard_code_and_class_info = 2131231085;
  public static final int please_input_bind_phone = 2131231086;
  public static final int please_input_phone_number = 2131231087;
  public static final int please_input_psw = 2131231088;
  public static final int please_input_userinfo = 2131231089;
  public static final int please_input_your_or_pra_phone = 2131231090;
  public static final int please_modify_username = 2131231091;
  public static final int please_reset_password = 2131231092;
  public static final int please_select_class = 2131231093;
  public static final int please_select_question = 2131231094;
  public static final int preview = 2131231095;
  public static final int problem = 2131231096;
  public static final int proceed = 2131231097;
  public static final int proxy_black_list = 2131231098;
  public static final int psw_should_same = 2131231099;
  public static final int pu = 2131231100;
  /**
   * The eleven pull_to_refresh_ fields span 2131231101 to 2131231111. header_hint_normal, normal2
   * and normal3 sit at 2131231103 to 2131231105 as three distinct entries.
   */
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
  /**
   * The five pushmsg_center_ ids take 2131231112 to 2131231116, and the four qr_ ids that follow
   * take 2131231117 to 2131231120.
   */
  public static final int pushmsg_center_load_more_ongoing_text = 2131231112;
  public static final int pushmsg_center_no_more_msg = 2131231113;
  public static final int pushmsg_center_pull_down_text = 2131231114;
  public static final int pushmsg_center_pull_down_update_time = 2131231115;
  public static final int pushmsg_center_pull_release_text = 2131231116;
  public static final int qr_card_tip = 2131231117;
  public static final int qr_code_hint = 2131231118;
  public static final int qr_info = 2131231119;
  public static final int qr_info_detail = 2131231120;
  public static final int quest_err = 2131231121;
  public static final int question_analyze = 2131231122;
  public static final int question_title = 2131231123;
  public static final int question_type_not_exist = 2131231124;
  public static final int read_a_passage = 2131231125;
  public static final int read_answer_file_error = 2131231126;
  public static final int read_by_all = 2131231127;
  public static final int read_one_by_one = 2131231128;
  public static final int read_repeat_assess = 2131231129;
  public static final int read_setting = 2131231130;
  public static final int ready_read = 2131231131;
  public static final int ref_answer = 2131231132;
  public static final int referesh_agin = 2131231133;
  public static final int referesh_book = 2131231134;
  public static final int refresh_fail = 2131231135;
  /**
   * The register_ fields span 2131231136 to 2131231142. Each hint sits next to its _fail form, for
   * example register_name_hint at 2131231139 and register_name_hint_fail at 2131231140.
   */
  public static final int register_account = 2131231136;
  public static final int register_again_password_hint = 2131231137;
  public static final int register_name = 2131231138;
  public static final int register_name_hint = 2131231139;
  public static final int register_name_hint_fail = 2131231140;
  public static final int register_password_hint = 2131231141;
  public static final int register_password_hint_fail = 2131231142;
  public static final int reload = 2131231143;
  public static final int renew = 2131231144;
  public static final int repeat_again = 2131231145;
  public static final int repeat_audio = 2131231146;
  public static final int repeat_read_btn_all = 2131231147;
  public static final int repeat_read_btn_exit = 2131231148;
  public static final int repeat_read_btn_pause = 2131231149;
  public static final int replay = 2131231150;
  public static final int request_fail = 2131231151;
  public static final int request_failed = 2131231152;
  /**
   * request_fail (2131231151) and request_failed (2131231152) are two entries. Changing a caller
   * from one name to the other changes which text it gets.
   */
  public static final int resend_message_again = 2131231153;
  public static final int resource_file_not_exist = 2131231154;
  public static final int restart = 2131231155;
  public static final int restudy = 2131231156;
  public static final int retpassword = 2131231157;
  public static final int retry = 2131231158;
  /**
   * s_answer_card (2131231159) is a different entry from answer_card (2131230784), 375 values
   * lower. Their names differ only by the prefix.
   */
  public static final int s_answer_card = 2131231159;
  public static final int sale_promotion = 2131231160;
  public static final int sao_answer_card = 2131231161;
  public static final int sao_loading = 2131231162;
  public static final int sao_qrcode = 2131231163;
  public static final int saoyisao = 2131231164;
  public static final int save_favorite = 2131231165;
  public static final int save_folder = 2131231166;
  public static final int scan_brand_tip = 2131231167;
  public static final int scan_next_tip = 2131231168;
  public static final int scan_not_found_tip = 2131231169;
  public static final int scan_not_support = 2131231170;
  public static final int school = 2131231171;
  public static final int school_error = 2131231172;
  public static final int seat_one = 2131231173;
  public static final int select = 2131231174;
  public static final int select_ele_brand = 2131231175;
  public static final int select_ele_brand_tip = 2131231176;
  public static final int send = 2131231177;
  public static final int send_message_again = 2131231178;
  public static final int send_message_tips = 2131231179;
  public static final int send_message_tips_right = 2131231180;
  public static final int sentence = 2131231181;
  public static final int server_no_show = 2131231182;
  public static final int server_no_show_1 = 2131231183;
  /**
   * service_expired_message is 2131231188, and message1 through message4 follow at 2131231189 to
   * 2131231192. They are four apart only because the five fields are adjacent; the language
   * enforces no relation between them.
   */
  public static final int server_out = 2131231184;
  public static final int server_over = 2131231185;
  public static final int server_tv_show = 2131231186;
  public static final int service_deleted = 2131231187;
  public static final int service_expired_message = 2131231188;
  public static final int service_expired_message1 = 2131231189;
  public static final int service_expired_message2 = 2131231190;
  public static final int service_expired_message3 = 2131231191;
  public static final int service_expired_message4 = 2131231192;
  public static final int service_list = 2131231193;
  public static final int service_near_expire = 2131231194;
  public static final int service_phone = 2131231195;
  public static final int setting = 2131231196;
  public static final int share_text = 2131231197;
  public static final int show_bottom_no = 2131231198;
  public static final int simulate_exam = 2131231199;
  public static final int social_login = 2131231200;
  /**
   * The seven sound_ fields run from 2131231201 to 2131231207. sound_rate_error and
   * sound_rate_error_repeat_yes are adjacent, at 2131231203 and 2131231204.
   */
  public static final int sound_lib_out_of_date = 2131231201;
  public static final int sound_noise_too_large = 2131231202;
  public static final int sound_rate_error = 2131231203;
  public static final int sound_rate_error_repeat_yes = 2131231204;
  public static final int sound_read_worng_text = 2131231205;
  public static final int sound_voice_too_short = 2131231206;
  public static final int sound_volume_abnormal = 2131231207;
  public static final int speech_result = 2131231208;
  public static final int speech_result_complete = 2131231209;
  public static final int speech_tag_holder = 2131231210;
  public static final int speech_word_again = 2131231211;
  public static final int speech_word_compare = 2131231212;
  public static final int speech_word_score = 2131231213;
  public static final int speech_word_url_invalid_1 = 2131231214;
  public static final int speek_error = 2131231215;
  public static final int speek_init_status_failure = 2131231216;
  public static final int start_listen_speak_tip = 2131231217;
  public static final int start_repeat_read_tip = 2131231218;
  /**
   * The str_ fields are the largest prefix group: fifty entries from 2131231219 (str_3g_tips) to
   * 2131231268 (str_video_file). str_cancel (2131231224) and str_confirm (2131231228) are separate
   * from cancel (2131230827) and confirm (2131230840), so the two sets can hold different text.
   */
  public static final int str_3g_tips = 2131231219;
  public static final int str_already_buy = 2131231220;
  public static final int str_buffer_tips = 2131231221;
  public static final int str_buy = 2131231222;
  public static final int str_buy_now = 2131231223;
  public static final int str_cancel = 2131231224;
  public static final int str_cancel_watch = 2131231225;
  public static final int str_change_class = 2131231226;
  public static final int str_class_member = 2131231227;
  public static final int str_confirm = 2131231228;
  public static final int str_confirm_wipe_package_file = 2131231229;
  public static final int str_confirm_wipe_video_file = 2131231230;
  public static final int str_continue_watch = 2131231231;
  public static final int str_dead_line = 2131231232;
  public static final int str_do_home_work_tips = 2131231233;
  public static final int str_do_homework = 2131231234;
  public static final int str_download_immediately = 2131231235;
  public static final int str_free_experiment = 2131231236;
  public static final int str_frequency_unit = 2131231237;
  public static final int str_go_to_bookdesk = 2131231238;
  public static final int str_grade = 2131231239;
  public static final int str_had_read = 2131231240;
  public static final int str_hint = 2131231241;
  public static final int str_homework_message = 2131231242;
  public static final int str_homework_name = 2131231243;
  public static final int str_input_teacher_code_join_class = 2131231244;
  public static final int str_input_teacher_code_join_class_hint = 2131231245;
  public static final int str_jion_class_confrim_hint_head = 2131231246;
  public static final int str_jion_class_confrim_hint_tail = 2131231247;
  public static final int str_join = 2131231248;
  public static final int str_join_class = 2131231249;
  public static final int str_join_class_fail = 2131231250;
  public static final int str_join_class_success = 2131231251;
  public static final int str_join_class_tip = 2131231252;
  public static final int str_join_repeat_warmming = 2131231253;
  public static final int str_later = 2131231254;
  public static final int str_no_join_class_hint = 2131231255;
  public static final int str_no_relate_class = 2131231256;
  public static final int str_offline_package_files = 2131231257;
  public static final int str_please_start_answer = 2131231258;
  public static final int str_price = 2131231259;
  public static final int str_remaining_time = 2131231260;
  public static final int str_requset_data_error = 2131231261;
  public static final int str_school = 2131231262;
  public static final int str_service_onsale_hint = 2131231263;
  public static final int str_teacher = 2131231264;
  public static final int str_teacher_asked_to_read = 2131231265;
  public static final int str_teacher_comment = 2131231266;
  public static final int str_teacher_number = 2131231267;
  public static final int str_video_file = 2131231268;
  public static final int study_continue = 2131231269;
  public static final int study_report_title = 2131231270;
  /**
   * The thirteen submit fields run from submit_again at 2131231271 to submiting_onback at
   * 2131231283. submit_error, submit_error_1 and submit_error_info are three consecutive, separate
   * entries.
   */
  public static final int submit_again = 2131231271;
  public static final int submit_again_tip = 2131231272;
  public static final int submit_error = 2131231273;
  public static final int submit_error_1 = 2131231274;
  public static final int submit_error_info = 2131231275;
  public static final int submit_success = 2131231276;
  public static final int submit_un_complete = 2131231277;
  public static final int submit_work = 2131231278;
  public static final int submit_work_fail = 2131231279;
  public static final int submit_work_look_result = 2131231280;
  public static final int submit_work_success = 2131231281;
  public static final int submiting = 2131231282;
  public static final int submiting_onback = 2131231283;
  public static final int sure = 2131231284;
  public static final int sure_clean_cache = 2131231285;
  public static final int syn_read_txt = 2131231286;
  public static final int take_photo_share = 2131231287;
  public static final int teacher_remark = 2131231288;
  public static final int test_paper_code = 2131231289;
  public static final int test_paper_code_is_error = 2131231290;
  public static final int test_paper_name = 2131231291;
  public static final int test_paper_name_must_not_empty = 2131231292;
  public static final int the_hearing = 2131231293;
  public static final int the_tiem_limt = 2131231294;
  public static final int time_expire_renew = 2131231295;
  public static final int tip_back = 2131231296;
  public static final int tip_play = 2131231297;
  public static final int tip_play_again = 2131231298;
  public static final int tip_text_color = 2131231299;
  public static final int tip_timer = 2131231300;
  /**
   * tips (2131231301) and tips_bind_phone (2131231302) share their prefix with three fields below,
   * but those three take their numbers from R.string and not from this run.
   */
  public static final int tips = 2131231301;
  public static final int tips_bind_phone = 2131231302;
  public static final int to_go_shopping = 2131231303;
  public static final int today = 2131231304;
  public static final int token_expire = 2131231305;
  public static final int tomorrow = 2131231306;
  public static final int total_big_question = 2131231307;
  public static final int transmit = 2131231308;
  public static final int try_over = 2131231309;
  public static final int turn_left = 2131231310;
  public static final int turn_right = 2131231311;
  /**
   * Java names are case-sensitive, so callers must write unBindphone_tips with its capital B; any
   * other casing does not compile.
   */
  public static final int unBindphone_tips = 2131231312;
  public static final int uncheck_all = 2131231313;
  public static final int unit_test_txt = 2131231314;
  /**
   * unknown_error (2131231315) and unkonw_err (2131231316) are two separate entries. Switching a
   * caller from one name to the other changes the text it gets.
   */
  public static final int unknown_error = 2131231315;
  public static final int unkonw_err = 2131231316;
  public static final int unziping = 2131231317;
  /**
   * The eight update ids cover 2131231318 to 2131231325. The five version fields later cover
   * 2131231336 to 2131231340, and each field is fetched on its own.
   */
  public static final int update = 2131231318;
  public static final int update_background = 2131231319;
  public static final int update_download_complete = 2131231320;
  public static final int update_immediately = 2131231321;
  public static final int update_info = 2131231322;
  public static final int update_no_remain_me = 2131231323;
  public static final int update_temporary = 2131231324;
  public static final int update_unit_count = 2131231325;
  public static final int upload_avatar_fail = 2131231326;
  public static final int upload_error = 2131231327;
  public static final int upload_tryagain = 2131231328;
  public static final int uploading_audio = 2131231329;
  public static final int user_answer = 2131231330;
  public static final int user_cancel = 2131231331;
  public static final int user_service_phone = 2131231332;
  public static final int username_not_null = 2131231333;
  public static final int verity_phone = 2131231334;
  public static final int verity_string = 2131231335;
  public static final int version = 2131231336;
  public static final int version_code = 2131231337;
  public static final int version_too_low_alert = 2131231338;
  public static final int version_too_low_info = 2131231339;
  public static final int version_update = 2131231340;
  /**
   * The six video_ ids take 2131231341 to 2131231346. Further on, the seven work_ ids take
   * 2131231352 to 2131231358.
   */
  public static final int video_assemble = 2131231341;
  public static final int video_buy_service_tips = 2131231342;
  public static final int video_explain_master_rate = 2131231343;
  public static final int video_nograsp_example = 2131231344;
  public static final int video_nograsp_front = 2131231345;
  public static final int video_nograsp_teach = 2131231346;
  public static final int vip_hint = 2131231347;
  /**
   * waiter_phone (2131231348), service_phone (2131231195) and user_service_phone (2131231332) are
   * three separate entries with related names.
   */
  public static final int waiter_phone = 2131231348;
  public static final int waiting = 2131231349;
  public static final int word_repeat = 2131231350;
  public static final int word_through = 2131231351;
  public static final int work_belong = 2131231352;
  public static final int work_count_tx = 2131231353;
  public static final int work_long_show = 2131231354;
  public static final int work_msg_detail_text = 2131231355;
  public static final int work_msg_time_text = 2131231356;
  public static final int work_msg_title = 2131231357;
  public static final int work_time_count_tx = 2131231358;
  public static final int write_proposal = 2131231359;
  public static final int yestoday = 2131231360;
  public static final int your_phone_number = 2131231361;
  /**
   * zh ends the literal run at 2131231362, the largest value here. That is still 16252285 below
   * Integer.MAX_VALUE (2147483647), so every literal fits in a Java int.
   */
  public static final int zh = 2131231362;

  /** Named by callers but missing from the table above: taken from the generated R. */
  public static final int tips_no_error_book = R.string.tips_no_error_book;
  /**
   * bind_server_succ_hint and the fields after it take their numbers from R.string, the generated
   * table, instead of from this file. Those numbers need not fall inside 2131230720 to 2131231362,
   * and they follow R automatically, which the literal fields do not. javac inlines them into
   * callers only if the matching R.string field is itself final. This name also differs from
   * buy_server_succ_hint (2131230811).
   */
  public static final int bind_server_succ_hint = R.string.bind_server_succ_hint;
  /**
   * tips_phone_verify_code shares the tips_ prefix with tips (2131231301) but not its numbering.
   * Its value is wherever R places that entry.
   */
  public static final int tips_phone_verify_code = R.string.tips_phone_verify_code;
  /**
   * please_input_verity_code_success is a different name from pelase_input_veritycode
   * (2131231071). The compiler checks only that a name exists, so a caller must name the entry it
   * wants.
   */
  public static final int please_input_verity_code_success = R.string.please_input_verity_code_success;
  /**
   * Reading R.string.may_phone_is_bind ties compilation to R: if R has no such field, this class
   * fails to build, which can never happen for the literal fields.
   */
  public static final int may_phone_is_bind = R.string.may_phone_is_bind;
  /**
   * tips_phone_number is separate from phone_number (2131231075) and your_phone_number
   * (2131231361), so each of the three can show different text.
   */
  public static final int tips_phone_number = R.string.tips_phone_number;
}
