/*
 * Backs the download screen's list with one row that describes a single LeDownloadInfo. The
 * activity creates the adapter, replaces the info through setData and calls notifyDataSetChanged
 * to trigger getView. Each time getView runs it inflates a fresh row, and it fills in the name,
 * progress bar and percentage only when info is set and the activity's isDownloadStart flag is
 * true.
 */
package com.caldario.epaper.modules.cordva;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.ResourceIds;
import com.lecloud.sdk.download.info.LeDownloadInfo;

class VideoDownloadAdapter extends BaseAdapter {
    private LeDownloadInfo leDownloadInfo;

    public void setData(LeDownloadInfo leDownloadInfo) {
        this.leDownloadInfo = leDownloadInfo;
    }

    /**
     * Used as the inflation context, and read on every draw for its isDownloadStart flag.
     */
    final VideoDownloadActivity activity;

    public VideoDownloadAdapter(final VideoDownloadActivity activity, LeDownloadInfo leDownloadInfo) {
        super();
        this.activity = activity;
        this.leDownloadInfo = leDownloadInfo;
    }


    @Override
    public int getCount() {
        // Reports one row even when no info is set; in that case the row is inflated empty.
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return leDownloadInfo == null ? null : leDownloadInfo;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused, so a new row is inflated on every call.
        View view = View.inflate(activity, LayoutIds.list_item_video_download,null);
        if (leDownloadInfo != null && activity.isDownloadStart) {
            TextView tx_video_name = (TextView) view.findViewById(ResourceIds.tx_video_name);
            tx_video_name.setText(leDownloadInfo.getFileName());
            View handle_download = view.findViewById(ResourceIds.handle_download_itme);
            TextView progress_value = (TextView) view.findViewById(ResourceIds.progress_value);
            ProgressBar progressBar = (ProgressBar) view.findViewById(ResourceIds.progressBar1);
            // The bar's maximum is the file length and its value is the progress, both narrowed to
            // int.
            progressBar.setMax((int) leDownloadInfo.getFileLength());
            progressBar.setProgress((int) leDownloadInfo.getProgress());
            // For example, progress 512 of length 2048 gives 0.25 × 100 = 25, shown as "25%". A
            // length of 0 or less gives 0% and avoids dividing by zero.
            int progress = (int) (leDownloadInfo.getFileLength() > 0 ? (leDownloadInfo.getProgress() / (float) leDownloadInfo
                    .getFileLength()) * 100: 0);
            progress_value.setText(String.valueOf(progress) + "%");
            // A state equal to 3 hides the handle view; any other state shows it.
            if (leDownloadInfo.getDownloadState() == 3) {
                handle_download.setVisibility(View.GONE);
            } else {
                handle_download.setVisibility(View.VISIBLE);
            }
        }
        return view;
    }

}
