/*
 * Maps an integer view type to a view factory and builds an explanation item view with it.
 * createView first lets selectHandler replace the shared currentHandler with a new factory for a
 * known type, then calls that factory with the data, context and isGive flag. An unknown type
 * keeps whichever factory was chosen last, so the result depends on call order. Any exception is
 * logged with its type and becomes a null view.
 */
package com.caldario.epaper.modules.viedoexplantion;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.caldario.epaper.modules.viedoexplantion.view.ClozeBlankGrayItem;
import com.caldario.epaper.modules.viedoexplantion.view.ClozeBlankRedItem;
import com.caldario.epaper.modules.viedoexplantion.view.CompositionWritingItem;
import com.caldario.epaper.modules.viedoexplantion.view.GraspStateItem;
import com.caldario.epaper.modules.viedoexplantion.view.NullViewFactory;
import com.caldario.epaper.modules.viedoexplantion.view.TitleOneFactory;
import com.caldario.epaper.modules.viedoexplantion.view.TitleTextItem;
import com.caldario.epaper.modules.viedoexplantion.view.TitleThreeFactory;
import com.caldario.epaper.modules.viedoexplantion.view.TitleTwoFactory;

import java.util.LinkedList;
import java.util.List;

public final class VideoExplanationViewFactory {
  private static final String TAG = VideoExplanationViewFactory.class.getSimpleName();
  /**
   * Filled once by the static block below with seven factory classes.
   */
  private static final List<Class<? extends ExerciseViewFactory>> handlerClasses = new LinkedList<Class<? extends ExerciseViewFactory>>();
  /**
   * Shared by every call; it holds the factory built for the latest known type.
   */
  private static ExerciseViewFactory currentHandler;
  /**
   * Types 1 to 6, 8 and 9 each map to one factory in selectHandler; 7 and any other value have no
   * case.
   */
  public static final int VIEW_TYPE_1 = 1;
  public static final int VIEW_TYPE_2 = 2;
  public static final int VIEW_TYPE_3 = 3;
  public static final int VIEW_TYPE_4 = 4;
  public static final int VIEW_TYPE_5 = 5;
  public static final int VIEW_TYPE_6 = 6;
  public static final int VIEW_TYPE_8 = 8;
  public static final int VIEW_TYPE_9 = 9;

  static {
    handlerClasses.add(ClozeBlankGrayItem.class);
    handlerClasses.add(GraspStateItem.class);
    handlerClasses.add(TitleOneFactory.class);
    handlerClasses.add(TitleTwoFactory.class);
    handlerClasses.add(TitleThreeFactory.class);
    handlerClasses.add(TitleTextItem.class);
    handlerClasses.add(CompositionWritingItem.class);
  }

  public static View createView(Object data, int type, Context context, Boolean isGive) {
    View convertView = null;
    try {
      selectHandler(type);
      // If no known type has been selected yet, currentHandler is null here, and the
      // NullPointerException is caught below. Example: a first call with type 7 returns null, but
      // after a type-3 call, type 7 builds a ClozeBlankGrayItem view.
      convertView = currentHandler.createView(data, context, isGive);
    } catch (Exception e) {
      Log.e(TAG, "createView failed for type " + type, e);
    }
    return convertView;
  }

  /**
   * 根据类型选择视图工厂，未知类型时沿用上一次的工厂
   */
  private static void selectHandler(int type) {
    // Each known type creates a fresh factory instance on every call.
    switch (type) {
      case VIEW_TYPE_1:
        currentHandler = new GraspStateItem();
        break;
      case VIEW_TYPE_2:
        currentHandler = new NullViewFactory();
        break;
      case VIEW_TYPE_3:
        currentHandler = new ClozeBlankGrayItem();
        break;
      case VIEW_TYPE_4:
        currentHandler = new ClozeBlankRedItem();
        break;
      case VIEW_TYPE_5:
        currentHandler = new TitleTwoFactory();
        break;
      case VIEW_TYPE_6:
        currentHandler = new TitleThreeFactory();
        break;
      case VIEW_TYPE_8:
        currentHandler = new TitleOneFactory();
        break;
      case VIEW_TYPE_9:
        currentHandler = new CompositionWritingItem();
        break;
      // The previous factory stays selected.
      default:
        break;
    }
  }
}
