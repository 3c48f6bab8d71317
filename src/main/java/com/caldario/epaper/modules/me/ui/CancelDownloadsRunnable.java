/*
 * Cancels every download the DownloadCenter holds and deletes it. It then posts
 * CancelDownloadsDoneRunnable to the UI thread to update the screen.
 */
package com.caldario.epaper.modules.me.ui;

import com.lecloud.sdk.download.control.DownloadCenter;
import com.lecloud.sdk.download.info.LeDownloadInfo;

import java.util.List;

class CancelDownloadsRunnable implements Runnable {

	final WipeCacheActivity activity;

	CancelDownloadsRunnable(WipeCacheActivity activity) {
		this.activity = activity;
	}

	public void run() {
		DownloadCenter downloadCenter = DownloadCenter
				.getInstances(activity.getApplicationContext());
		List downloadInfoList = downloadCenter.getDownloadInfoList();
		if (downloadInfoList != null) {
			// cancelling with deletion removes the entry from the list
			while (downloadInfoList.size() > 0) {
				LeDownloadInfo leDownloadInfo = (LeDownloadInfo) downloadInfoList
						.get(0);
				downloadCenter.cancelDownload(leDownloadInfo, true);
			}
		}
		// Also runs when the list is null, so the progress bar is hidden in every case.
		activity.runOnUiThread(new CancelDownloadsDoneRunnable(this));
	}
}
