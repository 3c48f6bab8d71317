/*
 * Receives the QR resource lookup and builds a new DownloadInfo in status 0 from the returned
 * EpaperQRInfo. The flow then continues through ScanManager.openEpaper with that record and the QR
 * info. Coded failure 5001 opens the QR info screen with no data, other coded failures show their
 * message, and uncoded failures show a network-error toast. Exceptions show an invalid-data toast.
 */
package com.caldario.epaper.modules.scan.request;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.application.EApplication;
import com.caldario.epaper.modules.scan.bean.EpaperQRInfo;
import com.caldario.epaper.modules.scan.nav.ScanNavigator;
import com.caldario.epaper.util.DownloadFileUtils;
import com.caldario.epaper.util.download.DownloadInfo;
import com.caldario.libs.widget.CWToast;
import com.caldario.mobilelib.callback.RequestCallback;

class QrResourceCallback extends RequestCallback {
    final ScanManager manager;
    final Activity activity;

    QrResourceCallback(ScanManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void failed(Object errorMsg) {
        CWToast.makeText(activity, "网络异常", Toast.LENGTH_LONG, false).show();
    }

    @Override
    public void failed(int activityCode, Object errorMsg) {
        // The first argument is filled by the response forwarders with the response code, so 5001
        // is matched against that code.
        if (activityCode == 5001) {
            ScanNavigator.startQRInfo(StringResourceIds.go_back, activity, null, null, true, null);
        } else {
            CWToast.makeText(activity, String.valueOf(errorMsg), Toast.LENGTH_LONG, false).show();
        }
    }

    @Override
    public void success(Object response) {
        try {
            EpaperQRInfo qrInfo = (EpaperQRInfo) response;
            DownloadInfo downloadInfo = new DownloadInfo();
            downloadInfo.setBookId(qrInfo.getPackageId());
            downloadInfo.setBookName(qrInfo.getPackageName());
            downloadInfo.setChapterId(qrInfo.getcId());
            downloadInfo.setChapterName(qrInfo.getCodeName());
            downloadInfo.setIconUrl(qrInfo.getPackageCover());
            downloadInfo.setUrl(qrInfo.getDownLoadUrl());
            // The key is the QR url followed by a comma, the same shape LocalCheckTask sets on
            // records it finds.
            downloadInfo.setKey(qrInfo.getUrl() + ",");
            // The local save path is derived from the download url alone.
            String savePath = DownloadFileUtils.getLocalDownloadPath(qrInfo.getDownLoadUrl());
            downloadInfo.setSavePath(savePath);
            downloadInfo.setStatus(0);
            String fileSize = qrInfo.getFileSize();
            // Only the part before the first space is kept, so "12.5 MB" is stored as "12.5" and
            // later shown by DownloadListAdapter with " MB" appended; a size with no space leaves
            // the record's size unset.
            if (!TextUtils.isEmpty(fileSize) && fileSize.contains(" ")) {
                downloadInfo.setSize(fileSize.split(" ")[0]);
            }
            manager.openEpaper(EApplication.userId, qrInfo.getPackageId(), activity, downloadInfo, qrInfo, null);
        } catch (Exception e) {
            e.printStackTrace();
            CWToast.makeText(activity, "无效数据", Toast.LENGTH_LONG, false).show();
        }
    }
}
