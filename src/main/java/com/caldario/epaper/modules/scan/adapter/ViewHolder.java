/*
 * Holds the views of one download row, found once when the row is inflated and then taken from the
 * row's tag by DownloadListAdapter when the row is reused.
 */
package com.caldario.epaper.modules.scan.adapter;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.caldario.epaper.util.download.ProgressCircle;

class ViewHolder{
    final DownloadListAdapter adapter;

    TextView titleView;
    TextView speedView;
    TextView sizeView;

    ProgressBar progressBar;
    ProgressCircle progressCircle;

    ViewHolder(DownloadListAdapter downloadListAdapter) {
        this.adapter = downloadListAdapter;
    }


}
