/*
 * Fetches the listen-work label into DoWorkBrowerActivity.labelText and then runs loadWorkData.
 * Any failure, or a blank or two-character result, retries once through MeDao with
 * ListenWorkRetryCallback.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.text.TextUtils;

import com.caldario.epaper.modules.me.dao.MeDao;
import com.caldario.mobilelib.callback.RequestCallback;

class ListenWorkCallback extends RequestCallback {
  final DoWorkBrowerActivity activity;

  ListenWorkCallback(DoWorkBrowerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void failed(int resultCode, Object data) {
    MeDao.getInstance().getListenWorkCorrect(activity.itemId, new ListenWorkRetryCallback(this));
  }

  @Override
  public void failed(Object error) {
    failed(-5, null);
  }

  @Override
  public void success(Object data) {
    final String label = String.valueOf(data);
    // String.valueOf turns null data into the text "null", which passes this check and is stored
    // as the label.
    if (TextUtils.isEmpty(label) || label.length() == 2) {
      failed(-5, null);
    } else {
      activity.labelText = label;
      activity.loadWorkData();
    }
  }
}
