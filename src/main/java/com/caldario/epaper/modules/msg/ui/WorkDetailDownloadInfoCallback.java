/*
 * Turns a package download lookup into a download task. It builds a DownloadInfo from the returned
 * info and submits it to the shared DownloadManager. It stops early when there is no download URL,
 * and shows a hint instead when storage is too low for the file. Both failure paths only show an
 * error toast.
 */
package com.caldario.epaper.modules.msg.ui;

import android.text.TextUtils;

import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.scan.bean.EpaperQRInfo;
import com.caldario.epaper.util.DialogUtils;
import com.caldario.epaper.util.DownloadFileUtils;
import com.caldario.epaper.util.download.DownloadInfo;
import com.caldario.epaper.util.download.DownloadManager;
import com.caldario.mobilelib.callback.RequestCallback;

class WorkDetailDownloadInfoCallback extends RequestCallback {
   final WorkDetailActivity activity;

   WorkDetailDownloadInfoCallback(WorkDetailActivity activity) {
      this.activity = activity;
   }

   public void failed(int code, Object data) {
      this.activity.showToastError(String.valueOf(data));
   }

   public void failed(Object error) {
      this.activity.showToastError(StringResourceIds.connect_disable);
   }

   public void success(Object data) {
      EpaperQRInfo qrInfo = (EpaperQRInfo) data;
      String downloadUrl = qrInfo.getDownLoadUrl();
      if (TextUtils.isEmpty(downloadUrl)) {
          this.activity.showToastError(StringResourceIds.no_download_url);
      } else {
         DownloadInfo downloadInfo = new DownloadInfo();
         downloadInfo.setBookId(qrInfo.getPackageId());
         downloadInfo.setBookName(qrInfo.getPackageName());
         downloadInfo.setIconUrl(qrInfo.getPackageCover());
         downloadInfo.setChapterId(qrInfo.getcId());
         downloadInfo.setChapterName(qrInfo.getcName());
         downloadInfo.setUrl(downloadUrl);
         // The local save path is derived from the download URL alone.
         String savePath = DownloadFileUtils.getLocalDownloadPath(downloadUrl);
         downloadInfo.setSavePath(savePath);
         downloadInfo.setStatus(1);
         String fileSize = qrInfo.getFileSize();
         // Only the part before the first space is kept as the size: "12.5 MB" gives "12.5", while
         // a value with no space, such as "12MB", leaves the size unset.
         if (!TextUtils.isEmpty(fileSize) && fileSize.contains(" ")) {
            downloadInfo.setSize(fileSize.split(" ")[0]);
         }

         // The storage check runs on the DownloadInfo built above, and the hint reports the size
         // set there.
         if (DialogUtils.isStorageLowForFile(downloadInfo)) {
            DialogUtils.showStorageFullHint(this.activity, downloadInfo.getSize());
         } else {
            DownloadManager.getInstance().submitTask(downloadInfo);
         }

      }
   }
}
