/*
 * Reads the in-progress download count and stores the downloaded tasks on the activity. It builds
 * the offline book list with collectOfflineBooks, then posts the count and the list to the UI
 * thread for OfflineBookUpdateRunnable.
 */
package com.caldario.epaper.modules.me.ui;

import com.caldario.epaper.util.download.DownloadCacheUtil;

import java.util.List;

class OfflineBookLoadRunnable implements Runnable {

	final OfflineBookActivity activity;

	OfflineBookLoadRunnable(OfflineBookActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		int count = DownloadCacheUtil.getDownloadingTasks().size();
		activity.downloadTasks = DownloadCacheUtil.getDownloadedTasks();
		List books = activity.collectOfflineBooks();
		activity.runOnUiThread(new OfflineBookUpdateRunnable(this, count, books));
	}
}
