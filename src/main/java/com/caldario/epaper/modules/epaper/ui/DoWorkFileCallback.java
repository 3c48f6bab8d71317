/*
 * Passes a loaded file into DoWorkBrowerActivity's WebView by calling the page's JavaScript
 * callback function. The arguments are callbackName, the content (or labelText when set), the
 * answer directory for the activity's uuid, and checkedResource. On the error form it calls the
 * same function with an empty second argument, shows the error and closes the activity. Nothing
 * runs once the activity is finishing.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.text.TextUtils;

import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.util.StoragePaths;
import com.caldario.mobilelib.callback.RequestCallback;

import java.io.File;

class DoWorkFileCallback extends RequestCallback {
  final DoWorkBrowerActivity activity;
  final String callbackName;

  DoWorkFileCallback(DoWorkBrowerActivity activity, String callbackName) {
    this.activity = activity;
    this.callbackName = callbackName;
  }

  @Override
  public void success(Object obj) {
    if (!activity.isFinishing()) {
      StringBuilder builder = new StringBuilder();
      // A null or empty checkedResource becomes "", so the built URL never contains the text null.
      activity.checkedResource = TextUtils.isEmpty(activity.checkedResource) ? "" : activity.checkedResource;
      // A non-empty labelText wins over the result. A null result becomes the JS empty string ''
      // and still produces a call, followed by the not-exist toast.
      String string = TextUtils.isEmpty(activity.labelText)
          ? (obj == null ? "''" : StoragePaths.escapeQuotes(obj.toString()))
          : activity.labelText;
      builder.append("javascript:").append("callback").append("(").append(callbackName).append(",").append(string).append(",").append("'").append(StoragePaths.ensureAnswerDir(activity.uuid)).append(File.separator).append("','").append(activity.checkedResource)
          .append("')");
      activity.getWebView().loadUrl(builder.toString());
      if (obj == null) {
        activity.showToastError(StringResourceIds.resource_file_not_exist);
      }
      activity.hideMiddleProgressBar();
    }
  }

  @Override
  public void failed(int resultCode, Object data) {

  }

  @Override
  public void failed(Object error) {
    if (!activity.isFinishing()) {
      StringBuilder builder = new StringBuilder();
      builder.append("javascript:").append("callback").append("('").append(callbackName).append("','')");
      activity.getWebView().loadUrl(builder.toString());
      activity.showToastError(((Integer) error).intValue());
      activity.finish();
    }
  }
}
