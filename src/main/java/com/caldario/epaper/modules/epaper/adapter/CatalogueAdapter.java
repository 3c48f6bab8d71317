/*
 * Turns a list of CatalogueInfo into a two-level expandable list. Each top-level catalogue is a
 * group row, and each of its children is drawn as a nested ExpandableListView with its own
 * SubCatalogueAdapter. A group row finds its DownloadInfo by matching chapter id to catalogue id.
 * Only when the catalogue has no children does the row show progress, size and speed for that
 * entry's status code. The DownloadInfo list given through setDownloadInfos is passed by reference
 * to every nested adapter when child views are built. In mode 2, a status-3 entry whose file
 * exists removes its group, tells a LoadingFileActivity context to check for an empty list, and
 * posts a delayed refresh.
 */
package com.caldario.epaper.modules.epaper.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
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
import android.widget.ExpandableListView;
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

public class CatalogueAdapter extends BaseExpandableListAdapter {
	/**
	 * This is the caller's list itself, so setCatalogues, clearCatalogues and the mode-2 removal
	 * all change the caller's list too.
	 */
	private List<CatalogueInfo> catalogues;
	private LayoutInflater inflater;
	Context context;
	DownloadListener downloadListener;
	/**
	 * Starts empty, so every lookup returns null until setDownloadInfos supplies a non-empty list.
	 * The same list object is shared with each nested adapter.
	 */
	List<DownloadInfo> downloadInfos = new ArrayList<DownloadInfo>();
	CatalogueListener catalogueListener ;
	private boolean hideDownloadState = false;
	private SubCatalogueAdapter subAdapter;
	private int mode;
	/**
	 * Recomputed on each group bind by allChildrenEmpty over the whole catalogue list, not only
	 * the row being bound.
	 */
	private boolean hasNoChildren = true;
	/**
	 * Sampling state for getDownloadSpeed. It is set at construction, so the first reading covers
	 * the time since the adapter was created.
	 */
	private long lastRxBytes = TrafficStats.getTotalRxBytes();
	private long lastRxTime = System.currentTimeMillis();
	private long lastSpeed;
	private Handler handler = new Handler();


