/*
 * Reports the result of uploading a bookshelf record for CatalogActivity. Both failure forms log
 * and show the connect_disable error toast. Success marks the activity's current epaperInfo as
 * added, then shows the add-success dialog with it.
 */
package com.caldario.epaper.modules.epaper.ui;

import com.caldario.epaper.StringResourceIds;
import com.caldario.libs.utils.CWLog;
import com.caldario.mobilelib.callback.RequestCallback;

class BookshelfUploadCallback extends RequestCallback {
  final CatalogActivity activity;

  BookshelfUploadCallback(CatalogActivity activity) {
    this.activity = activity;
  }

  @Override
  public void failed(int resultCode, Object data) {
    CWLog.i("TAT", "【CatalogActivity】 上传书柜记录 failed！");
    activity.showToastError(StringResourceIds.connect_disable);
  }

  @Override
  public void failed(Object error) {
    CWLog.i("TAT", "【CatalogActivity】 上传书柜记录 failed！");
    activity.showToastError(StringResourceIds.connect_disable);
  }

  @Override
  public void success(Object data) {
    CWLog.i("TAT", "【CatalogActivity】 上传书柜记录 success！");
    // Set before the dialog, so the info handed to it already reads as added.
    activity.epaperInfo.setAdded(true);
    activity.showAddSuccessDialog(activity.epaperInfo);
  }
}
