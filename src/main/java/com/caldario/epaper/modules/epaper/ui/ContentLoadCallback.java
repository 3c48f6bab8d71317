package com.caldario.epaper.modules.epaper.ui;

import android.widget.Toast;

import com.caldario.libs.widget.CWToast;
import com.caldario.mobilelib.callback.RequestCallback;
import com.caldario.mobilelib.bean.Main;

/**
 * On success, loads module data from the catalogue file with its JSON version. A coded failure is
 * ignored.
 */
class ContentLoadCallback extends RequestCallback {
  final ContentActivity activity;

  ContentLoadCallback(ContentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void failed(int resultCode, Object arg1) {
  }

  @Override
  public void failed(Object arg0) {
    // arg0 must be an Integer, or the cast throws.
    CWToast.makeText(activity, ((Integer) arg0).intValue(), Toast.LENGTH_LONG, true).setToastType(0).show();
  }

  @Override
  public void success(Object arg0) {
    Main main = (Main) arg0;
    activity.loadResource(main.getCatalogueFile(), main.getJsonVersion());
  }
}
