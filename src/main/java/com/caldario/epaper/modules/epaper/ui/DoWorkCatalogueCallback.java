package com.caldario.epaper.modules.epaper.ui;

import com.caldario.mobilelib.callback.RequestCallback;
import com.caldario.mobilelib.bean.Main;

class DoWorkCatalogueCallback extends RequestCallback {
  final DoWorkBrowerActivity activity;

  DoWorkCatalogueCallback(DoWorkBrowerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void failed(int resultCode, Object arg1) {
  }

  @Override
  public void failed(Object arg0) {
    // arg0 must be an Integer. A coded failure is ignored.
    activity.showToastError(((Integer) arg0).intValue());
  }

  @Override
  public void success(Object arg0) {
    // Skips loading once the activity is finishing.
    if (!activity.isFinishing()) {
      Main main = (Main) arg0;
      activity.loadAnswerFile(main.getCatalogueFile());
    }
  }
}
