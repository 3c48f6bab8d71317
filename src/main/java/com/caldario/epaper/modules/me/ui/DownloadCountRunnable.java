/*
 * Reads the number of in-progress downloads and posts it to the UI thread of the fragment's
 * activity. DownloadCountUpdateRunnable then shows or hides the download indicator there.
 */
package com.caldario.epaper.modules.me.ui;

import com.caldario.epaper.util.download.DownloadCacheUtil;

class DownloadCountRunnable implements Runnable {

	final MyWorkFragment fragment;

	DownloadCountRunnable(MyWorkFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		int count = DownloadCacheUtil.getDownloadingTasks().size();
		fragment.activity2.runOnUiThread(new DownloadCountUpdateRunnable(this, count));
	}
}
