/*
 * Gives image names fixed int ids as public static final fields, with no methods and no mutable
 * state, so reading them needs no setup or call order. The first 357 fields hold literals that
 * start at 2130903040 and grow by exactly one per field. Their order matches the character-code
 * order of their names, so a name's rank in that order fixes its number. The final three fields
 * break both patterns: they take their values from R.drawable, and they sit after zxing_line
 * although their names sort earlier.
 */
package com.caldario.epaper;

/**
 * Image resource ids.
 */
public final class DrawableIds {

	/**
	 * Each literal equals 2130903040 plus the field's zero-based position in the table, so this
	 * first field holds the base and brush_black, the 30th field, holds 2130903040 + 29 =
	 * 2130903069. These static final fields are initialised with literals, which makes them
	 * constant variables. javac copies the number into each class that reads one and accepts it as
	 * a switch case label, so a changed value here reaches a caller only when that caller is
	 * recompiled.
	 */
	public static final int about_icon = 2130903040;

	/**
	 * The two tips differ only in their last digit, and nothing can sort between them, so they
	 * take neighbouring ids 2130903041 and 2130903042. The same holds for other numbered siblings
	 * such as bookcase_tip1 to bookcase_tip3 at 2130903058 to 2130903060.
	 */
	public static final int add_bookcase_tip1 = 2130903041;

	public static final int add_bookcase_tip2 = 2130903042;

	public static final int all_play = 2130903043;

	public static final int answer_card_bg = 2130903044;

	public static final int answer_card_btn_normal = 2130903045;

	public static final int answer_card_btn_press = 2130903046;

	public static final int answer_card_recognition_ing = 2130903047;

	public static final int arrow_down_gray = 2130903048;

	public static final int arrow_right_gray = 2130903049;

	public static final int arrow_up_gray = 2130903050;

	/**
	 * "_normal" sorts before "_pressed", so each such pair takes N and N+1: back_brush_normal is
	 * 2130903051 and back_brush_pressed is 2130903052. The colour pairs further down follow the
	 * same rule, for example red_brush_normal at 2130903314 and red_brush_pressed at 2130903315.
	 */
	public static final int back_brush_normal = 2130903051;

	public static final int back_brush_pressed = 2130903052;

	public static final int banjitouxiang = 2130903053;

	public static final int blue_brush_normal = 2130903054;

	public static final int blue_brush_pressed = 2130903055;

	public static final int book_bottom_bg = 2130903056;

	public static final int bookcase_server_bg = 2130903057;

	public static final int bookcase_tip1 = 2130903058;

	public static final int bookcase_tip2 = 2130903059;

	public static final int bookcase_tip3 = 2130903060;

	public static final int bookdest_bg_tip1 = 2130903061;

	public static final int bookdest_bg_tip2 = 2130903062;

	public static final int bookdest_pc_tip1 = 2130903063;

	public static final int bookdest_pc_tip2 = 2130903064;

	public static final int bottom_rqcode_bg = 2130903065;

	public static final int brand_loading = 2130903066;

	public static final int brand_loading_error = 2130903067;

	public static final int brush_background = 2130903068;

	/**
	 * A name sorts before any longer name it prefixes, so each plain colour entry is followed
	 * directly by its _l form: brush_black is 2130903069 and brush_black_l is 2130903070.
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

	/**
	 * This entry takes 2130903081, between brush_rad_l (2130903080) and brush_white (2130903085),
	 * only because 's' and then 't' sort between 'r' and 'w'. Ids follow spelling, not meaning, so
	 * the colour run is split by the seekbar and thumb entries.
	 */
	public static final int brush_seekbar_normal = 2130903081;

	public static final int brush_seekbar_progress = 2130903082;

	public static final int brush_thumb_normal = 2130903083;

	public static final int brush_thumb_pressed = 2130903084;

	public static final int brush_white = 2130903085;

	public static final int brush_white_l = 2130903086;

	public static final int brush_yellow = 2130903087;

	public static final int brush_yellow_l = 2130903088;

	public static final int btn_bg_gray_small_cor = 2130903089;

	public static final int btn_bg_green = 2130903090;

	public static final int btn_bg_green_small_cor = 2130903091;

	public static final int btn_bg_light_gray = 2130903092;

	public static final int btn_browser = 2130903093;

	public static final int btn_browser2 = 2130903094;

	public static final int bukaixin = 2130903095;

