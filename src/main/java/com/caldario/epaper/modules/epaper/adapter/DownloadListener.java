package com.caldario.epaper.modules.epaper.adapter;

import com.caldario.epaper.util.download.DownloadInfo;

/** Asked to start, pause or open the download of a row. */
public interface DownloadListener {
    void download(DownloadInfo downloadInfo);
}
