/*
 * Handles the module list for a work on the detail screen by handing each choice back to the
 * activity. findMatchedModule picks the module and findResourceIndex locates the work's resource
 * in it. dispatchWorkByType then opens it with the values captured at construction. A coded
 * failure is ignored; a plain failure shows a toast from an Integer string resource id.
 */
package com.caldario.epaper.modules.msg.ui;

import com.caldario.epaper.modules.epaper.bean.Module;
import com.caldario.epaper.modules.me.bean.WorkContents;
import com.caldario.epaper.util.download.DownloadInfo;
import com.caldario.mobilelib.callback.RequestCallback;

import java.util.List;

class WorkDetailModuleLoadCallback extends RequestCallback {
   final WorkDetailActivity activity;
   final String cId;
   final String cName;
   final DownloadInfo downloadHelper;
   final int index;
   final String packageId;
   final String packageName;
   final WorkContents workContents;

   WorkDetailModuleLoadCallback(WorkDetailActivity activity, WorkContents workContents, String packageId, DownloadInfo downloadHelper, String packageName, String cId, String cName, int index) {
      this.activity = activity;
      this.workContents = workContents;
      this.packageId = packageId;
      this.downloadHelper = downloadHelper;
      this.packageName = packageName;
      this.cId = cId;
      this.cName = cName;
      this.index = index;
   }

   public void failed(int code, Object data) {
   }

   public void failed(Object error) {
      this.activity.showToastError(((Integer)error).intValue());
   }

   public void success(Object data) {
      List modules = (List)data;
      Module module = this.activity.findMatchedModule(modules, this.workContents);
      // Must follow the module lookup, because the index is counted within the module it returned.
      int resourceIndex = this.activity.findResourceIndex(module, this.workContents);
      this.activity.dispatchWorkByType(this.packageId, this.workContents, this.downloadHelper, module, resourceIndex, this.packageName, this.cId, this.cName, this.index);
   }
}
