/*
 * Finishes the ContentActivity it holds each time avertRepeatOnClick is called, acting as that
 * screen's back action.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.view.View;

import com.caldario.mobilelib.listener.ClickListener;

class BackClickListener extends ClickListener {
  final ContentActivity activity;

  BackClickListener(ContentActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void avertRepeatOnClick(View v) {
    activity.finish();
  }
}
