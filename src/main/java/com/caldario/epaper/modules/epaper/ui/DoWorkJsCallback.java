/*
 * Delivers a loaded result to DoWorkBrowerActivity after StoragePaths.escapeQuotes. When pageType
 * is 1 it calls the page's callback function directly; otherwise it hands the text to
 * loadCorrectAnswer.
 */
package com.caldario.epaper.modules.epaper.ui;

import com.caldario.epaper.util.StoragePaths;
import com.caldario.mobilelib.callback.RequestCallback;

class DoWorkJsCallback extends RequestCallback {
  final DoWorkBrowerActivity activity;

  DoWorkJsCallback(DoWorkBrowerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void success(Object obj) {
    if (!activity.isFinishing() && activity.getWebView() != null) {
      // obj must be non-null here, since toString is called on it.
      String s = obj.toString();
      s = StoragePaths.escapeQuotes(s);
      if (activity.pageType == 1) {
        activity.getWebView().loadUrl("javascript:callback(" + s + ")");
      } else {
        activity.loadCorrectAnswer(s);
      }
    }
  }

  @Override
  public void failed(int resultCode, Object data) {
  };

  @Override
  public void failed(Object obj) {
    activity.showToastError(((Integer) obj).intValue());
  }
}
