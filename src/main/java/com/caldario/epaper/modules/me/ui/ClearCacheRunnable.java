/*
 * Clears the download cache records and deletes the activity's cache path off the UI thread. It
 * then posts ClearCacheDoneRunnable to update the screen.
 */
package com.caldario.epaper.modules.me.ui;

import com.caldario.epaper.util.download.DownloadCacheUtil;
import com.caldario.libs.utils.FileUtils;

class ClearCacheRunnable implements Runnable {

	final WipeCacheActivity activity;

	ClearCacheRunnable(WipeCacheActivity activity) {
		this.activity = activity;
	}

	public void run() {
		DownloadCacheUtil.clearAll();
		FileUtils.delete(activity.cachePath);

		activity.runOnUiThread(new ClearCacheDoneRunnable(this));
	}
}