	public static final int bule = 2130903096;

	public static final int cache = 2130903097;

	public static final int check_off_normal = 2130903098;

	public static final int check_on_pressed = 2130903099;

	public static final int circle = 2130903100;

	public static final int class_grade = 2130903101;

	public static final int class_student_member = 2130903102;

	public static final int class_student_school = 2130903103;

	public static final int class_teach_avatar = 2130903104;

	public static final int class_teacher_number = 2130903105;

	public static final int content_bg_kwgd = 2130903106;

	public static final int content_enter_right_fff = 2130903107;

	public static final int content_gallery_cover = 2130903108;

	public static final int content_icon_btl = 2130903109;

	public static final int content_icon_dycs = 2130903110;

	public static final int content_icon_jnxl = 2130903111;

	public static final int content_icon_sw = 2130903112;

	public static final int content_icon_tbgd = 2130903113;

	public static final int content_icon_tbjl = 2130903114;

	public static final int content_icon_tsmk = 2130903115;

	public static final int default_bg = 2130903116;

	public static final int default_img_bg_small = 2130903117;

	public static final int dialog_center_normal = 2130903118;

	public static final int dialog_center_push = 2130903119;

	/**
	 * dialog_floor_noline_normal (2130903120) comes before dialog_floor_normal (2130903121)
	 * because, after the shared "no", 'l' sorts before 'r'.
	 */
	public static final int dialog_floor_noline_normal = 2130903120;

	public static final int dialog_floor_normal = 2130903121;

	public static final int dialog_floor_push = 2130903122;

	public static final int dialog_left_normal = 2130903123;

	public static final int dialog_left_push = 2130903124;

	public static final int dialog_right_normal = 2130903125;

	public static final int dialog_right_push = 2130903126;

	public static final int dialog_up = 2130903127;

	public static final int dianzibao = 2130903128;

	public static final int download_btn_delete = 2130903129;

	public static final int download_icon_comp = 2130903130;

	public static final int download_icon_ing = 2130903131;

	public static final int duijiao1 = 2130903132;

	/**
	 * empty_n equals 2130903132 + n for n from 1 to 6; for example, empty_4 is 2130903136.
	 * empty_icon_download follows at 2130903139 because the digit '6' sorts before the letter 'i'.
	 */
	public static final int empty_1 = 2130903133;

	public static final int empty_2 = 2130903134;

	public static final int empty_3 = 2130903135;

	public static final int empty_4 = 2130903136;

	public static final int empty_5 = 2130903137;

	public static final int empty_6 = 2130903138;

	public static final int empty_icon_download = 2130903139;

	public static final int epaper_main_bottom_blur = 2130903140;

	public static final int eye_normal = 2130903141;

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

	public static final int heard_cover = 2130903152;

	public static final int hearing_btn_down = 2130903153;

	public static final int hearing_btn_play = 2130903154;

	public static final int hearing_btn_stop = 2130903155;

	public static final int hearing_btn_up = 2130903156;

	/**
	 * This entry sits at 2130903157, directly after hearing_btn_up (2130903156), because '_' (code
	 * 95) sorts before 'b' (code 98). Every name that starts with "hearing_" therefore comes
	 * first.
	 */
	public static final int hearingbg = 2130903157;

	public static final int homework = 2130903158;

	public static final int ic_arrow_bottom = 2130903159;

	public static final int ic_arrow_top = 2130903160;

	public static final int ic_del_book = 2130903161;

	public static final int ic_del_book_pressed = 2130903162;

	public static final int ic_launcher = 2130903163;

	public static final int ic_make_score = 2130903164;

	public static final int ic_make_score_fail = 2130903165;

	public static final int ic_no_network = 2130903166;

	public static final int ic_select_class = 2130903167;

	public static final int ic_switch_question = 2130903168;

	public static final int ic_update = 2130903169;

	/**
	 * This entry is 2130903170, between ic_update (2130903169) and icon_add_book (2130903173).
	 * "ic_" sorts before "ico" because '_' precedes 'o', and "ico_" sorts before "icon" for the
	 * same reason, so the three ico_ entries fill 2130903170 to 2130903172.
	 */
	public static final int ico_add = 2130903170;

	public static final int ico_clock = 2130903171;

	public static final int ico_ok = 2130903172;

	public static final int icon_add_book = 2130903173;

	public static final int icon_add_service = 2130903174;

