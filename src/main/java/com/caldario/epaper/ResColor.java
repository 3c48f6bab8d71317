/*
 * Mirrors R.color ids from colors.xml under the same names. Each value is a resource id, not an
 * ARGB colour, so passing it straight to setTextColor or a Paint paints an unrelated colour; it
 * has to be resolved through the resources first.
 */
package com.caldario.epaper;

/**
 * 颜色资源 (src/main/res/values/colors.xml).
 */
public final class ResColor {
    public static final int default_text_color = R.color.default_text_color;
    public static final int gray = R.color.gray;
    public static final int green = R.color.green;
    public static final int item_child_title_font = R.color.item_child_title_font;
    public static final int light_gray2 = R.color.light_gray2;
    public static final int red = R.color.red;
    public static final int repeat_read_gray = R.color.repeat_read_gray;
    /**
     * The five score_* entries (blue, green, orange, red, yellow) form one group of colours.
     */
    public static final int score_blue = R.color.score_blue;
    public static final int score_green = R.color.score_green;
    public static final int score_orange = R.color.score_orange;
    public static final int score_red = R.color.score_red;
    public static final int score_yellow = R.color.score_yellow;
    public static final int select_question_gray = R.color.select_question_gray;
    public static final int server_font_color = R.color.server_font_color;
    public static final int tran_white_5 = R.color.tran_white_5;
    /**
     * transparent and tran_white_5 are separate resources; the code here does not relate their
     * values.
     */
    public static final int transparent = R.color.transparent;
    public static final int white = R.color.white;
    public static final int word_blue = R.color.word_blue;
}
