/*
 * Shows a single download item taken from the launching intent and keeps its status and progress
 * current from DownloadEvent posts on the event bus. loadData reads the server list and a Boolean
 * empty flag. When the flag is true, it shows the no-data view in place of the list. Otherwise it
 * puts the intent's DownloadInfo into a one-element list with a fresh adapter. The bus
 * registration made in init is undone in onDestroy.
 */
package com.caldario.epaper.modules.scan.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.caldario.event.BusRegistry;
import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.event.DownloadEvent;
import com.caldario.epaper.modules.epaper.bean.EpaperInfo.Server;
import com.caldario.epaper.modules.scan.adapter.DownloadListAdapter;
import com.caldario.epaper.util.download.DownloadInfo;
import com.caldario.mobilelib.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class EpaperQRInfoActivity extends BaseActivity {

	private ListView fileListView;
	private DownloadListAdapter downloadAdapter;
	private List<DownloadInfo> downloadTasks;

	List<Server> serverList;
	private LinearLayout noDataView;
	private Boolean showEmpty;

	String intentString;

	@Override
	protected int setView() {
		return LayoutIds.activity_loading_files;
	}

	@Override
	protected void findViews() {
		fileListView = (ListView) findViewById(ResourceIds.loading_files_lv);
		noDataView = (LinearLayout) findViewById(ResourceIds.no_data);
	}

	@Override
	protected void initEvent() {
		fileListView.setOnItemClickListener(new DownloadItemClickListener(this));
	}

	@Override
	protected void init() {
		setTitleText(StringResourceIds.qr_info);
		BusRegistry.getInstance().register(this);
	}

	@Override
	protected void loadData() {
		// The list is cast without a check. serverList and intentString are package-visible
		// because DownloadItemClickListener reads them.
		serverList = (List<Server>) getIntent().getSerializableExtra(
				"INTENT_FLAG_OBJ_LIST");

		showEmpty = getIntent().getBooleanExtra("INTENT_FLAG_TYPE",
				false);

		if (showEmpty) {
			noDataView.setVisibility(View.VISIBLE);
			fileListView.setVisibility(View.INVISIBLE);
		} else {
			DownloadInfo dw = (DownloadInfo) getIntent()
					.getSerializableExtra("INTENT_FLAG_OBJ");
			intentString = getIntent().getStringExtra(
					"INTENT_FLAG_STR");
			downloadTasks = new ArrayList<DownloadInfo>();
			addDownloadItem(dw);

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		BusRegistry.getInstance().unregister(this);
	}

	/**
	 * Events are ignored when downloadTasks is null (the empty-flag case) or when the item is not
	 * listed. Matching uses contains and indexOf, so it depends on DownloadInfo equality. Status
	 * and progress are copied into the listed object instead of replacing it.
	 */
	public void onEventMainThread(DownloadEvent event) {
		DownloadInfo downloadEvent = event.getDownloadInfo();
		if (downloadTasks != null && downloadTasks.contains(downloadEvent)) {
			DownloadInfo existingTask = downloadTasks.get(downloadTasks
					.indexOf(downloadEvent));
			existingTask.setStatus(downloadEvent.getStatus());
			existingTask.setProgress(downloadEvent.getProgress());

			downloadAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Each call builds a new adapter over the whole list and attaches it to the list view.
	 */
	private void addDownloadItem(DownloadInfo dw) {
		downloadTasks.add(dw);

		downloadAdapter = new DownloadListAdapter(this, downloadTasks);
		fileListView.setAdapter(downloadAdapter);

	}

}
