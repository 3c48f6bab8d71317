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

/**
 * Builds a download task from the package lookup result and opens the loading screen. The progress
 * bar is hidden first on every outcome.
 */
class DownloadPackageCallback extends RequestCallback
{
  final StudyRecordActivity activity;

  DownloadPackageCallback(StudyRecordActivity paramStudyRecordActivity)
  { this.activity = paramStudyRecordActivity; }

  public void failed(int paramInt, Object paramObject) {
    activity.hideMiddleProgressBar();
    activity.showToastError(String.valueOf(paramObject));
  }

  public void failed(Object paramObject)
  {
    activity.hideMiddleProgressBar();
    activity.showToastError(StringResourceIds.connect_disable);
  }

  public void success(Object paramObject)
  {
    activity.hideMiddleProgressBar();

    EpaperQRInfo localEpaperQRInfo = (EpaperQRInfo)paramObject;
    String str1 = localEpaperQRInfo.getDownLoadUrl();

    // Without a URL there is nothing to fetch and no save path to derive, so stop here.
    if (TextUtils.isEmpty(str1)) {
      activity.showToastError(StringResourceIds.no_download_url);
      return;
    }

    DownloadInfo localDownloadInfo = new DownloadInfo();
    localDownloadInfo.setBookId(localEpaperQRInfo.getPackageId());
    localDownloadInfo.setBookName(localEpaperQRInfo.getPackageName());
    localDownloadInfo.setIconUrl(localEpaperQRInfo.getPackageCover());

    localDownloadInfo.setChapterId(localEpaperQRInfo.getcId());
    localDownloadInfo.setChapterName(localEpaperQRInfo.getcName());

    localDownloadInfo.setUrl(str1);
    localDownloadInfo.setSavePath(DownloadFileUtils.getLocalDownloadPath(str1));
    localDownloadInfo.setStatus(1);

    // the size text looks like "<number> <unit>"
    String str2 = localEpaperQRInfo.getFileSize();
    // Only the number is kept, e.g. "12.5 MB" gives "12.5". Without a space the size stays unset.
    if ((!TextUtils.isEmpty(str2)) && (str2.contains(" "))) {
      localDownloadInfo.setSize(str2.split(" ")[0]);
    }

    // This check receives the filled-in task, so it must come after the size is set. A low-storage
    // hint stops the task from being submitted.
    if (DialogUtils.isStorageLowForFile(localDownloadInfo)) {
      DialogUtils.showStorageFullHint(activity, localDownloadInfo.getSize());
      return;
    }

    DownloadManager.getInstance().submitTask(localDownloadInfo);

    ActivityNavigator.openLoadingFile(activity, StringResourceIds.go_back);
  }
}
