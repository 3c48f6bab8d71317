/*
 * Handles the package-info reply on the study record screen. Every outcome first hides the
 * progress bar, and failures show a toast. On success the QR info is copied into a DownloadInfo
 * task with book, chapter, URL, local save path and status 1. Its size is taken from the size text
 * and storage is checked. The task is then submitted and the loading-file screen opens.
 */
package com.caldario.epaper.modules.me.ui;

import android.text.TextUtils;

import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.me.helper.ActivityNavigator;
import com.caldario.epaper.modules.scan.bean.EpaperQRInfo;
import com.caldario.epaper.util.DialogUtils;
import com.caldario.epaper.util.DownloadFileUtils;
import com.caldario.epaper.util.download.DownloadInfo;
import com.caldario.epaper.util.download.DownloadManager;
import com.caldario.mobilelib.callback.RequestCallback;

class DownloadPackageCallback extends RequestCallback
{
  final StudyRecordActivity activity;

  DownloadPackageCallback(StudyRecordActivity activity)
  { this.activity = activity; }

  public void failed(int code, Object data) {
    activity.hideMiddleProgressBar();
    activity.showToastError(String.valueOf(data));
  }

  public void failed(Object error)
  {
    activity.hideMiddleProgressBar();
    activity.showToastError(StringResourceIds.connect_disable);
  }

  public void success(Object data)
  {
    activity.hideMiddleProgressBar();

    EpaperQRInfo qrInfo = (EpaperQRInfo)data;
    String url = qrInfo.getDownLoadUrl();

    // An empty download URL stops here with a toast, so no task is created.
    if (TextUtils.isEmpty(url)) {
      activity.showToastError(StringResourceIds.no_download_url);
      return;
    }

    DownloadInfo task = new DownloadInfo();
    task.setBookId(qrInfo.getPackageId());
    task.setBookName(qrInfo.getPackageName());
    task.setIconUrl(qrInfo.getPackageCover());

    task.setChapterId(qrInfo.getcId());
    task.setChapterName(qrInfo.getcName());

    task.setUrl(url);
    task.setSavePath(DownloadFileUtils.getLocalDownloadPath(url));
    task.setStatus(1);

    // the size text looks like "<number> <unit>"
    String fileSize = qrInfo.getFileSize();
    // For "12.5 MB" the split gives "12.5"; size text without a space leaves the task size unset.
    if ((!TextUtils.isEmpty(fileSize)) && (fileSize.contains(" "))) {
      task.setSize(fileSize.split(" ")[0]);
    }

    // When storage is short, a hint with the task size is shown and neither submission nor
    // navigation happens.
    if (DialogUtils.isStorageLowForFile(task)) {
      DialogUtils.showStorageFullHint(activity, task.getSize());
      return;
    }

    DownloadManager.getInstance().submitTask(task);

    ActivityNavigator.openLoadingFile(activity, StringResourceIds.go_back);
  }
}
