/*
 * Retry step after ListenWorkCallback. It stores the label only when it is non-empty and not two
 * characters long. loadWorkData runs in every outcome, so the work loads with or without a label.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.text.TextUtils;

import com.caldario.mobilelib.callback.RequestCallback;

class ListenWorkRetryCallback extends RequestCallback {
  final ListenWorkCallback parent;

  ListenWorkRetryCallback(ListenWorkCallback parent) {
    this.parent = parent;
  }

  @Override
  public void failed(int resultCode, Object data) {
    parent.activity.loadWorkData();
  }

  @Override
  public void failed(Object error) {
    failed(-5, null);
  }

  @Override
  public void success(Object data) {
    final String label = String.valueOf(data);
    if (!TextUtils.isEmpty(label) && !(label.length() == 2)) {
      parent.activity.labelText = label;
    }
    parent.activity.loadWorkData();
  }
}
