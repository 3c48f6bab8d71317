/*
 * Shows rows for chapter downloads, each with a title, size, progress bar, progress circle and
 * speed label. Each bind picks the row's look from the download status and from the list mode
 * given at construction, and selection mode hides the circle and speed. For status 3 in mode 1 or
 * 2, it checks whether the chapter file exists on disk, and in mode 2 a found file removes the row
 * from the list. Speed comes from device-wide received bytes, sampled at most once per second and
 * shared by all rows.
 */
package com.caldario.epaper.modules.epaper.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.TrafficStats;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.modules.me.ui.LoadingFileActivity;
import com.caldario.epaper.util.StoragePaths;
import com.caldario.epaper.util.download.DownloadInfo;
import com.caldario.epaper.util.download.DownloadManager;
import com.caldario.epaper.util.download.ProgressCircle;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadListAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<DownloadInfo> downloads;
	private boolean selectionMode = false;
	private Handler handler = new Handler();
	/**
	 * The baseline for the first speed sample is taken when the adapter is built.
	 */
	private long lastTotalRxBytes = TrafficStats.getTotalRxBytes();
	private long lastRxTime = System.currentTimeMillis();
	private long lastSpeed;
	private int mode;

	public DownloadListAdapter(Context ctx, List<DownloadInfo> downloads, boolean isEditing, int mode) {
		this.inflater = LayoutInflater.from(ctx);
		// A null list is replaced by an empty one so later get and remove calls always have a list
		// to work on.
		this.downloads = downloads == null ? new ArrayList<DownloadInfo>() : downloads;
		this.selectionMode = isEditing;
		this.mode = mode;
		this.context = ctx;
	}

	public int getCount() {
		return downloads == null || downloads.isEmpty() ? 0 : downloads.size();
	}

	public Object getItem(int pos) {
		return downloads == null || downloads.isEmpty() ? null : downloads.get(pos);
	}

	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(final int pos, View contentView, ViewGroup parent) {
		DownloadViewHolder vh = null;
		if (contentView == null) {
			contentView = inflater.inflate(LayoutIds.adapter_directory_item, null);
			vh = new DownloadViewHolder(this);
			vh.titleView = (TextView) contentView.findViewById(ResourceIds.directory_item_title_tv);
			vh.progressCircle = (ProgressCircle) contentView.findViewById(ResourceIds.directory_item_min_pb);
			vh.progressBar = (ProgressBar) contentView.findViewById(ResourceIds.directory_item_hor_pb);
			vh.sizeView = (TextView) contentView.findViewById(ResourceIds.size_tv);
			vh.speedView = (TextView) contentView.findViewById(ResourceIds.down_speed__tv);
			contentView.setTag(vh);
		} else {
			vh = (DownloadViewHolder) contentView.getTag();
		}

		DownloadInfo info;
		// If reading the position throws, the row keeps its old content and a refresh is requested
		// so the row count catches up.
		try {
			info = downloads.get(pos);
		} catch (Exception e) {
			e.printStackTrace();
			this.notifyDataSetChanged();
			return contentView;
		}
		
		vh.titleView.setText(info.getChapterName());
		vh.sizeView.setText(info.getSize() + " MB");

		updateItemView(info, vh.progressBar, vh.progressCircle, vh.speedView);
		
		// Rows are recolored only when selection mode is on; otherwise the layout's background
		// stays.
		if (selectionMode) {
			contentView.setBackgroundColor(Color.WHITE);
		}

		return contentView;
	}

	// 选择模式不需要底部进度显示，正常模式才显示
	private void updateItemView(DownloadInfo info, ProgressBar progress, ProgressCircle pc, TextView speed) {
		// In mode 3, status 3 rows hide the circle and speed just as selection mode does, and the
		// progress bar keeps whatever visibility it last had.
		if (selectionMode || (mode == 3 && info.getStatus() == 3)) {
			pc.setVisibility(View.GONE);
			speed.setVisibility(View.GONE);
			return;
		}
		pc.setVisibility(View.VISIBLE);
		speed.setVisibility(View.VISIBLE);
		progress.setVisibility(View.VISIBLE);
		
		// The error flag is reset first because the view may be recycled from an errored row, and
		// only status 0 sets it again.
		pc.setIsError(false);
		switch (info.getStatus()) {
		case 1:
			progress.setProgress(0);
			pc.showLoading();
			break;
		case 0:
			progress.setProgress(0);
			pc.setProgress(0);
			// The row is shown as an error when the download has no URL.
			pc.setIsError(TextUtils.isEmpty(info.getUrl()));
			pc.showArrow();
			break;
		case 2:
			// The manager's copy of the task holds the current progress; without a match the row
			// keeps its stored value.
			DownloadInfo localInfo = DownloadManager.getInstance().findTask(info);
			if (localInfo != null) {
				info.setProgress(localInfo.getProgress());
			}
			// Device-wide bytes received per second, divided by 1024; 51200 bytes shows "50 kb/s".
			speed.setText(getDownloadSpeed() / 1024 + " kb/s");
			progress.setProgress(info.getProgress());
			// The circle takes a fraction, so progress 45 becomes 0.45.
			pc.setProgress(info.getProgress() / 100f);
			break;
		case 4:
			progress.setProgress(info.getProgress());
			pc.showPause();
			break;
		case 5:
			progress.setProgress(0);
			Log.i("se7en", getClass().getName() + "DownloadStatus.STATU_FAILED");
			pc.showError();
			break;
		case 22:
			progress.setProgress(100);
			pc.showLoading();
			break;
		case 3:
			//判断是已完成还是正在下载
			if(mode == 1){
				String path = StoragePaths.getCataloguePath(info.getBookId(), info.getChapterId());
				Log.i("se7en","LIST_ALL"+path);
				// An existing file shows completion, while a missing one resets progress to 0 and
				// stops the task.
				if(new File(path).exists()){
					progress.setProgress(0);
					pc.showComplete();
				}else{
					info.setProgress(0);
					DownloadManager.getInstance().stopTask(info);
				}
				speed.setVisibility(View.GONE);
			}else if(mode == 2){
				String path = StoragePaths.getCataloguePath(info.getBookId(), info.getChapterId());
				Log.i("se7en","LIST_DOWNLOADING"+path);
				if(new File(path).exists()){
					// Removing here changes the count while getView is still running, so the
					// refresh is posted 10 ms later on a new Handler instead of being made now.
					downloads.remove(info);
					// checkEmptyList is called only when the context is that activity.
					if(context instanceof LoadingFileActivity){
						((LoadingFileActivity) context).checkEmptyList();
					}
					new Handler().postDelayed(new Runnable() {
						
						@Override
						public void run() {
							DownloadListAdapter.this.notifyDataSetChanged();
						}
					}, 10);
				}else{
					DownloadManager.getInstance().stopTask(info);
				}
				speed.setVisibility(View.GONE);
				progress.setVisibility(View.GONE);
			}
			
			break;
		default:
			break;
		}
	}

	/**
	 * Returns bytes received device-wide per second, measured over at least one second.
	 */
	private long getDownloadSpeed() {
		long now = System.currentTimeMillis();
		// Within one second of the last sample, the last rate is returned unchanged. For example,
		// 2000 ms after the previous sample with 204800 more bytes received, the rate is 204800 *
		// 1000 / 2000 = 102400 bytes per second, shown as 100 kb/s.
		long elapsed = now - lastRxTime;
		if (elapsed >= 1000) {
			long rx = TrafficStats.getTotalRxBytes();
			lastSpeed = (rx - lastTotalRxBytes) * 1000 / elapsed;
			lastTotalRxBytes = rx;
			lastRxTime = now;
		}
		return lastSpeed;
	}

}
