/*
 * Video explanation screen. It supplies its layout id and finds the container through the
 * BaseActivity hooks. loadData parses the explanation data and then appends a fixed sequence of
 * item views, built by VideoExplanationViewFactory, to the container.
 */
package com.caldario.epaper.modules.viedoexplantion;

import android.view.View;
import android.view.ViewGroup;

import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.modules.viedoexplantion.bean.PlainBean;
import com.caldario.epaper.modules.viedoexplantion.bean.TextBean;
import com.caldario.mobilelib.ui.BaseActivity;

/**
 * 视频解析页面
 *
 */
public class ViedoExplationActivity extends BaseActivity {
  private PlainBean explanationData;
  private TextBean explanationHandler;
  private ViewGroup container;

  @Override
  protected int setView() {
    return LayoutIds.activity_viedo_explantion;
  }

  @Override
  protected void findViews() {
    // The container must be found before addExplanationViews runs, since every view is added to
    // it.
    container = (ViewGroup) findViewById(ResourceIds.viedo_explantion_lay);
  }

  @Override
  protected void initEvent() {

  }

  @Override
  protected void init() {

  }

  @Override
  protected void loadData() {
    // The data is loaded before the views are added.
    explanationData = VideoDataLoader.loadExplanationData();
    addExplanationViews();
  }

  /**
   * 依次添加各类型的解析View
   */
  public void addExplanationViews() {
    // Go by the type, not the local names. Types 1, 2, 4, 5 and 6 give, in this order, a
    // GraspStateItem, NullViewFactory, ClozeBlankRedItem, TitleTwoFactory and TitleThreeFactory
    // view, each with isGive set to true.
    View ViewTitleOne = VideoExplanationViewFactory.createView(explanationHandler, VideoExplanationViewFactory.VIEW_TYPE_1, this, true);
    container.addView(ViewTitleOne);
    View NullView = VideoExplanationViewFactory.createView(explanationHandler, VideoExplanationViewFactory.VIEW_TYPE_2, this, true);
    // createView returns null when selection or building fails, so this view is added only when
    // one was built.
    if (NullView != null) container.addView(NullView);
    View ClozeBlankGrayFactory = VideoExplanationViewFactory.createView(explanationHandler, VideoExplanationViewFactory.VIEW_TYPE_4, this, true);
    container.addView(ClozeBlankGrayFactory);
    View ClozeBlankRedFactory = VideoExplanationViewFactory.createView(explanationHandler, VideoExplanationViewFactory.VIEW_TYPE_5, this, true);
    container.addView(ClozeBlankRedFactory);
    View TitleTwoFactory = VideoExplanationViewFactory.createView(explanationHandler, VideoExplanationViewFactory.VIEW_TYPE_6, this, true);
    container.addView(TitleTwoFactory);

  }


}
