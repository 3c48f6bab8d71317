/*
 * Handles the service lookup for a package that already has a finished download. A successful
 * response, a list of EpaperInfo.Server, opens the QR detail screen with the download record and
 * package id. Failures with a code show a fixed network-error toast, while failures without one
 * show the error's text. Any exception while casting or navigating shows an invalid-data toast.
 */
package com.caldario.epaper.modules.scan.request;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.epaper.bean.EpaperInfo;
import com.caldario.epaper.modules.scan.nav.ScanNavigator;
import com.caldario.epaper.util.download.DownloadInfo;
import com.caldario.libs.widget.CWToast;
import com.caldario.mobilelib.callback.RequestCallback;

import java.util.List;

class DownloadedListCallback extends RequestCallback {
    final ScanManager manager;
    final Activity activity;
    final DownloadInfo downloadInfo;
    final String packageId;

    DownloadedListCallback(ScanManager manager, Activity activity, DownloadInfo downloadInfo, String packageId) {
        this.manager = manager;
        this.activity = activity;
        this.downloadInfo = downloadInfo;
        this.packageId = packageId;
    }

    @Override
    public void failed(int activityCode, Object errorMsg) {
        CWToast.makeText(activity, "网络异常", Toast.LENGTH_LONG, false).show();
    }

    @Override
    public void failed(Object errorMsg) {
        // String.valueOf turns a null message into the text "null" rather than throwing.
        CWToast.makeText(activity, String.valueOf(errorMsg), Toast.LENGTH_LONG, false).show();
    }

    @Override
    public void success(Object response) {
        try {
            // The unchecked cast tests only that the response is a List; element types are not
            // checked here.
            List<EpaperInfo.Server> server = (List<EpaperInfo.Server>) response;
            Log.d("scanlog", "--------alreadyDownload------------" + server);
            ScanNavigator.startQRDetail(StringResourceIds.go_back, activity, downloadInfo, packageId, server);
        } catch (Exception e) {
            e.printStackTrace();
            CWToast.makeText(activity, "无效数据", Toast.LENGTH_LONG, false).show();
        }
    }
}
