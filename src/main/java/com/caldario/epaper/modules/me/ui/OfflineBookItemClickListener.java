/*
 * When a book row is tapped, collects every downloaded task whose book id equals that book's
 * package id. It then opens the offline catalogue with those tasks, the book's product name and
 * the activity's service id.
 */
package com.caldario.epaper.modules.me.ui;

import android.view.View;
import android.widget.AdapterView;

import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.me.helper.ActivityNavigator;
import com.caldario.epaper.util.download.DownloadInfo;

import java.util.ArrayList;
import java.util.Iterator;

class OfflineBookItemClickListener implements AdapterView.OnItemClickListener {

	final OfflineBookActivity activity;

	OfflineBookItemClickListener(OfflineBookActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes bookInfos directly, so the list's rows must follow bookInfos order.
		String packageId = activity.bookInfos.get(position).getPackageId();
		// When no task matches, an empty list is still passed to the catalogue.
		final ArrayList<DownloadInfo> tasks = new ArrayList<DownloadInfo>();
		Iterator iterator = activity.downloadTasks.iterator();
		while (iterator.hasNext()) {
			DownloadInfo task = (DownloadInfo) iterator.next();
			if (task.getBookId().equals(packageId)) {
				tasks.add(task);
			}
		}
		ActivityNavigator.openOfflineCatalog(activity, tasks, activity.bookInfos.get(position).getProductName(), StringResourceIds.go_back, activity.serviceId);
	}
}
