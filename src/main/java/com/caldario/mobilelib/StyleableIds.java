/*
 * Holds attribute id arrays, one per styleable, each followed by constants giving the position of
 * every attribute inside that array, so a value read from a typed-attribute result built from the
 * array is fetched by its constant rather than by the raw id. Every array's index constants cover
 * 0 through length minus one with no gaps, and the ids in each array stay in ascending order.
 */
package com.caldario.mobilelib;

/**
 * Styleable attribute id arrays and the index of each attribute within them.
 */
public final class StyleableIds {
    /**
     * Two entries; the index constants below place metaButtonBarStyle at the first id and
     * metaButtonBarButtonStyle at the second.
     */
    public static final int[] ButtonBarContainerTheme = {
            2130772057, 2130772058
    };
    public static final int ButtonBarContainerTheme_metaButtonBarButtonStyle = 1;
    public static final int ButtonBarContainerTheme_metaButtonBarStyle = 0;
    /**
     * Thirteen ids, indexed 0 to 12 by the constants below.
     */
    public static final int[] CircleProgressBar = {
            2130772059, 2130772060, 2130772061, 2130772062, 2130772063, 2130772064,
            2130772065, 2130772066, 2130772067, 2130772068, 2130772069, 2130772070,
            2130772071
    };
    /**
     * Index constants are listed by name, not by position, and they name array slots, not ids:
     * mlpb_max = 9 picks the tenth entry, 2130772068, while mlpb_inner_radius = 0 picks
     * 2130772059.
     */
    public static final int CircleProgressBar_mlpb_arrow_height = 7;
    public static final int CircleProgressBar_mlpb_arrow_width = 6;
    public static final int CircleProgressBar_mlpb_background_color = 1;
    public static final int CircleProgressBar_mlpb_enable_circle_background = 5;
    public static final int CircleProgressBar_mlpb_inner_radius = 0;
    public static final int CircleProgressBar_mlpb_max = 9;
    public static final int CircleProgressBar_mlpb_progress = 8;
    public static final int CircleProgressBar_mlpb_progress_color = 2;
    public static final int CircleProgressBar_mlpb_progress_stoke_width = 3;
    public static final int CircleProgressBar_mlpb_progress_text_color = 11;
    public static final int CircleProgressBar_mlpb_progress_text_size = 10;
    public static final int CircleProgressBar_mlpb_progress_text_visibility = 12;
    public static final int CircleProgressBar_mlpb_show_arrow = 4;
    /**
     * Ten ids; inserting or removing one shifts the slot of every later attribute, so the index
     * constants below must be renumbered with it.
     */
    public static final int[] NumberProgressBar = {
            2130772082, 2130772083, 2130772084, 2130772085, 2130772086, 2130772087,
            2130772088, 2130772089, 2130772090, 2130772091
    };
    public static final int NumberProgressBar_max_bar = 1;
    public static final int NumberProgressBar_progress_bar = 0;
    public static final int NumberProgressBar_progress_reached_bar_height = 4;
    public static final int NumberProgressBar_progress_reached_color = 3;
    public static final int NumberProgressBar_progress_text_color = 7;
    public static final int NumberProgressBar_progress_text_offset = 8;
    public static final int NumberProgressBar_progress_text_size = 6;
    public static final int NumberProgressBar_progress_text_visibility = 9;
    public static final int NumberProgressBar_progress_unreached_bar_height = 5;
    public static final int NumberProgressBar_progress_unreached_color = 2;
    /**
     * Unlike the other arrays, the first id here is far below the rest, and
     * RecyclerView_android_orientation = 0 points at it.
     */
    public static final int[] RecyclerView = {
            16842948, 2130772102, 2130772103, 2130772104, 2130772105
    };
    public static final int RecyclerView_android_orientation = 0;
    public static final int RecyclerView_layoutManager = 1;
    public static final int RecyclerView_reverseLayout = 3;
    public static final int RecyclerView_spanCount = 2;
    public static final int RecyclerView_stackFromEnd = 4;
    /**
     * Single-entry arrays such as this one have exactly one index constant, and it is 0.
     */
    public static final int[] Themes = {
            2130772118
    };
    public static final int Themes_numberProgressBarStyle = 0;
    public static final int[] microphone = {
            2130772121, 2130772122, 2130772123
    };
    public static final int microphone_microphone_color = 0;
    public static final int microphone_microphone_image = 2;
    public static final int microphone_microphone_stroke = 1;
    public static final int[] multy_pic_view = {
            2130772124
    };
    public static final int multy_pic_view_picSpace = 0;
    /**
     * Six ids indexed 0 to 5; progress_color takes slot 0 and sound_text_size the last slot, 5.
     */
    public static final int[] progress_button = {
            2130772126, 2130772127, 2130772128, 2130772129, 2130772130, 2130772131
    };
    public static final int progress_button_buffering_image = 1;
    public static final int progress_button_progress_color = 0;
    public static final int progress_button_sound_play = 3;
    public static final int progress_button_sound_stop = 4;
    public static final int progress_button_sound_text_size = 5;
    public static final int progress_button_stroke = 2;
    /**
     * relation_menu2_menus reads slot 0 and selector_background reads slot 1.
     */
    public static final int[] relation_menu2 = {
            2130772132, 2130772133
    };
    public static final int relation_menu2_menus = 0;
    public static final int relation_menu2_selector_background = 1;
}
