/*
 * Runs on the UI thread after downloads are cancelled: hides the progress bar and resets the video
 * size label to 0.0M.
 */
package com.caldario.epaper.modules.me.ui;

class CancelDownloadsDoneRunnable implements Runnable {

	final CancelDownloadsRunnable parent;

	CancelDownloadsDoneRunnable(CancelDownloadsRunnable parent) {
		this.parent = parent;
	}

	public void run() {
		parent.activity.hideMiddleProgressBar();
		parent.activity.videoSizeView.setText("0.0M");
	}
}