	public static final int icon_arrow = 2130903175;

	public static final int icon_check = 2130903176;

	public static final int icon_checked = 2130903177;

	public static final int icon_close_dialog = 2130903178;

	public static final int icon_comment = 2130903179;

	public static final int icon_del_nomal = 2130903180;

	public static final int icon_downing = 2130903181;

	public static final int icon_downing_pressed = 2130903182;

	public static final int icon_empty = 2130903183;

	public static final int icon_face_grieved = 2130903184;

	public static final int icon_face_happy = 2130903185;

	public static final int icon_free = 2130903186;

	public static final int icon_free1 = 2130903187;

	public static final int icon_homwork_comment_flag = 2130903188;

	public static final int icon_mooth = 2130903189;

	public static final int icon_online_answer = 2130903190;

	public static final int icon_phone_white = 2130903191;

	public static final int icon_remark = 2130903192;

	public static final int icon_repeat_read_set = 2130903193;

	public static final int icon_repeat_read_set_pressed = 2130903194;

	public static final int icon_sale = 2130903195;

	public static final int icon_scan = 2130903196;

	public static final int icon_scan_answer_card = 2130903197;

	public static final int icon_scan_pressed = 2130903198;

	public static final int icon_scan_qr_code = 2130903199;

	/**
	 * This entry is 2130903200, after icon_scan_qr_code (2130903199): the two names agree up to
	 * "qr", and then '_' sorts before 'c'.
	 */
	public static final int icon_scan_qrcode_normal = 2130903200;

	public static final int icon_scan_qrcode_press = 2130903201;

	public static final int icon_scan_tack_pic_normal = 2130903202;

	public static final int icon_scan_tack_pic_press = 2130903203;

	public static final int icon_score_green = 2130903204;

	public static final int icon_score_red = 2130903205;

	public static final int icon_score_yellow = 2130903206;

	public static final int icon_set = 2130903207;

	public static final int icon_set_pressed = 2130903208;

	/**
	 * icon_sound_0k is 2130903208 + k and icon_sound_k is 2130903211 + k, for k from 1 to 3. The
	 * zero-padded names come first because '0' sorts before '1', so icon_sound_03 (2130903211)
	 * directly precedes icon_sound_1 (2130903212).
	 */
	public static final int icon_sound_01 = 2130903209;

	public static final int icon_sound_02 = 2130903210;

	public static final int icon_sound_03 = 2130903211;

	public static final int icon_sound_1 = 2130903212;

	public static final int icon_sound_2 = 2130903213;

	public static final int icon_sound_3 = 2130903214;

	public static final int icon_submit_count = 2130903215;

	public static final int icon_submit_count_selected = 2130903216;

	public static final int icon_submit_fail_tip = 2130903217;

	public static final int icon_sym = 2130903218;

	public static final int icon_teacher_comment = 2130903219;

	public static final int icon_turn_left = 2130903220;

	public static final int icon_turn_right = 2130903221;

	public static final int icon_video_explain = 2130903222;

	public static final int img_download_anim = 2130903223;

	public static final int img_repeat_read_set_tips = 2130903224;

	public static final int img_repeat_read_tips = 2130903225;

	public static final int infor_btn_del_notselected = 2130903226;

	public static final int infor_btn_del_selected = 2130903227;

	public static final int input_bg = 2130903228;

	public static final int input_login_bg = 2130903229;

	public static final int ios_thumb = 2130903230;

	public static final int item_load_icon = 2130903231;

	public static final int iv_camera_normal = 2130903232;

	public static final int iv_camera_pressed = 2130903233;

	public static final int iv_graff_normal = 2130903234;

	public static final int iv_graff_pressed = 2130903235;

	public static final int iv_send_normal = 2130903236;

	public static final int iv_send_pressed = 2130903237;

	public static final int jiantou = 2130903238;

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

	public static final int login_bg = 2130903249;

	public static final int login_delete = 2130903250;

	public static final int login_logo = 2130903251;

	public static final int login_more = 2130903252;

	public static final int login_more_down = 2130903253;

	public static final int login_more_up = 2130903254;

	public static final int login_qq_normal = 2130903255;

	public static final int login_qq_select = 2130903256;

	public static final int login_weixin_normal = 2130903257;

	public static final int login_weixin_select = 2130903258;

	public static final int main_dot_light = 2130903259;

	public static final int main_dot_white = 2130903260;

