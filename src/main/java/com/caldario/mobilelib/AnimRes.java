/*
 * Holds only int constants; being static final primitives, they are inlined into callers at
 * compile time, so a changed value takes effect only after callers recompile.
 */
package com.caldario.mobilelib;

public final class AnimRes
{
  public static final int all_menu_in = 2131034118;
  public static final int all_menu_out = 2131034119;
  public static final int bottom_enter = 2131034120;
  public static final int bottom_exit = 2131034121;
  public static final int dialog_dismiss = 2131034123;
  public static final int dialog_show = 2131034124;
  public static final int focus_anim = 2131034127;
  public static final int right_enter = 2131034131;
}
