/*
 * Runs on the UI thread after clearing: resets the offline size label, hides the progress bar and
 * broadcasts ACTION_PACKAGE_DELETE to registered receivers.
 */
package com.caldario.epaper.modules.me.ui;

import android.content.Intent;

class ClearCacheDoneRunnable implements Runnable {

	final ClearCacheRunnable parent;

	ClearCacheDoneRunnable(ClearCacheRunnable parent) {
		this.parent = parent;
	}

	public void run() {
		parent.activity.offlineSizeView.setText("0.0M");
		parent.activity.hideMiddleProgressBar();
		parent.activity.sendBroadcast(new Intent("ACTION_PACKAGE_DELETE"));
	}
}