	/**
	 * Overwritten on every group bind and read only within that bind.
	 */
	private DownloadInfo currentInfo;
	//C1的构造方法
	public CatalogueAdapter(Context context, List<CatalogueInfo> catalogues, boolean hideDownloadState, int mode, CatalogueListener catalogueListener, DownloadListener downloadListener) {
		this.context = context;
		this.catalogueListener = catalogueListener;
		this.downloadListener = downloadListener;
		this.catalogues = catalogues;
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
		// Each child of a group becomes one nested list view. Groups whose child list is empty
		// report 0, so the list never asks for their child views.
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
		GroupViewHolder groupViewHolder;
		// View holder reuse: lookups happen once per inflated view, and later binds read the
		// holder from the tag.
		if (convertView == null) {
			groupViewHolder = new GroupViewHolder();
			// Inflated without a parent; styleGroupRow sets list layout params afterwards.
			convertView = inflater.inflate(LayoutIds.adapter_threedirectory_item, null);
			groupViewHolder.nameTv = (TextView) convertView.findViewById(ResourceIds.name_tv);
			groupViewHolder.progressCircle = (ProgressCircle) convertView.findViewById(ResourceIds.directory_item_min_pb);
			groupViewHolder.progressBar = (ProgressBar) convertView.findViewById(ResourceIds.directory_item_hor_pb);
			groupViewHolder.sizeTv = (TextView) convertView.findViewById(ResourceIds.size_tv);
			groupViewHolder.speedTv = (TextView) convertView.findViewById(ResourceIds.down_speed__tv);
			convertView.setTag(groupViewHolder);
		} else {
			groupViewHolder = (GroupViewHolder) convertView.getTag();
		}
		groupViewHolder.nameTv.setGravity(Gravity.CENTER_VERTICAL);
		groupViewHolder.nameTv.setText(catalogues.get(groupPosition).getName());

		// If any catalogue has children, every group row gets the grey background. For example,
		// with groups A (0 children) and B (2 children), both rows turn grey.
		hasNoChildren = allChildrenEmpty(catalogues);
		styleGroupRow(convertView,hasNoChildren);

		CatalogueInfo catalogueInfo = (CatalogueInfo) getGroup(groupPosition);
		// Only childless groups show progress views, because progress for a parent is not shown on
		// its row.
		int childCount = catalogueInfo.getChildren().size();
		currentInfo = findDownloadInfo(catalogueInfo);
		// A row with no matching DownloadInfo hides the progress views and texts of its reused view.
		if (currentInfo == null) {
			CWLog.e("TAT","##############  C1+getGroupView  downLoadInfo=null");
			groupViewHolder.progressCircle.setVisibility(View.GONE);
			groupViewHolder.progressBar.setVisibility(View.GONE);
			groupViewHolder.sizeTv.setVisibility(View.GONE);
			groupViewHolder.speedTv.setVisibility(View.GONE);
		}else {
			if (currentInfo != null) {
				if (childCount == 0) {//没有children才显示 进度下载条
					groupViewHolder.progressCircle.setVisibility(View.VISIBLE);
					groupViewHolder.progressBar.setVisibility(View.VISIBLE);
					// Status-specific drawing is done by updateDownloadState on the holder's
					// views.
					updateDownloadState(currentInfo, groupViewHolder.progressBar, groupViewHolder.progressCircle, groupViewHolder.sizeTv, groupViewHolder.speedTv);

				} else {
					groupViewHolder.progressCircle.setVisibility(View.GONE);
					groupViewHolder.progressBar.setVisibility(View.GONE);
				}
			}
		}

		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		CatalogueInfo catalogueInfo = (CatalogueInfo) getGroup(groupPosition);

		ExpandableListView elv;
		// A new nested list and adapter are built on every call, and convertView is never reused.
		// Returns null for a group without children, a case getChildrenCount already rules out.
		if (catalogueInfo.getChildren().size() != 0 && catalogueInfo.getChildren() != null) {
			elv = createExpandableListView();
			elv.setVerticalScrollBarEnabled(false);
			subAdapter = new SubCatalogueAdapter(context, hideDownloadState, mode);
			// This local list holds just the one child. The nested adapter therefore has a single
			// group whose children are this group's grandchildren.
			List<CatalogueInfo> catalogues = new ArrayList<CatalogueInfo>();
			CatalogueInfo catalogue = (CatalogueInfo) getChild(groupPosition, childPosition);
			catalogues.add(catalogue);
			subAdapter.addCatalogues(catalogues);
			// Shares this adapter's DownloadInfo list so both levels see the same state objects.
			subAdapter.setDownloadInfos(downloadInfos);
			elv.setAdapter(subAdapter);
			// Each listener receives this adapter and the child catalogue it belongs to.
			elv.setOnChildClickListener(new ChildClickListener(this, catalogue));
			elv.setOnGroupExpandListener(new GroupExpandListener(this, catalogue, elv));
			elv.setOnGroupClickListener(new GroupClickListener(this, catalogue));
			// Expands the single nested group so its grandchildren are always shown.
			for (int i = 0; i < catalogues.size(); i++) {
				elv.expandGroup(i);
			}
		} else {
			elv = null;
		}
			return elv;
	}

