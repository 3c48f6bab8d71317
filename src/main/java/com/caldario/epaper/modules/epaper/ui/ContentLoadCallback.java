/*
 * Handles ContentActivity's main-info request. Success casts data to Main and asks the activity to
 * load its catalogue file at the returned JSON version. The error form shows a long error toast,
 * and coded failures are ignored.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.widget.Toast;

import com.caldario.libs.widget.CWToast;
import com.caldario.mobilelib.callback.RequestCallback;
import com.caldario.mobilelib.bean.Main;

class ContentLoadCallback extends RequestCallback {
  final ContentActivity activity;

  ContentLoadCallback(ContentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void failed(int resultCode, Object data) {
  }

  @Override
  public void failed(Object error) {
    // error must be an Integer, or the cast throws.
    CWToast.makeText(activity, ((Integer) error).intValue(), Toast.LENGTH_LONG, true).setToastType(CWToast.TYPE_ERROR).show();
  }

  @Override
  public void success(Object data) {
    Main main = (Main) data;
    activity.loadResource(main.getCatalogueFile(), main.getJsonVersion());
  }
}
