/*
 * Runs on the delayed scheduler to choose how a scanned package is opened. If DownloadManager has
 * a finished task for the key, the service list is requested for that download. Otherwise the QR
 * resource is fetched from the server.
 */
package com.caldario.epaper.modules.scan.request;

import android.app.Activity;

import com.caldario.epaper.application.EApplication;
import com.caldario.epaper.util.download.DownloadInfo;
import com.caldario.epaper.util.download.DownloadManager;

class LocalCheckTask implements Runnable {
    final ScanManager manager;
    final DownloadManager downloader;
    final String packageId;
    final Activity activity;

    LocalCheckTask(ScanManager manager, DownloadManager downloader, String packageId, Activity activity) {
        this.manager = manager;
        this.downloader = downloader;
        this.packageId = packageId;
        this.activity = activity;
    }

    @Override
    public void run() {
        DownloadInfo downloadInfo = downloader.getFinishedTaskByKey(packageId);
        if (downloadInfo == null) {
            manager.fetchQrResource(activity, packageId);
        } else {
            // The key is reset to packageId followed by a comma, the same shape QrResourceCallback
            // gives new records, since fetchQrResource sends packageId as the QR url.
            downloadInfo.setKey(packageId + ",");
            // EApplication.userId fills the parameter named brandId.
            manager.loadDownloadedList(activity, downloadInfo, packageId, EApplication.userId);
        }
    }
}
