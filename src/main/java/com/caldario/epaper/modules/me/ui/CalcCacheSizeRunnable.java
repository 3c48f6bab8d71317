/*
 * Measures storage off the UI thread. It stores the cache directory's size in whole megabytes and
 * posts it for display. It then sums the file lengths of all DownloadCenter entries into
 * wipeProgress and posts that total in megabytes.
 */
package com.caldario.epaper.modules.me.ui;

import com.caldario.mobilelib.activity.ImageFileUtils;
import com.lecloud.sdk.download.control.DownloadCenter;
import com.lecloud.sdk.download.info.LeDownloadInfo;

import java.util.List;

class CalcCacheSizeRunnable implements Runnable {

	final WipeCacheActivity activity;

	CalcCacheSizeRunnable(WipeCacheActivity activity) {
		this.activity = activity;
	}

	public void run() {
		// Integer division truncates, so 1992294 bytes (1.9 MB) shows as 1.
		activity.cacheSize = ImageFileUtils
				.getDirSize(activity.cacheDir) / 1048576L;

		activity.runOnUiThread(new ShowCacheSizeRunnable(this));

		DownloadCenter downloadCenter = DownloadCenter
				.getInstances(activity.getApplicationContext());
		List downloadInfoList = downloadCenter.getDownloadInfoList();
		int i = 0;
		while (true) {
			if (i < downloadInfoList.size()) {
				// Adds onto wipeProgress without resetting it first.
				activity.wipeProgress = activity.wipeProgress
						+ ((LeDownloadInfo) downloadInfoList.get(i))
								.getFileLength();
				++i;
			} else {
				if (activity.wipeProgress > 0.0F) {
					activity.wipeProgress = activity.wipeProgress / 1048576.0F;
				}

				activity.runOnUiThread(new ShowDownloadSizeRunnable(this));
				break;
			}
		}
	}
}
