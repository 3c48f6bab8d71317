/*
 * Maps style names to fixed int values so that other code can refer to each style through a named
 * constant rather than a raw number. Every member is a public static final int; there are no
 * methods and no instance state, so no call order matters. Most fields get their value in the
 * declaration, but five are declared without one and are set in the static block at the end.
 * Fields appear in name order, with upper-case names before lower-case ones, not in value order,
 * so neighbouring fields need not hold neighbouring numbers.
 */
package com.caldario.epaper;

/**
 * Holds only static constants, so callers read fields directly, for example StyleIds.AppTheme; the
 * final modifier stops subclassing but does not stop instantiation, since no constructor is
 * declared.
 */
public final class StyleIds 
{
	/**
	 * Fields initialised with a literal like this are compile-time constants, so javac copies the
	 * number into every class that reads them; changing a value here only reaches callers that are
	 * recompiled as well.
	 */
	public static final int AppBaseTheme = 2131427395;
	/**
	 * Declared without an initialiser, so this is not a compile-time constant and the static block
	 * must assign it exactly once, or the class will not compile. Readers get 2131427396 at run
	 * time, which falls between AppBaseTheme (2131427395) and BookcaseDialogStyle (2131427397).
	 */
	public static final int AppTheme;
	public static final int BookcaseDialogStyle = 2131427397;
	/**
	 * Set to 2131427398 in the static block, which fills the gap between BookcaseDialogStyle
	 * (2131427397) and ButtonBar (2131427399). As it is not a constant expression, it cannot be
	 * used as a switch case label or an annotation value, unlike its neighbours.
	 */
	public static final int BookcaseDialogStyle2;
	public static final int ButtonBar = 2131427399;
	public static final int ButtonBarButton = 2131427400;
	/**
	 * The value order breaks from the name order here: these two hold 2131427330 and 2131427331,
	 * well below the 2131427399 and 2131427400 of the ButtonBar entries just above, so no value
	 * can be inferred from a field's position.
	 */
	public static final int FullscreenActionBarStyle = 2131427330;
	public static final int FullscreenTheme = 2131427331;
	public static final int MyDialogStyle = 2131427401;
	public static final int MyDialogStyle2 = 2131427402;
	public static final int MyDialogStyle3 = 2131427403;
	/**
	 * Assigned 2131427404 in the static block, between MyDialogStyle3 (2131427403) and the next
	 * field (2131427405); reading it forces this class to be initialised, whereas reading a
	 * literal-initialised field does not.
	 */
	public static final int MyDialogStyle_Dim;
	/**
	 * From here down, the Base and non-Base names are spread over two value runs; for example, the
	 * Base SearchResult subtitle and title hold 2131427340 and 2131427341, while the plain
	 * SearchResult subtitle and title further down hold 2131427412 and 2131427413.
	 */
	public static final int TextAppearance_AppCompat_Base_CompactMenu_Dialog = 2131427405;
	public static final int TextAppearance_AppCompat_Base_SearchResult = 2131427406;
	public static final int TextAppearance_AppCompat_Base_SearchResult_Subtitle = 2131427340;
	public static final int TextAppearance_AppCompat_Base_SearchResult_Title = 2131427341;
	public static final int TextAppearance_AppCompat_Base_Widget_PopupMenu_Large = 2131427342;
	public static final int TextAppearance_AppCompat_Base_Widget_PopupMenu_Small = 2131427343;
	public static final int TextAppearance_AppCompat_Light_Base_SearchResult = 2131427407;
	public static final int TextAppearance_AppCompat_Light_Base_SearchResult_Subtitle = 2131427344;
	public static final int TextAppearance_AppCompat_Light_Base_SearchResult_Title = 2131427345;
	public static final int TextAppearance_AppCompat_Light_Base_Widget_PopupMenu_Large = 2131427346;
	public static final int TextAppearance_AppCompat_Light_Base_Widget_PopupMenu_Small = 2131427347;
	public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2131427408;
	public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 2131427409;
	public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131427410;
	public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131427411;
	public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 2131427412;
	public static final int TextAppearance_AppCompat_SearchResult_Title = 2131427413;
	public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131427414;
	public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131427415;
	public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131427416;
	public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 2131427417;
	public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131427418;
	public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131427419;
	public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2131427420;
	public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 2131427421;
	public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2131427422;
	/**
	 * The Base ActionBar and ActionMode entries run 2131427348 to 2131427356 in step with their
	 * names, one apart each, while their non-Base counterparts above sit at 2131427414 to
	 * 2131427422.
	 */
	public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Menu = 2131427348;
	public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Subtitle = 2131427349;
	public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Subtitle_Inverse = 2131427350;
	public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Title = 2131427351;
	public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Title_Inverse = 2131427352;
	public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Subtitle = 2131427353;
	public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Subtitle_Inverse = 2131427354;
	public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Title = 2131427355;
	public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Title_Inverse = 2131427356;
	public static final int TextAppearance_AppCompat_Widget_Base_DropDownItem = 2131427423;
	public static final int TextAppearance_AppCompat_Widget_DropDownItem = 2131427424;
	public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131427425;
	public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131427426;
	public static final int TextAppearance_Widget_AppCompat_Base_ExpandedMenu_Item = 2131427427;
	public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131427428;
	/**
	 * Theme entries follow; Theme_AppCompat through Theme_AppCompat_Light_DialogWhenLarge rise by
	 * one each, from 2131427429 to 2131427437.
	 */
	public static final int Theme_AppCompat = 2131427429;
	public static final int Theme_AppCompat_Base_CompactMenu = 2131427430;
	public static final int Theme_AppCompat_Base_CompactMenu_Dialog = 2131427431;
	public static final int Theme_AppCompat_CompactMenu = 2131427432;
	public static final int Theme_AppCompat_CompactMenu_Dialog = 2131427433;
	public static final int Theme_AppCompat_DialogWhenLarge = 2131427434;
	public static final int Theme_AppCompat_Light = 2131427435;
	public static final int Theme_AppCompat_Light_DarkActionBar = 2131427436;
	public static final int Theme_AppCompat_Light_DialogWhenLarge = 2131427437;
	public static final int Theme_Base = 2131427332;
	public static final int Theme_Base_AppCompat = 2131427357;
	/**
	 * This DialogWhenLarge theme and its Light form two lines below hold 2131427328 and
	 * 2131427329, while the matching _Base entries hold 2131427358 and 2131427361, so a name
	 * ending in _Base is not simply its parent's value plus one.
	 */
	public static final int Theme_Base_AppCompat_DialogWhenLarge = 2131427328;
	public static final int Theme_Base_AppCompat_DialogWhenLarge_Base = 2131427358;
	public static final int Theme_Base_AppCompat_Dialog_FixedSize = 2131427333;
	public static final int Theme_Base_AppCompat_Dialog_Light_FixedSize = 2131427334;
	public static final int Theme_Base_AppCompat_Light = 2131427359;
	public static final int Theme_Base_AppCompat_Light_DarkActionBar = 2131427360;
	public static final int Theme_Base_AppCompat_Light_DialogWhenLarge = 2131427329;
	public static final int Theme_Base_AppCompat_Light_DialogWhenLarge_Base = 2131427361;
	public static final int Theme_Base_Light = 2131427335;
	public static final int Theme_Dialog_NoTitle = 2131427438;
	public static final int Widget_AppCompat_ActionBar = 2131427439;
	public static final int Widget_AppCompat_ActionBar_Solid = 2131427440;
	public static final int Widget_AppCompat_ActionBar_TabBar = 2131427441;
	public static final int Widget_AppCompat_ActionBar_TabText = 2131427442;
	public static final int Widget_AppCompat_ActionBar_TabView = 2131427443;
	public static final int Widget_AppCompat_ActionButton = 2131427444;
	public static final int Widget_AppCompat_ActionButton_CloseMode = 2131427445;
	public static final int Widget_AppCompat_ActionButton_Overflow = 2131427446;
	public static final int Widget_AppCompat_ActionMode = 2131427447;
	public static final int Widget_AppCompat_ActivityChooserView = 2131427448;
	public static final int Widget_AppCompat_AutoCompleteTextView = 2131427449;
	/**
	 * Widget entries with Base in the name mostly take values in the 2131427362 to 2131427394 run,
	 * while those without mostly take values from 2131427439 upward;
	 * Widget_AppCompat_Base_ActionMode, at 2131427450, is among the exceptions.
	 */
	public static final int Widget_AppCompat_Base_ActionBar = 2131427362;
	public static final int Widget_AppCompat_Base_ActionBar_Solid = 2131427363;
	public static final int Widget_AppCompat_Base_ActionBar_TabBar = 2131427364;
	public static final int Widget_AppCompat_Base_ActionBar_TabText = 2131427365;
	public static final int Widget_AppCompat_Base_ActionBar_TabView = 2131427366;
	public static final int Widget_AppCompat_Base_ActionButton = 2131427367;
	public static final int Widget_AppCompat_Base_ActionButton_CloseMode = 2131427368;
	public static final int Widget_AppCompat_Base_ActionButton_Overflow = 2131427369;
	public static final int Widget_AppCompat_Base_ActionMode = 2131427450;
	public static final int Widget_AppCompat_Base_ActivityChooserView = 2131427370;
	public static final int Widget_AppCompat_Base_AutoCompleteTextView = 2131427336;
	public static final int Widget_AppCompat_Base_DropDownItem_Spinner = 2131427371;
	public static final int Widget_AppCompat_Base_ListPopupWindow = 2131427372;
	public static final int Widget_AppCompat_Base_ListView_DropDown = 2131427373;
	public static final int Widget_AppCompat_Base_ListView_Menu = 2131427374;
	public static final int Widget_AppCompat_Base_PopupMenu = 2131427375;
	public static final int Widget_AppCompat_Base_ProgressBar = 2131427337;
	public static final int Widget_AppCompat_Base_ProgressBar_Horizontal = 2131427338;
	public static final int Widget_AppCompat_Base_Spinner = 2131427376;
	public static final int Widget_AppCompat_DropDownItem_Spinner = 2131427451;
	public static final int Widget_AppCompat_Light_ActionBar = 2131427452;
	public static final int Widget_AppCompat_Light_ActionBar_Solid = 2131427453;
	public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131427454;
	public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2131427455;
	public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131427456;
	public static final int Widget_AppCompat_Light_ActionBar_TabText = 2131427457;
	public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131427458;
	public static final int Widget_AppCompat_Light_ActionBar_TabView = 2131427459;
	public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131427460;
	public static final int Widget_AppCompat_Light_ActionButton = 2131427461;
	public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 2131427462;
	public static final int Widget_AppCompat_Light_ActionButton_Overflow = 2131427463;
	public static final int Widget_AppCompat_Light_ActionMode_Inverse = 2131427464;
	public static final int Widget_AppCompat_Light_ActivityChooserView = 2131427465;
	public static final int Widget_AppCompat_Light_AutoCompleteTextView = 2131427466;
	public static final int Widget_AppCompat_Light_Base_ActionBar = 2131427377;
	public static final int Widget_AppCompat_Light_Base_ActionBar_Solid = 2131427378;
	public static final int Widget_AppCompat_Light_Base_ActionBar_Solid_Inverse = 2131427379;
	public static final int Widget_AppCompat_Light_Base_ActionBar_TabBar = 2131427380;
	public static final int Widget_AppCompat_Light_Base_ActionBar_TabBar_Inverse = 2131427381;
	public static final int Widget_AppCompat_Light_Base_ActionBar_TabText = 2131427382;
	public static final int Widget_AppCompat_Light_Base_ActionBar_TabText_Inverse = 2131427383;
	public static final int Widget_AppCompat_Light_Base_ActionBar_TabView = 2131427384;
	public static final int Widget_AppCompat_Light_Base_ActionBar_TabView_Inverse = 2131427385;
	public static final int Widget_AppCompat_Light_Base_ActionButton = 2131427386;
	public static final int Widget_AppCompat_Light_Base_ActionButton_CloseMode = 2131427387;
	public static final int Widget_AppCompat_Light_Base_ActionButton_Overflow = 2131427388;
	public static final int Widget_AppCompat_Light_Base_ActionMode_Inverse = 2131427389;
	public static final int Widget_AppCompat_Light_Base_ActivityChooserView = 2131427467;
	public static final int Widget_AppCompat_Light_Base_AutoCompleteTextView = 2131427339;
	public static final int Widget_AppCompat_Light_Base_DropDownItem_Spinner = 2131427390;
	public static final int Widget_AppCompat_Light_Base_ListPopupWindow = 2131427391;
	public static final int Widget_AppCompat_Light_Base_ListView_DropDown = 2131427392;
	public static final int Widget_AppCompat_Light_Base_PopupMenu = 2131427393;
	public static final int Widget_AppCompat_Light_Base_Spinner = 2131427394;
	public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 2131427468;
	public static final int Widget_AppCompat_Light_ListPopupWindow = 2131427469;
	public static final int Widget_AppCompat_Light_ListView_DropDown = 2131427470;
	public static final int Widget_AppCompat_Light_PopupMenu = 2131427471;
	public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2131427472;
	public static final int Widget_AppCompat_ListPopupWindow = 2131427473;
	public static final int Widget_AppCompat_ListView_DropDown = 2131427474;
	public static final int Widget_AppCompat_ListView_Menu = 2131427475;
	public static final int Widget_AppCompat_PopupMenu = 2131427476;
	public static final int Widget_AppCompat_ProgressBar = 2131427477;
	public static final int Widget_AppCompat_ProgressBar_Horizontal = 2131427478;
	public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2131427479;
	/**
	 * Lower-case names sort after every upper-case one, so these come last even though their
	 * values simply continue the sequence, starting at 2131427480 and mostly rising by one per
	 * line.
	 */
	public static final int app_theme = 2131427480;
	public static final int custom_checkbox_theme = 2131427481;
	public static final int dialogWindowAnim = 2131427482;
	public static final int dialog_bottom_style = 2131427483;
	/**
	 * Left without an initialiser; the static block sets it to 2131427484, which sits between
	 * dialog_bottom_style (2131427483) and downLinearLayout (2131427485).
	 */
	public static final int dialog_teacher_comment;
	public static final int downLinearLayout = 2131427485;
	public static final int downbtn = 2131427486;
	public static final int graff_menus = 2131427487;
	public static final int indicate_text = 2131427488;
	public static final int libs_cw_dialog = 2131427489;
	public static final int listView_divider_style = 2131427490;
	public static final int listen_speak_dialog = 2131427491;
	public static final int listen_speak_question_item = 2131427492;
	/**
	 * Left without an initialiser; the static block sets it to 2131427493, between
	 * listen_speak_question_item (2131427492) and read_choose_dialog_text (2131427494).
	 */
	public static final int read_choose_dialog;
	public static final int read_choose_dialog_text = 2131427494;
	public static final int repeat_read_btn = 2131427495;
	public static final int set_checkbox_iv = 2131427496;
	public static final int setting_tv = 2131427497;
	public static final int study_report_iv_left = 2131427498;
	public static final int study_report_iv_right = 2131427499;
	public static final int study_report_tv = 2131427500;
	public static final int take_photo_btn = 2131427501;
	public static final int video_icon = 2131427502;
	public static final int vodEditText = 2131427503;
	public static final int vodTextView = 2131427504;
	public static final int welcome_window_in_out = 2131427505;
	public static final int window_in_out = 2131427506;
	/**
	 * Last declared field; at 2131427507 it continues the run of one-apart values held by the
	 * lower-case names above.
	 */
	public static final int zoom_style_fullscreen = 2131427507;

	/**
	 * Runs once, when the class is first initialised, and gives the five blank finals their
	 * values; each one must be assigned exactly once here for the class to compile, and any new
	 * field declared without an initialiser must be added here too.
	 */
	static
	{
		// Each assignment restores the one-step sequence around its field; for example, AppTheme
		// becomes 2131427396, one above AppBaseTheme and one below BookcaseDialogStyle.
		AppTheme = 2131427396;
		BookcaseDialogStyle2 = 2131427398;
		MyDialogStyle_Dim = 2131427404;
		dialog_teacher_comment = 2131427484;
		read_choose_dialog = 2131427493;
	}
}
