/*
 * Shows one catalogue handed over by CatalogueAdapter as groups with one level of children.
 * Childless groups and every child row show download state. State comes from the shared
 * DownloadInfo list, matched by chapter id, and is drawn by a status switch with its own traffic
 * sampling for the speed text. In mode 2, a status-3 entry whose file exists is removed from the
 * groups or from a group's children. After that, a LoadingFileActivity context is told to check
 * for an empty list and a ChildRefreshTask is posted. CatalogueAdapter calls addCatalogues and
 * setDownloadInfos before attaching this adapter.
 */
package com.caldario.epaper.modules.epaper.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.net.TrafficStats;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldario.epaper.EpaperDimens;
import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.modules.epaper.bean.CatalogueInfo;
import com.caldario.epaper.modules.me.ui.LoadingFileActivity;
import com.caldario.epaper.util.download.DownloadInfo;
import com.caldario.epaper.util.download.DownloadManager;
import com.caldario.epaper.util.download.ProgressCircle;
import com.caldario.epaper.util.StoragePaths;
import com.caldario.libs.utils.CWLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SubCatalogueAdapter extends BaseExpandableListAdapter {

	/**
	 * Created empty in the constructor. getCatalogues hands out this same list, and mode-2 removal
	 * edits it in place.
	 */
	List<CatalogueInfo> catalogues;
	Context context;
	private boolean hideDownloadState = false;
	private LayoutInflater inflater;
	/**
	 * Null until setDownloadInfos is called; findDownloadInfo returns null while it is null or
	 * empty.
	 */
	List<DownloadInfo> downloadInfos;
	private int mode;
	/**
	 * Sampling state for getDownloadSpeed, kept separately from the outer adapter's.
	 */
	private long lastRxBytes = TrafficStats.getTotalRxBytes();
	private long lastRxTime = System.currentTimeMillis();
	private long lastSpeed;
	private Handler handler = new Handler();

	/**
	 * Overwritten on each bind and read only within that bind.
	 */
	private DownloadInfo currentInfo;

	public SubCatalogueAdapter(Context context, boolean hideDownloadState, int mode) {
		this.context = context;
		catalogues = new ArrayList<CatalogueInfo>();
		this.hideDownloadState = hideDownloadState;
		this.mode = mode;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getGroupCount() {
		return catalogues == null ? 0 : catalogues.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Groups with an empty child list report 0, so getChildView is never asked for them.
		return catalogues == null ? 0 : catalogues.get(groupPosition).getChildren().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return catalogues == null || catalogues.isEmpty() ? null : catalogues.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return catalogues == null || catalogues.isEmpty() ? null : catalogues.get(groupPosition).getChildren().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		SubGroupHolder holder;
		// View holder reuse; the lookups run only when a new view is inflated.
		if (convertView == null) {
			holder = new SubGroupHolder();
			convertView = inflater.inflate(LayoutIds.adapter_threedirectory_item, null);
			holder.nameTv = (TextView) convertView.findViewById(ResourceIds.name_tv);
			holder.progressCircle = (ProgressCircle) convertView.findViewById(ResourceIds.directory_item_min_pb);
			holder.progressBar = (ProgressBar) convertView.findViewById(ResourceIds.directory_item_hor_pb);
			holder.sizeTv = (TextView) convertView.findViewById(ResourceIds.size_tv);
			holder.speedTv = (TextView) convertView.findViewById(ResourceIds.down_speed__tv);
			convertView.setTag(holder);
		} else {
			holder = (SubGroupHolder) convertView.getTag();
		}
		String name = catalogues.get(groupPosition).getName();
		holder.nameTv.setText(name);
		holder.nameTv.setGravity(Gravity.CENTER_VERTICAL);
		styleRow(convertView);

		// Only a group without children gets state views. A parent group hides all four, since a
		// reused view may have shown them.
		boolean hasNoChildren = catalogues.get(groupPosition).getChildren().size() == 0;
		if (hasNoChildren) {//只有没有children的目录才显示下载状态按钮
			holder.progressCircle.setVisibility(View.VISIBLE);
			holder.progressBar.setVisibility(View.VISIBLE);

			CatalogueInfo catalogueInfo = (CatalogueInfo) getGroup(groupPosition);
			currentInfo = findDownloadInfo(catalogueInfo);
			// With no matching DownloadInfo, the views stay visible with whatever the reused view
			// last drew.
			if (currentInfo == null) {
				CWLog.e("TAT", "##############  C2+getGroupView  downLoadInfo=null");
			} else {
				if(currentInfo != null){
					updateDownloadState(currentInfo, holder.progressBar, holder.progressCircle, holder.sizeTv, holder.speedTv);
				}
			}

			// White background only when state is hidden; otherwise the background is left as it
			// is.
			if (hideDownloadState) {
				convertView.setBackgroundColor(0xFFFFFFFF);
			}
		} else {
			holder.progressCircle.setVisibility(View.GONE);
			holder.progressBar.setVisibility(View.GONE);
			holder.sizeTv.setVisibility(View.GONE);
			holder.speedTv.setVisibility(View.GONE);
		}

		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		CatalogueInfo catalogueInfo = (CatalogueInfo) getGroup(groupPosition);
		// Child rows always get state views, because children are never expanded further at this
		// level.
		if (catalogueInfo.getChildren().size() != 0 && catalogueInfo.getChildren() != null) {
				ChildHolder holder;
				if (convertView == null) {
					holder = new ChildHolder();
					convertView = inflater.inflate(LayoutIds.adapter_threedirectory_item, null);
					holder.nameTv = (TextView) convertView.findViewById(ResourceIds.name_tv);
					holder.progressCircle = (ProgressCircle) convertView.findViewById(ResourceIds.directory_item_min_pb);
					holder.progressBar = (ProgressBar) convertView.findViewById(ResourceIds.directory_item_hor_pb);
					holder.sizeTv = (TextView) convertView.findViewById(ResourceIds.size_tv);
					holder.speedTv = (TextView) convertView.findViewById(ResourceIds.down_speed__tv);
					convertView.setTag(holder);
				} else {
					holder = (ChildHolder) convertView.getTag();
				}

				holder.progressCircle.setVisibility(View.VISIBLE);
				holder.progressBar.setVisibility(View.VISIBLE);

				String name = catalogueInfo.getChildren().get(childPosition).getName();

				holder.nameTv.setGravity(Gravity.CENTER_VERTICAL);
				holder.nameTv.setText(name);
				// setPadding takes pixels, so the child name is indented by 25 px whatever the
				// screen density.
				holder.nameTv.setPadding(25, 0, 0, 0);
				styleRow(convertView);

				CatalogueInfo subCatalogueInfo = (CatalogueInfo) getChild(groupPosition, childPosition);
				currentInfo = findDownloadInfo(subCatalogueInfo);
				if(currentInfo==null){
					CWLog.e("TAT","##############  C2+getChildView  downLoadInfo=null ");
				}else {
					if (currentInfo != null) {
						updateDownloadState(currentInfo, holder.progressBar, holder.progressCircle, holder.sizeTv, holder.speedTv);
					}
				}

				if (hideDownloadState) {
					convertView.setBackgroundColor(0xFFFFFFFF);
				}
		}else{
			convertView = null;
		}
		return convertView;
	}


	/**
	 * Returns the first DownloadInfo whose chapter id equals the catalogue id, or null when
	 * nothing matches.
	 */
	private DownloadInfo findDownloadInfo(CatalogueInfo catalogueInfo) {
		DownloadInfo download = null;
		if (downloadInfos == null || downloadInfos.size() <= 0) {
			return null;
		}else {
			for (int i = 0; i < downloadInfos.size(); i++) {
				if (downloadInfos.get(i).getChapterId().equals(catalogueInfo.getId())) {
					download = downloadInfos.get(i);
					break;
				}
			}
		}
		return download;
	}
	/**
	 * Requires a RelativeLayout root. Unlike the outer adapter, it never changes the background.
	 */
	public void styleRow(View convertView) {
		Resources rs = context.getResources();
		int height = (int) rs.getDimension(EpaperDimens.book_list_height);
		RelativeLayout layout = (RelativeLayout) convertView;
		layout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
		layout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	private void updateDownloadState(DownloadInfo download, ProgressBar processBar, ProgressCircle imageView, TextView downloadSizeTV, TextView downloadSpeedTV) {
		// With hideDownloadState set, or in mode 3 with status 3, the circle and texts are hidden
		// and the bar is left untouched.
		if (hideDownloadState || (mode == 3 && download.getStatus() == 3)) {
			imageView.setVisibility(View.GONE);
			downloadSizeTV.setVisibility(View.GONE);
			downloadSpeedTV.setVisibility(View.GONE);
		} else {
			// Cleared first so a reused view does not keep another row's error state.
			imageView.setIsError(false);
			switch (download.getStatus()) {

			case 3:
				// Mode 1 shows completion only if the chapter file exists. Otherwise it resets
				// progress and reports the entry to DownloadManager.
				if (mode == 1) {
					String filePath = StoragePaths.getCataloguePath(download.getBookId(), download.getChapterId());

					Log.i("se7en", "LIST_ALL" + filePath);

					File file = new File(filePath);
					if (file.exists()) {
						processBar.setProgress(0);
						imageView.showComplete();
					} else {
						download.setProgress(0);
						DownloadManager.getInstance().notifyStatus(download);
					}
					downloadSpeedTV.setVisibility(View.GONE);
					downloadSizeTV.setVisibility(View.GONE);
				}else if (mode == 2) {
					String filePath = StoragePaths.getCataloguePath(download.getBookId(), download.getChapterId());

					Log.i("se7en", "LIST_DOWNLOADING" + filePath);

					File file = new File(filePath);
					if (file.exists()) {
						// A matching group stops the scan. Otherwise the first matching child is
						// removed and the scan goes on to the next group. For example, with G0
						// holding children c1 and c2 and the entry for c2, c2 is removed and G1 is
						// still checked.
						for (int i = 0; i < catalogues.size(); i++) {
							List<CatalogueInfo> children = catalogues.get(i).getChildren();
							if (download.getChapterId().equals(catalogues.get(i).getId())) {
								catalogues.remove(i);
								break;
							}
							for (int j = 0; j < children.size(); j++) {
								if (download.getChapterId().equals(children.get(j).getId())) {
									children.remove(j);
									break;
								}
							}
						}
						if(context instanceof LoadingFileActivity) {
							((LoadingFileActivity)context).checkEmptyList();
						}
						// Posted 10 ms later so ChildRefreshTask runs after the current bind
						// completes.
						new Handler().postDelayed(new ChildRefreshTask(this),10);

					} else {
						// The file is missing, so the entry is reported without resetting its
						// progress.
						DownloadManager.getInstance().notifyStatus(download);
					}
				}
				break;

			case 0:
				processBar.setProgress(0);
				imageView.setProgress(0f);
				// An empty URL marks the circle as an error.
				imageView.setIsError(TextUtils.isEmpty(download.getUrl()));
				imageView.showArrow();

				break;

			case 1:
				processBar.setProgress(0);
				imageView.showPause();
				downloadSizeTV.setVisibility(View.VISIBLE);
				downloadSpeedTV.setVisibility(View.VISIBLE);
				// Status 1 shows the entry's size in MB.
				downloadSizeTV.setText(download.getSize()+" MB");
				break;

			case 2:
				// Uses the manager's live task progress when such a task exists.
				DownloadInfo newDownloadInfo = DownloadManager.getInstance().findTask(download);
				if (newDownloadInfo != null) {
					download.setProgress(newDownloadInfo.getProgress());
				}
				// Bytes per second are divided by 1024, e.g. 204800 shows 200. This is device-wide
				// traffic, not traffic for this download.
				downloadSpeedTV.setVisibility(View.VISIBLE);
				downloadSpeedTV.setText(getDownloadSpeed()/1024+" kb/s");
				processBar.setProgress(download.getProgress());
				// Maps progress 0..100 to a 0..1 fraction; for example, 60 becomes 0.6.
				imageView.setProgress(download.getProgress()/100.f);
				break;

			case 4:
				// Status 4 keeps the stored progress and shows the loading icon.
				processBar.setProgress(download.getProgress());
				imageView.showLoading();
				break;

			case 5:
				// Status 5 empties the bar and shows the error icon.
				processBar.setProgress(0);
				Log.i("se7en", SubCatalogueAdapter.this.getClass().getName() + "DownloadStatus.STATU_FAILED");
				imageView.showError();
				break;

				case 22:
					// Status 22 fills the bar and shows the pause icon. A status not listed here
					// leaves the views unchanged.
					processBar.setProgress(100);
					imageView.showPause();
					break;

			}
		}
	}
	/**
	 * Returns the bytes received per second, measured over at least one second.
	 */
	private long getDownloadSpeed(){
		long now = System.currentTimeMillis();
		long elapsed = now - lastRxTime;
		// Samples at most once per second. For example, 102400 bytes over 2000 ms gives 51200,
		// which shows as 50 kb/s.
		if (elapsed >= 1000) {
			long rx = TrafficStats.getTotalRxBytes();
			lastSpeed = (rx - lastRxBytes) * 1000 / elapsed;
			lastRxBytes = rx;
			lastRxTime = now;
		}
		return lastSpeed;
	}


	/**
	 * Returns the live list, not a copy.
	 */
	public List<CatalogueInfo> getCatalogues() {
		return catalogues;
	}

	/**
	 * Appends to the current groups rather than replacing them. It recreates the list if it is
	 * null, and notifies only when the argument is non-null.
	 */
	public void addCatalogues(List<CatalogueInfo> catalogues) {
		if (this.catalogues == null) {
			this.catalogues = new ArrayList<CatalogueInfo>();
		}
		if (catalogues != null) {
			for (CatalogueInfo catalogue : catalogues) {
				this.catalogues.add(catalogue);
			}
			notifyDataSetChanged();
		}
	}

	/**
	 * Null or empty input is ignored. Otherwise the list is kept by reference, so later changes by
	 * the caller show on the next bind.
	 */
	public void setDownloadInfos(List<DownloadInfo> infos) {
		if (infos != null && infos.size() > 0) {
			this.downloadInfos = infos;
		}
	}
}
