/*
 * UI-thread step queued by LoadingFileLoadRunnable: after checkEmptyList it builds a new
 * DownloadListAdapter over the activity's loadingFiles and attaches it to the file list view.
 */
package com.caldario.epaper.modules.me.ui;

import com.caldario.epaper.modules.epaper.adapter.DownloadListAdapter;

class LoadingFileAdapterRunnable implements Runnable {

    final LoadingFileLoadRunnable owner;

    LoadingFileAdapterRunnable(LoadingFileLoadRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.checkEmptyList();
        owner.activity.fileAdapter = new DownloadListAdapter(owner.activity,
                owner.activity.loadingFiles, false, 2);
        owner.activity.filesListView.setAdapter(owner.activity.fileAdapter);
    }
}
