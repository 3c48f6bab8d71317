/*
 * Shows the download total from CalcCacheSizeRunnable in the video size label with two decimals,
 * so 3.456 becomes "3.46MB".
 */
package com.caldario.epaper.modules.me.ui;

class ShowDownloadSizeRunnable implements Runnable {

	final CalcCacheSizeRunnable parent;

	ShowDownloadSizeRunnable(CalcCacheSizeRunnable parent) {
		this.parent = parent;
	}

	public void run() {
		String string = String.format("%.2f",
				new Object[] { Float.valueOf(parent.activity.wipeProgress) });
		parent.activity.videoSizeView.setText(string + "MB");
	}
}
