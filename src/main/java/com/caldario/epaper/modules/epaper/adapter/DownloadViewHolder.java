/*
 * Keeps the title, size and speed text views and the two progress views of one download row,
 * together with the DownloadListAdapter that owns it.
 */
package com.caldario.epaper.modules.epaper.adapter;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.caldario.epaper.util.download.ProgressCircle;

/** Views of one download row. */
class DownloadViewHolder {
    final DownloadListAdapter owner;
    TextView titleView;
    TextView sizeView;
    TextView speedView;
    ProgressCircle progressCircle;
    ProgressBar progressBar;

    DownloadViewHolder(DownloadListAdapter owner) {
        this.owner = owner;
    }
}
