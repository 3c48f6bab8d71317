/*
 * When avertRepeatOnClick fires, shows the activity's teacherComment as a top hint through
 * DialogUtils.showTopHint, passing DoWorkBrowerActivity as the Context.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.content.Context;
import android.view.View;

import com.caldario.epaper.util.DialogUtils;
import com.caldario.mobilelib.listener.ClickListener;

class DoWorkOpenClickListener extends ClickListener {
  final DoWorkBrowerActivity activity;

  DoWorkOpenClickListener(DoWorkBrowerActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void avertRepeatOnClick(View v) {
    DialogUtils.showTopHint((Context) activity, activity.teacherComment);
  }
}
