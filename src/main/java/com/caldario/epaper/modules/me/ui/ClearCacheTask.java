/*
 * Wipes the download cache and the activity's cache directory, posts a ClearCacheUiUpdater to
 * refresh the UI, and then cancels every LeCloud download.
 */
package com.caldario.epaper.modules.me.ui;

import com.caldario.epaper.util.download.DownloadCacheUtil;
import com.caldario.libs.utils.FileUtils;
import com.lecloud.sdk.download.control.DownloadCenter;
import com.lecloud.sdk.download.info.LeDownloadInfo;

import java.util.List;

class ClearCacheTask implements Runnable {
    final ClearCacheClickListener parent;

    ClearCacheTask(ClearCacheClickListener clearCacheClickListener) {
        this.parent = clearCacheClickListener;
    }

    @Override
    public void run() {
        DownloadCacheUtil.clearAll();
        FileUtils.delete(parent.activity.cacheDir);
        // The UI refresh is posted before the downloads are cancelled, so the progress bar may
        // hide while cancellation is still running.
        parent.activity.runOnUiThread(new ClearCacheUiUpdater(this));
        DownloadCenter instances = DownloadCenter.getInstances(parent.activity.getApplicationContext());
        List<LeDownloadInfo> downloadInfoList = instances.getDownloadInfoList();
        // The list is fetched once, and index 0 is cancelled on each pass while that list is
        // non-empty, so the loop stops only when cancelDownload(…, true) removes entries from that
        // same list.
        while (downloadInfoList != null && downloadInfoList.size() > 0) {
            instances.cancelDownload(downloadInfoList.get(0), true);
        }
    }
}
