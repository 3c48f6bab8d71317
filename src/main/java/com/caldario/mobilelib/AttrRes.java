/*
 * Holds only int constants, listed by name in alphabetical order while their values follow no such
 * order. As compile-time constants they are inlined into callers, so changed values need callers
 * recompiled.
 */
package com.caldario.mobilelib;

public final class AttrRes
{
  /**
   * All forty-two values are distinct, so any of them can share one switch statement as case
   * labels.
   */
  public static final int buffering_image = 2130772127;
  public static final int layoutManager = 2130772102;
  public static final int max_bar = 2130772083;
  public static final int menus = 2130772132;
  public static final int metaButtonBarButtonStyle = 2130772058;
  public static final int metaButtonBarStyle = 2130772057;
  public static final int microphone_color = 2130772121;
  public static final int microphone_image = 2130772123;
  public static final int microphone_stroke = 2130772122;
  public static final int mlpb_arrow_height = 2130772066;
  public static final int mlpb_arrow_width = 2130772065;
  public static final int mlpb_background_color = 2130772060;
  public static final int mlpb_enable_circle_background = 2130772064;
  public static final int mlpb_inner_radius = 2130772059;
  public static final int mlpb_max = 2130772068;
  public static final int mlpb_progress = 2130772067;
  public static final int mlpb_progress_color = 2130772061;
  public static final int mlpb_progress_stoke_width = 2130772062;
  public static final int mlpb_progress_text_color = 2130772070;
  public static final int mlpb_progress_text_size = 2130772069;
  public static final int mlpb_progress_text_visibility = 2130772071;
  public static final int mlpb_show_arrow = 2130772063;
  public static final int numberProgressBarStyle = 2130772118;
  public static final int picSpace = 2130772124;
  public static final int progress_bar = 2130772082;
  public static final int progress_color = 2130772126;
  public static final int progress_reached_bar_height = 2130772086;
  public static final int progress_reached_color = 2130772085;
  public static final int progress_text_color = 2130772089;
  public static final int progress_text_offset = 2130772090;
  public static final int progress_text_size = 2130772088;
  public static final int progress_text_visibility = 2130772091;
  public static final int progress_unreached_bar_height = 2130772087;
  public static final int progress_unreached_color = 2130772084;
  public static final int reverseLayout = 2130772104;
  public static final int selector_background = 2130772133;
  public static final int sound_play = 2130772129;
  public static final int sound_stop = 2130772130;
  public static final int sound_text_size = 2130772131;
  public static final int spanCount = 2130772103;
  public static final int stackFromEnd = 2130772105;
  public static final int stroke = 2130772128;
}