	/**
	 * Full width and content height. The group indicator is removed so the nested list draws no
	 * expand arrows.
	 */
	public ExpandableListView createExpandableListView() {
		Resources rs = context.getResources();
		int height = (int) rs.getDimension(EpaperDimens.book_list_height);
		AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT);
		ExpandableListView elv = new ExpandableListView(context);
		elv.setLayoutParams(layoutParams);
		elv.setGroupIndicator(null);
		return elv;
	}

	/**
	 * The cast requires the inflated layout root to be a RelativeLayout. The row height comes from
	 * book_list_height.
	 */
	public void styleGroupRow(View convertView,boolean hasNoChildren) {
		Resources rs = context.getResources();
		int height = (int) rs.getDimension(EpaperDimens.book_list_height);
		RelativeLayout layout = (RelativeLayout) convertView;
		layout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
		layout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		// When every catalogue is childless, the background is left as it is.
		if (!hasNoChildren) {
			layout.setBackgroundColor(Color.parseColor("#e8e8e8"));
		}
	}
	/**
	 * Returns false at the first catalogue that has children, and true for an empty list. It also
	 * writes the field hasNoChildren as it goes.
	 */
	public boolean allChildrenEmpty(List<CatalogueInfo> catalogues) {
		for (CatalogueInfo catalogue : catalogues) {
			hasNoChildren = catalogue.getChildren().size() == 0;
			if (!hasNoChildren) {
				return false;
			}
		}
		return true;
	}
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Linear scan that returns the first DownloadInfo whose chapter id equals the catalogue id.
	 * Returns null for an empty list or when nothing matches.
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
	//更新下载状态
	private void updateDownloadState(DownloadInfo download, ProgressBar processBar,ProgressCircle imageView,TextView downloadSizeTV,TextView downloadSpeedTV) {
		// With hideDownloadState set, or in mode 3 with status 3, the circle and texts are hidden
		// and the bar is left untouched.
		if (hideDownloadState || (mode == 3 && download.getStatus() == 3)) {
			imageView.setVisibility(View.GONE);
			downloadSizeTV.setVisibility(View.GONE);
			downloadSpeedTV.setVisibility(View.GONE);
		} else {
			// Cleared first because a reused view may still carry an error flag from another row.
			imageView.setIsError(false);
			switch (download.getStatus()) {
			case 0:
				processBar.setProgress(0);
				imageView.setProgress(0f);
				// An entry with an empty URL is marked as an error on the circle.
				imageView.setIsError(TextUtils.isEmpty(download.getUrl()));
				imageView.showArrow();
				break;

			// Shows the entry's size in MB and makes the speed text visible.
			case 1:
				processBar.setProgress(0);
				imageView.showPause();
				downloadSizeTV.setVisibility(View.VISIBLE);
				downloadSpeedTV.setVisibility(View.VISIBLE);
				downloadSizeTV.setText(download.getSize()+" MB");
				break;

			case 2:
				// Takes the live progress from the manager's task when one exists.
				DownloadInfo newDownloadInfo = DownloadManager.getInstance().findTask(download);
				if (newDownloadInfo != null) {
					download.setProgress(newDownloadInfo.getProgress());
				}
				// Bytes per second are divided by 1024, e.g. 204800 shows 200. The count covers all
				// traffic on the device.
				downloadSpeedTV.setVisibility(View.VISIBLE);
				downloadSpeedTV.setText(getDownloadSpeed()/1024+" kb/s");
				processBar.setProgress(download.getProgress());
				// Progress 0..100 is mapped to a fraction; for example, 45 becomes 0.45.
				imageView.setProgress(download.getProgress()/100.f);
				break;

			case 3:
				// Mode 1 shows completion only if the chapter file is on disk. Otherwise it resets
				// progress and reports the entry back to DownloadManager.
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
						// Only top-level catalogues are searched, and the first match is removed.
						for (int i = 0; i < catalogues.size(); i++) {
							if (download.getChapterId().equals(catalogues.get(i).getId())) {
								catalogues.remove(i);
								break;
							}
						}
						if(context instanceof LoadingFileActivity) {
							((LoadingFileActivity)context).checkEmptyList();
						}
						// Posted 10 ms later, so DirectoryRefreshTask runs after the current bind
						// has returned rather than during it.
						new Handler().postDelayed(new DirectoryRefreshTask(this),10);

					} else {
						// Unlike mode 1, progress is not reset before reporting.
						DownloadManager.getInstance().notifyStatus(download);
					}
				}
				break;

			case 4:
				// Status 4 keeps the stored progress and shows the loading icon.
				processBar.setProgress(download.getProgress());
				imageView.showLoading();
				break;

			case 5:
				processBar.setProgress(0);
				Log.i("se7en", CatalogueAdapter.this.getClass().getName() + "DownloadStatus.STATU_FAILED" + download);
				imageView.showError();
				break;

				case 22:
					// Status 22 fills the bar and shows the pause icon. A status not listed in the
					// switch changes nothing.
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
		// Within one second of the last sample, the previous value is returned. For example,
		// 307200 bytes received over 1500 ms gives 204800.
		if (elapsed >= 1000) {
			long rx = TrafficStats.getTotalRxBytes();
			lastSpeed = (rx - lastRxBytes) * 1000 / elapsed;
			lastRxBytes = rx;
			lastRxTime = now;
		}
		return lastSpeed;
	}

	/**
	 * Copies into the existing list, and null is ignored. No notifyDataSetChanged is issued here.
	 */
	public void setCatalogues(List<CatalogueInfo> catalogues) {
		if (catalogues != null) {
			this.catalogues.clear();
			this.catalogues.addAll(catalogues);
		}
	}

	public void clearCatalogues() {
		if (catalogues != null) {
			this.catalogues.clear();
		}
	}

	/**
	 * Null or empty input is ignored and the previous list kept. A non-empty list is stored by
	 * reference.
	 */
	public void setDownloadInfos(List<DownloadInfo> downloadInfos) {
		if (downloadInfos != null && downloadInfos.size() > 0) {
			this.downloadInfos = downloadInfos;
		}
	}
}
