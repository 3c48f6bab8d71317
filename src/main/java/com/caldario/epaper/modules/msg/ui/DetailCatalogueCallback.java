/*
 * Receives the catalogue for a work's package and forwards the catalogue file and its JSON version
 * to the detail activity's loadModuleResources. It also passes on the download, position, title,
 * cover and flag values captured at construction. A coded failure is ignored; any other failure
 * shows an error toast.
 */
package com.caldario.epaper.modules.msg.ui;

import com.caldario.epaper.modules.me.bean.WorkContents;
import com.caldario.epaper.util.download.DownloadInfo;
import com.caldario.libs.widget.CWToast;
import com.caldario.mobilelib.callback.RequestCallback;
import com.caldario.mobilelib.bean.Main;

class DetailCatalogueCallback extends RequestCallback {
   final WorkDetailActivity activity;
   final String coverUrl;
   final DownloadInfo downloadHelper;
   final int flag;
   final int index;
   final String packageId;
   final String title;
   final WorkContents workContents;

   DetailCatalogueCallback(WorkDetailActivity activity, DownloadInfo downloadHelper, String packageId, int index, String title, String coverUrl, WorkContents workContents, int flag) {
      this.activity = activity;
      this.downloadHelper = downloadHelper;
      this.packageId = packageId;
      this.index = index;
      this.title = title;
      this.coverUrl = coverUrl;
      this.workContents = workContents;
      this.flag = flag;
   }

   public void failed(int code, Object data) {
   }

   public void failed(Object error) {
      // The error must be an Integer string resource id; any other type throws ClassCastException
      // here.
      CWToast.makeText(this.activity, ((Integer)error).intValue(), 1, true).setToastType(CWToast.TYPE_ERROR).show();
   }

   public void success(Object data) {
      Main main = (Main)data;
      this.activity.loadModuleResources(main.getCatalogueFile(), main.getJsonVersion(), this.downloadHelper, this.packageId, this.index, this.title, this.coverUrl, this.workContents, this.flag);
   }
}
