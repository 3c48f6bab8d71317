/*
 * Computes the cache size in megabytes, as the image cache directory plus every LeCloud download's
 * file length, stores it in the activity's progressValue, and then posts a CacheSizeUpdater to the
 * UI thread to show it.
 */
package com.caldario.epaper.modules.me.ui;

import com.caldario.mobilelib.activity.ImageFileUtils;
import com.lecloud.sdk.download.control.DownloadCenter;
import com.lecloud.sdk.download.info.LeDownloadInfo;

import java.util.List;

class CacheSizeCalculator implements Runnable {
    final SettingActivity activity;

    CacheSizeCalculator(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Integer division by 1048576 (1024 × 1024) truncates before the float add, so a directory
        // of 3,500,000 bytes counts as 3 MB.
        activity.progressValue = ImageFileUtils.getDirSize(activity.cacheDirFile) / 1048576L;
        List<LeDownloadInfo> downloadInfoList = DownloadCenter.getInstances(activity.getApplicationContext()).getDownloadInfoList();
        float f = 0.0F;
        for (int i = 0; i < downloadInfoList.size(); i++) {
            f += (float)downloadInfoList.get(i).getFileLength();
        }
        if (f > 0.0F) {
            f /= 1048576.0F;
        }
        activity.progressValue = activity.progressValue + f;
        // The view update has to run on the UI thread, so it is posted rather than done on this
        // worker.
        activity.runOnUiThread(new CacheSizeUpdater(this));
    }
}
