/*
 * Maps a tap on a download row to a DownloadManager action chosen by the task's status code.
 */
package com.caldario.epaper.modules.me.ui;

import android.view.View;
import android.widget.AdapterView;

import com.caldario.epaper.util.download.DownloadInfo;
import com.caldario.epaper.util.download.DownloadManager;

class LoadingFileItemClickListener implements AdapterView.OnItemClickListener {

    final LoadingFileActivity activity;

    LoadingFileItemClickListener(LoadingFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header views count in position, so they are subtracted to index loadingFiles; example:
        // one header and position 3 give index 2.
        DownloadInfo info = activity.loadingFiles
                .get(position - activity.filesListView.getHeaderViewsCount());
        // act on the task according to its current status
        switch (info.getStatus()) {
        // Statuses 0 and 5 both submit the task; 1 stops, 2 pauses and 4 resumes it. Any other
        // status, 3 included, falls through the switch with no action.
        case 0:
            DownloadManager.getInstance().submitTask(info);
            break;
        case 1:
            DownloadManager.getInstance().stopTask(info);
            break;
        case 2:
            DownloadManager.getInstance().pauseTask(info);
            break;
        case 4:
            DownloadManager.getInstance().resumeTask(info);
            break;
        case 5:
            DownloadManager.getInstance().submitTask(info);
            break;
        }
    }
}
