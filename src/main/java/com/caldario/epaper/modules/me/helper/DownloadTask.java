/*
 * Nothing starts until a thread calls run, which queues the transfer on the owner's shared
 * AsyncDownload. The library's callbacks then lead either back to the owner's unzip step or out to
 * the event bus.
 */
package com.caldario.epaper.modules.me.helper;

import com.caldario.epaper.event.DownloadEvent;
import com.caldario.epaper.util.download.DownloadInfo;
import com.caldario.event.BusRegistry;
import com.caldario.libs.utils.volley.AsyncDownload;

/**
 * Downloads one answer package to its save path, then hands it to the unzip step; a failed
 * download gets status 5.
 */
class DownloadTask implements Runnable {
    final WorkDownloader owner;
    final String url;
    final String savePath;
    final DownloadInfo task;

    DownloadTask(WorkDownloader owner, String url, String savePath, DownloadInfo task) {
        this.owner = owner;
        this.url = url;
        this.savePath = savePath;
        this.task = task;
    }

    @Override
    public void run() {
        owner.asyncDownload.addTask(url, null, savePath, new AsyncDownload.OnProgressUpdate() {
            @Override
            public void error(int errorType, AsyncDownload.DownloadTask downloadTask) {
                // The status is set before the event is posted, so a subscriber that reads the
                // DownloadInfo from the event already sees 5.
                task.setStatus(5);
                BusRegistry.getInstance().post(new DownloadEvent(task, null));
            }

            @Override
            public void completed(AsyncDownload.DownloadTask downloadTask) {
                // Both completion callbacks lead to the same unzip step and use only the captured
                // DownloadInfo; the library's task and size arguments are not read.
                owner.startUnzip(task);
            }

            @Override
            public void complete(long downloadedSize, Object tag) {
                owner.startUnzip(task);
            }
        }, savePath);
    }
}
