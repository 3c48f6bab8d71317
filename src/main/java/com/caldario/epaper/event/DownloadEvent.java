package com.caldario.epaper.event;

import com.caldario.epaper.util.download.DownloadInfo;

/**
 * Posted on the bus whenever a download task changes state or progress. The message
 * argument is unused (every poster passes null).
 */
public class DownloadEvent {
    private final DownloadInfo downloadInfo;

    public DownloadEvent(DownloadInfo downloadInfo, String message) {
        this.downloadInfo = downloadInfo;
    }

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }
}