	public static final int main_tab_bg = 2130903261;

	public static final int main_tab_homework_default = 2130903262;

	public static final int main_tab_homework_press = 2130903263;

	public static final int main_tab_me_default = 2130903264;

	public static final int main_tab_me_press = 2130903265;

	public static final int main_tab_newspaper_default = 2130903266;

	public static final int main_tab_newspaper_press = 2130903267;

	public static final int me_bg_portrait = 2130903268;

	public static final int me_btn_service = 2130903269;

	public static final int me_btn_tool = 2130903270;

	public static final int me_icon_1 = 2130903271;

	public static final int me_icon_2 = 2130903272;

	public static final int me_icon_3 = 2130903273;

	public static final int me_icon_answer = 2130903274;

	public static final int me_icon_errorbok = 2130903275;

	public static final int me_icon_errorbook = 2130903276;

	public static final int me_icon_homework = 2130903277;

	public static final int me_icon_paper = 2130903278;

	public static final int me_icon_save = 2130903279;

	/**
	 * menu_bg (2130903280) follows the last me_ entry, me_icon_save at 2130903279, because "me_"
	 * sorts before "men". Every me_ field therefore falls below 2130903280.
	 */
	public static final int menu_bg = 2130903280;

	public static final int message = 2130903281;

	public static final int message_empty_icon_infor = 2130903282;

	public static final int month_buy = 2130903283;

	public static final int msg_bottom_bg = 2130903284;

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

	public static final int next_step = 2130903296;

	public static final int orange_brush_normal = 2130903297;

	public static final int orange_brush_pressed = 2130903298;

	public static final int p_down_normal = 2130903299;

	public static final int p_down_push = 2130903300;

	public static final int p_middle_normal = 2130903301;

	public static final int p_middle_push = 2130903302;

	public static final int p_up_normal = 2130903303;

	public static final int p_up_push = 2130903304;

	public static final int people = 2130903305;

	public static final int play_dictation_seekbar_style = 2130903306;

	public static final int player = 2130903307;

	/**
	 * pop_line (2130903308) precedes popmenu_bg (2130903309) because '_' sorts before a letter.
	 * The same reason puts play_dictation_seekbar_style (2130903306) ahead of player (2130903307).
	 */
	public static final int pop_line = 2130903308;

	public static final int popmenu_bg = 2130903309;

	public static final int public_btn_enter = 2130903310;

	public static final int purple_brush_normal = 2130903311;

	public static final int purple_brush_pressed = 2130903312;

	public static final int pyp_tool_bg = 2130903313;

	public static final int red_brush_normal = 2130903314;

	public static final int red_brush_pressed = 2130903315;

	public static final int relation_head_bg = 2130903316;

	public static final int relation_menu_nor = 2130903317;

	public static final int relation_menu_sel = 2130903318;

	public static final int report = 2130903319;

	public static final int results_icon_fraction = 2130903320;

	public static final int scan_bg_book = 2130903321;

	public static final int scan_btn_answer_card_checked = 2130903322;

	/**
	 * Three-state groups sort as checked, normal, press, so scan_btn_answer_card spans 2130903322
	 * to 2130903324 and scan_btn_card spans 2130903325 to 2130903327. In each group the normal id
	 * is the checked id + 1 and the press id is the checked id + 2.
	 */
	public static final int scan_btn_answer_card_normal = 2130903323;

	public static final int scan_btn_answer_card_press = 2130903324;

	public static final int scan_btn_card_checked = 2130903325;

	public static final int scan_btn_card_normal = 2130903326;

	public static final int scan_btn_card_press = 2130903327;

	public static final int scan_btn_return_default = 2130903328;

	public static final int scan_btn_return_touch = 2130903329;

	public static final int scan_close_default = 2130903330;

	public static final int scan_close_pressed = 2130903331;

	public static final int scan_ico = 2130903332;

	public static final int scan_icon_lamp = 2130903333;

	public static final int scan_icon_return = 2130903334;

	public static final int scan_line = 2130903335;

	public static final int scan_selected_upward = 2130903336;

	public static final int score_green = 2130903337;

	public static final int score_red = 2130903338;

	public static final int score_yellow = 2130903339;

	public static final int search_close_normal = 2130903340;

	public static final int search_close_select = 2130903341;

