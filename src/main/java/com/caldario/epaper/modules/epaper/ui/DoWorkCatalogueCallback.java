/*
 * On success, unless the activity is finishing, takes the catalogue file from the returned Main
 * and passes it to DoWorkBrowerActivity.loadAnswerFile.
 */
package com.caldario.epaper.modules.epaper.ui;

import com.caldario.mobilelib.callback.RequestCallback;
import com.caldario.mobilelib.bean.Main;

class DoWorkCatalogueCallback extends RequestCallback {
  final DoWorkBrowerActivity activity;

  DoWorkCatalogueCallback(DoWorkBrowerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void failed(int resultCode, Object data) {
  }

  @Override
  public void failed(Object error) {
    // error must be an Integer. A coded failure is ignored.
    activity.showToastError(((Integer) error).intValue());
  }

  @Override
  public void success(Object data) {
    // Skipping a finishing activity keeps a closing screen from starting another load.
    if (!activity.isFinishing()) {
      Main main = (Main) data;
      activity.loadAnswerFile(main.getCatalogueFile());
    }
  }
}
