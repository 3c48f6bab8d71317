/*
 * Holds only int constants, listed alphabetically by name, and each value is larger than the one
 * before it, so value order matches name order. All values are distinct and can serve together as
 * switch case labels. Being compile-time constants, they are inlined into callers, so changed
 * values need callers recompiled.
 */
package com.caldario.mobilelib;

public final class ColorRes
{
  public static final int black = 2131623946;
  public static final int black_overlay = 2131623947;
  public static final int blue = 2131623948;
  public static final int book_item_selected = 2131623950;
  public static final int bottom_menu_nor_cor = 2131623952;
  /**
   * The eight brush_ constants take consecutive values ending 953 to 960.
   */
  public static final int brush_black = 2131623953;
  public static final int brush_blue = 2131623954;
  public static final int brush_green = 2131623955;
  public static final int brush_orange = 2131623956;
  public static final int brush_purple = 2131623957;
  public static final int brush_rad = 2131623958;
  public static final int brush_white = 2131623959;
  public static final int brush_yellow = 2131623960;
  public static final int camera_bar_bg_color = 2131623961;
  public static final int camera_flashlight_text_color = 2131623962;
  public static final int container_color = 2131623974;
  public static final int cw_popmenu_border = 2131623975;
  public static final int def_line_color = 2131623976;
  public static final int gray = 2131623997;
  public static final int green = 2131623998;
  public static final int green_pressed = 2131623999;
  public static final int homework_color = 2131624001;
  public static final int item_def_press = 2131624003;
  public static final int iv_change_bg_color = 2131624009;
  public static final int libs_dailog_list_text_color = 2131624015;
  public static final int libs_dialog_content_color = 2131624016;
  public static final int libs_dialog_title_color = 2131624017;
  public static final int libs_notificateion_text_color = 2131624018;
  public static final int libs_toast_content_color = 2131624019;
  public static final int main_bg_color = 2131624040;
  public static final int menu_gray = 2131624042;
  public static final int menu_text_color = 2131624043;
  public static final int multy_pic_gray = 2131624044;
  public static final int orange = 2131624045;
  public static final int org_btn = 2131624048;
  public static final int possible_result_points = 2131624049;
  public static final int red = 2131624051;
  public static final int result_view = 2131624058;
  public static final int scan_image_color = 2131624059;
  public static final int scan_top_bar_bg = 2131624060;
  public static final int test_gray = 2131624073;
  public static final int test_gray2 = 2131624074;
  public static final int title_bg_color = 2131624075;
  public static final int title_line_color = 2131624077;
  public static final int title_text_color = 2131624078;
  public static final int tran_white_2 = 2131624079;
  public static final int tran_white_5 = 2131624080;
  public static final int translucence = 2131624081;
  public static final int transparent = 2131624082;
  public static final int unit_preview_item_color = 2131624083;
  public static final int unit_preview_item_color_selected = 2131624084;
  public static final int viewfinder_frame = 2131624085;
  public static final int viewfinder_laser = 2131624086;
  public static final int viewfinder_mask = 2131624087;
  public static final int white = 2131624088;
  public static final int white_transprant_color = 2131624089;
}
