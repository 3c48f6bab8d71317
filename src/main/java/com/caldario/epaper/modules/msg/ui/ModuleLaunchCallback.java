/*
 * Takes the module list for a work's chapter, picks the module and resource index that match the
 * work's version, and opens a web view screen for it. A match needs both versionId and
 * parentVersionId to equal the work's. The screen mode depends on moduleType. Any value other than
 * the two handled starts nothing, and so does a null or empty list.
 */
package com.caldario.epaper.modules.msg.ui;

import android.util.Log;

import com.caldario.epaper.modules.epaper.bean.Module;
import com.caldario.epaper.modules.me.bean.WorkContents;
import com.caldario.epaper.modules.viedoexplantion.utils.VideoActivityLauncher;
import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.util.download.DownloadInfo;
import com.caldario.libs.widget.CWToast;
import com.caldario.mobilelib.callback.RequestCallback;

import java.util.List;

class ModuleLaunchCallback extends RequestCallback {
   final WorkDetailActivity activity;
   final String cId;
   final DownloadInfo downloadHelper;
   final int index;
   final String packageId;
   final String title;
   final int moduleType;
   final WorkContents workContents;

   ModuleLaunchCallback(WorkDetailActivity activity, WorkContents workContents, int moduleType, DownloadInfo downloadHelper, String packageId, String cId, String title, int index) {
      this.activity = activity;
      this.workContents = workContents;
      this.moduleType = moduleType;
      this.downloadHelper = downloadHelper;
      this.packageId = packageId;
      this.cId = cId;
      this.title = title;
      this.index = index;
   }

   public void failed(int code, Object data) {
   }

   public void failed(Object error) {
      CWToast.makeText(this.activity, ((Integer)error).intValue(), 1, true).setToastType(CWToast.TYPE_ERROR).show();
   }

   public void success(Object data) {
      List modules = (List)data;
      if(modules != null) {
         Log.d("workdetail", "########modules.size()##########" + modules.size());
         if(modules.size() > 0) {
            Module m = (Module)modules.get(0);
            int resourceIndex = 0;
            // m starts at the first module, so it is never null when the search ends.
            boolean found = false;
            // Finds the first module holding this work's resource; if none does, the last module and index 0 are used.
            for (int moduleIndex = 0; moduleIndex < modules.size() && !found; moduleIndex++) {
               m = (Module)modules.get(moduleIndex);

               for (int i = 0; i < m.getResourceList().size(); i++) {
                  // equals is called on the resource's own versionId, so a resource with a null
                  // versionId throws NullPointerException.
                  if(m.getResourceList().get(i).getVersionId().equals(this.workContents.getVersionId()) && m.getResourceList().get(i).getParentVersionId().equals(this.workContents.getParentVersionId())) {
                     resourceIndex = i;
                     found = true;
                     break;
                  }
               }
            }

            // 123: video explanation, 124: online answer
            if (moduleType == 123) {
               VideoActivityLauncher.startCordovaWebView(StringResourceIds.go_back, this.activity, 0, null, this.downloadHelper, m, resourceIndex, null, this.packageId, this.cId, this.title, 12, this.index, null);
               Log.d("workdetail", "#######MODULE_ID_VIDEO_EXPLAIN##########");
            } else if (moduleType == 124) {
               Log.d("workdetail", "#######MODULE_ID_ONLINE_ANSWER##########");
               // Differs from the other branch only in the third argument, 1 instead of 0; all
               // other arguments, including 12, are the same.
               VideoActivityLauncher.startCordovaWebView(StringResourceIds.go_back, this.activity, 1, null, this.downloadHelper, m, resourceIndex, null, this.packageId, this.cId, this.title, 12, this.index, null);
            }
         }
      }

   }
}
