/*
 * Backs a list of download records, one row per DownloadInfo showing title, size, a horizontal
 * bar, a circular indicator and a speed label. getView reuses rows through ViewHolder tags and
 * passes status-dependent drawing to updateItemProgress. That method may read live progress from
 * DownloadManager or stop a task whose saved catalogue is missing. Speed comes from device-wide
 * received bytes, sampled at most once a second, so every downloading row shows the same figure.
 */
package com.caldario.epaper.modules.scan.adapter;

import android.content.Context;
import android.net.TrafficStats;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.util.StoragePaths;
import com.caldario.epaper.util.download.DownloadInfo;
import com.caldario.epaper.util.download.DownloadManager;
import com.caldario.epaper.util.download.ProgressCircle;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadListAdapter extends BaseAdapter {
    private Context context;
    private List<DownloadInfo> items;
    /**
     * Baseline for speed sampling, taken when the adapter is created; TrafficStats counts bytes
     * received by the whole device, not just this download.
     */
    private long lastRxBytes = TrafficStats.getTotalRxBytes();
    private long lastRxTime = System.currentTimeMillis();
    /**
     * Last computed speed in bytes per second, returned again for calls less than a second after
     * the previous sample.
     */
    private long lastSpeed;

    public DownloadListAdapter(Context ctx, List<DownloadInfo> list) {
        context = ctx;
        // A null list becomes an empty one; otherwise the caller's list is held by reference, so
        // changes to it appear after notifyDataSetChanged.
        items = list == null ? new ArrayList<DownloadInfo>() : list;
    }

    @Override
    public int getCount() {
        if (items == null || items.isEmpty()) {
            return 0;
        }
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        if (items == null || items.isEmpty())
            return null;
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            convertView = View.inflate(context, LayoutIds.adapter_directory_item, null);
            holder = new ViewHolder(this);
            holder.titleView = (TextView) convertView.findViewById(ResourceIds.directory_item_title_tv);
            holder.progressCircle = (ProgressCircle) convertView.findViewById(ResourceIds.directory_item_min_pb);
            holder.progressBar = (ProgressBar) convertView.findViewById(ResourceIds.directory_item_hor_pb);
            holder.sizeView = (TextView) convertView.findViewById(ResourceIds.size_tv);
            holder.speedView = (TextView) convertView.findViewById(ResourceIds.down_speed__tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            // A reused row still holds the previous item's bar value, so it is zeroed before the
            // new item's status is drawn.
            holder.progressBar.setProgress(0);
        }

        DownloadInfo downLoadInfo = null;
        // The list can shrink between getCount and getView; an out-of-range position is caught, a
        // refresh is requested and the row is returned unbound.
        try {
            downLoadInfo = items.get(position);
        } catch (Exception e) {
            e.printStackTrace();
            notifyDataSetChanged();
            return convertView;
        }
        holder.titleView.setText(downLoadInfo.getChapterName());
        // The stored size is shown as is, with " MB" appended and no unit conversion.
        holder.sizeView.setText(downLoadInfo.getSize() + " MB");
        updateItemProgress(downLoadInfo, holder.progressBar, holder.progressCircle, holder.speedView);
        return convertView;
    }

    private void updateItemProgress(final DownloadInfo downloadInfo, ProgressBar progressBar, ProgressCircle progressCircle, TextView speedView) {
        // Visibility is restored first because status 3 hides the bar, and rows are reused.
        progressBar.setVisibility(View.VISIBLE);
        // Status 0 clears both indicators and shows an arrow, 1 shows loading, 2 shows live
        // progress and speed, 3 checks the saved catalogue, 4 shows pause with the stored
        // progress, 5 logs and shows an error, and 22 fills the bar and shows loading.
        switch (downloadInfo.getStatus()) {
            case 0:
                progressBar.setProgress(0);
                progressCircle.setProgress(0f);
                progressCircle.showArrow();
                break;
            case 1:
                progressBar.setProgress(0);
                progressCircle.showLoading();
                break;
            case 2:
                // The task held by DownloadManager can be ahead of the list's copy, so its
                // progress is copied into the list item before drawing.
                DownloadInfo task = DownloadManager.getInstance().findTask(downloadInfo);
                if (task != null) {
                    downloadInfo.setProgress(task.getProgress());
                }
                // Bytes received per second, divided by 1024: 51200 bytes shows "50
                // kb/s".
                speedView.setVisibility(View.VISIBLE);
                speedView.setText(getDownloadSpeed() / 1024 + " kb/s");
                progressBar.setProgress(downloadInfo.getProgress());
                // The circle takes a fraction of one, so a progress of 40 is drawn as 0.4.
                progressCircle.setProgress(downloadInfo.getProgress() / 100f);
                break;
            case 3:
                String savedPath = StoragePaths.getCataloguePath(downloadInfo.getBookId(), downloadInfo.getChapterId());
                // Completion counts only if the catalogue path exists; otherwise progress is
                // zeroed and the task is stopped. In both cases the row hides the bar and the
                // speed.
                if (new File(savedPath).exists()) {
                    progressBar.setProgress(100);
                    progressCircle.showComplete();
                } else {
                    downloadInfo.setProgress(0);
                    DownloadManager.getInstance().stopTask(downloadInfo);
                }
                speedView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                break;
            case 4:
                speedView.setVisibility(View.VISIBLE);
                progressBar.setProgress(downloadInfo.getProgress());
                progressCircle.showPause();
                break;
            case 5:
                progressBar.setProgress(0);
                Log.i("devtag", getClass().getName() + "DownloadStatus.STATU_FAILED");
                progressCircle.showError();
                break;
            case 22:
                progressBar.setProgress(100);
                progressCircle.showLoading();
                break;
            default:
                break;
        }
    }

    /**
     * 每秒接收的字节数
     */
    private long getDownloadSpeed() {
        long now = System.currentTimeMillis();
        long elapsed = now - lastRxTime;
        // Within a second of the last sample, the previous speed is returned; for example, 300000
        // bytes over 1500 ms gives 300000 * 1000 / 1500 = 200000 bytes per second.
        if (elapsed >= 1000) {
            long rx = TrafficStats.getTotalRxBytes();
            // Multiplying before dividing keeps precision in long arithmetic, and elapsed is at
            // least 1000 here, so there is no division by zero.
            lastSpeed = (rx - lastRxBytes) * 1000 / elapsed;
            lastRxBytes = rx;
            lastRxTime = now;
        }
        return lastSpeed;
    }
}
