/*
 * Reads the cached downloads into the activity's loadingFiles, then queues
 * LoadingFileAdapterRunnable on the UI thread to show them. The list is therefore assigned before
 * the adapter reads it.
 */
package com.caldario.epaper.modules.me.ui;

import com.caldario.epaper.util.download.DownloadCacheUtil;

class LoadingFileLoadRunnable implements Runnable {

    final LoadingFileActivity activity;

    LoadingFileLoadRunnable(LoadingFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingFiles = DownloadCacheUtil.getCachedDownloads();
        activity.runOnUiThread(new LoadingFileAdapterRunnable(this));
    }
}
