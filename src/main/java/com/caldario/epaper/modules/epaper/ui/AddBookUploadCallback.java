/*
 * Handles the reply to uploading a bookcase record, as the log text says. On success it marks the
 * EpaperInfo as added and removes it through AddBookActivity. Both failure overloads show the
 * connect_disable error toast. Every path hides the circular progress indicator.
 */
package com.caldario.epaper.modules.epaper.ui;

import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.epaper.bean.EpaperInfo;
import com.caldario.libs.utils.CWLog;
import com.caldario.mobilelib.callback.RequestCallback;

class AddBookUploadCallback extends RequestCallback {
   final AddBookActivity activity;
   final EpaperInfo info;

   AddBookUploadCallback(AddBookActivity activity, EpaperInfo info) {
      this.activity = activity;
      this.info = info;
   }

   public void failed(int errorCode, Object data) {
      CWLog.i("TAT", "【CatalogActivity】 上传书柜记录 failed！");
      this.activity.hideCricleProgress();
      this.activity.showToastError(StringResourceIds.connect_disable);
   }

   public void failed(Object data) {
      CWLog.i("TAT", "【CatalogActivity】 上传书柜记录 failed！");
      this.activity.hideCricleProgress();
      this.activity.showToastError(StringResourceIds.connect_disable);
   }

   public void success(Object data) {
      CWLog.i("TAT", "【CatalogActivity】 上传书柜记录 success！");
      // setAdded(true) runs before removeBook, so the info already carries the added state when
      // the activity handles it.
      this.info.setAdded(true);
      this.activity.removeBook(this.info, true);
      this.activity.hideCricleProgress();
   }
}
