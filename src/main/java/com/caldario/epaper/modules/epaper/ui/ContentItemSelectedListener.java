/*
 * Keeps ContentActivity's pager and page label in step with the index gallery: a new selection
 * becomes currentPosition and moves the pager.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.view.View;
import android.widget.AdapterView;

class ContentItemSelectedListener implements AdapterView.OnItemSelectedListener {
  final ContentActivity activity;

  ContentItemSelectedListener(ContentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    if (activity.currentPosition != position) {
      activity.currentPosition = position;
      activity.pager.setCurrentItem(position);
      // activity.position holds the module count, so selecting index 2 of 5 modules shows "3/5".
      activity.titleBar.setRightBtnText(position + 1 + "/" + activity.position);
    }
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {
  }
}