	/**
	 * The four service icons fill 2130903342 to 2130903345 in spelling order, not counting order.
	 * Adding 1 to service_icon_one (2130903343) gives service_icon_three (2130903344), and
	 * service_icon_four holds the lowest id of the four.
	 */
	public static final int service_icon_four = 2130903342;

	public static final int service_icon_one = 2130903343;

	public static final int service_icon_three = 2130903344;

	public static final int service_icon_tow = 2130903345;

	public static final int service_list = 2130903346;

	public static final int setting = 2130903347;

	public static final int single_mouth = 2130903348;

	public static final int sound_play_normal = 2130903349;

	public static final int sound_record = 2130903350;

	public static final int sound_stop_normal = 2130903351;

	/**
	 * anim_n equals 2130903351 + n for n from 1 to 5, so the five frames are contiguous and
	 * ascending. state_img_play follows at 2130903357 because "stat_" sorts before "state".
	 */
	public static final int stat_sys_download_anim1 = 2130903352;

	public static final int stat_sys_download_anim2 = 2130903353;

	public static final int stat_sys_download_anim3 = 2130903354;

	public static final int stat_sys_download_anim4 = 2130903355;

	public static final int stat_sys_download_anim5 = 2130903356;

	public static final int state_img_play = 2130903357;

	public static final int state_img_record = 2130903358;

	public static final int tishi_normal = 2130903359;

	public static final int tishi_push = 2130903360;

	public static final int turn_normal = 2130903361;

	public static final int turn_push = 2130903362;

	public static final int video_child_question = 2130903363;

	public static final int video_front1 = 2130903364;

	public static final int video_front2 = 2130903365;

	public static final int video_front3 = 2130903366;

	/**
	 * This entry is 2130903367, ahead of video_green_frame (2130903369), because "gra" sorts
	 * before "gre". video_nograsp0 and video_nograsp1 land far below it, at 2130903375 and
	 * 2130903376.
	 */
	public static final int video_grasp0 = 2130903367;

	public static final int video_grasp1 = 2130903368;

	public static final int video_green_frame = 2130903369;

	public static final int video_green_frame1 = 2130903370;

	public static final int video_happy = 2130903371;

	public static final int video_happy1 = 2130903372;

	public static final int video_icon = 2130903373;

	public static final int video_jihe_icon = 2130903374;

	public static final int video_nograsp0 = 2130903375;

	public static final int video_nograsp1 = 2130903376;

	public static final int video_nohappy = 2130903377;

	public static final int video_nohappy1 = 2130903378;

	public static final int video_pic_icon = 2130903379;

	public static final int video_red_frame = 2130903380;

	public static final int video_red_frame1 = 2130903381;

	public static final int video_select0 = 2130903382;

	public static final int video_select1 = 2130903383;

	public static final int video_tihao = 2130903384;

	public static final int video_tihao_icon = 2130903385;

	public static final int wallet = 2130903386;

	public static final int white_brush_normal = 2130903387;

	public static final int white_brush_pressed = 2130903388;

	public static final int xiangji1 = 2130903389;

	public static final int xiangji2 = 2130903390;

	public static final int xiaoxi_icon = 2130903391;

	public static final int xiaoxizhuangtai = 2130903392;

	public static final int yellow_brush_normal = 2130903393;

	public static final int yellow_brush_pressed = 2130903394;

	public static final int yuanjiao = 2130903395;

	/**
	 * This is the last literal, 2130903396, which is 356 above about_icon. That gives 357 literal
	 * fields, and no value from 2130903040 to 2130903396 is skipped or used twice.
	 */
	public static final int zxing_line = 2130903396;


	/** Named by callers but missing from the table above: taken from the generated R. */
	public static final int dialog_floor_selector = R.drawable.dialog_floor_selector;

	/**
	 * Unlike the literal entries, this value is whatever R.drawable.btn_scan_qrcode_selector holds
	 * when this class is compiled. It counts as a constant variable, and can be used as a switch
	 * label, only if that R field is itself a static final field with a constant initialiser.
	 */
	public static final int btn_scan_qrcode_selector = R.drawable.btn_scan_qrcode_selector;

	/**
	 * The position-based formula used for the literal table (2130903040 plus the field's
	 * zero-based position) does not apply here or to the two fields above. Each of these three
	 * takes only its matching R.drawable value, whatever number that turns out to be.
	 */
	public static final int btn_scan_tack_pic_selector = R.drawable.btn_scan_tack_pic_selector;
}
