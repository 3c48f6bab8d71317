/*
 * Handles an add click on an e-paper item. When the device is online it starts AddBookActivity's
 * addBook; otherwise it shows the activity's error dialog. Clicks are throttled through the
 * activity's shared lastLoadTime.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.view.View;

import com.caldario.epaper.modules.epaper.adapter.OnAddClickListener;
import com.caldario.epaper.modules.epaper.bean.EpaperInfo;
import com.caldario.libs.utils.CWLog;
import com.caldario.libs.utils.NetworkUtils;

class AddBookClickListener implements OnAddClickListener {
  final AddBookActivity activity;

  AddBookClickListener(AddBookActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAddClick(View v, EpaperInfo epaperInfo) {
    // ignore repeated clicks within 1.5 seconds
    if ((System.currentTimeMillis() - activity.lastLoadTime) > 1500L) {
      // The time is stored before the network check, so an offline click also starts a new window.
      // The log call below runs on every click, throttled or not.
      activity.lastLoadTime = System.currentTimeMillis();
      if (NetworkUtils.isOnline()) {
        activity.addBook(epaperInfo);
      } else {
        activity.showErrorDialog();
      }
    }
    CWLog.e("TAT", "Button点击事件 02");
  }
}
