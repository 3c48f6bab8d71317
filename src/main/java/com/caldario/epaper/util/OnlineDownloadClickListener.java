/*
 * Dialog button handler for an online download: when the device is online it hands the stored
 * DownloadInfo to DownloadManager, otherwise it shows an error-type toast.
 */
package com.caldario.epaper.util;

import android.app.Activity;
import android.content.DialogInterface;

import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.util.download.DownloadInfo;
import com.caldario.epaper.util.download.DownloadManager;
import com.caldario.libs.utils.NetworkUtils;
import com.caldario.libs.widget.CWToast;

final class OnlineDownloadClickListener implements DialogInterface.OnClickListener {
    final Activity activity;
    final DownloadInfo downloadTask;

    OnlineDownloadClickListener(DownloadInfo info, Activity activity) {
        this.downloadTask = info;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The check runs on each click, so the connection state at click time decides, not the
        // state when the dialog was built.
        if (NetworkUtils.isOnline()) {
            DownloadManager.getInstance().submitTask(this.downloadTask);
        } else {
            CWToast.makeText(this.activity, StringResourceIds.connect_disable, 1, true).setToastType(CWToast.TYPE_ERROR).show();
        }
    }
}
