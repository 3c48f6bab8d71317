/*
 * Writes the whole-megabyte cache size from CalcCacheSizeRunnable into the offline size label on
 * the UI thread.
 */
package com.caldario.epaper.modules.me.ui;

class ShowCacheSizeRunnable implements Runnable {

	final CalcCacheSizeRunnable parent;

	ShowCacheSizeRunnable(CalcCacheSizeRunnable parent) {
		this.parent = parent;
	}

	public void run() {
		parent.activity.offlineSizeView.setText(parent.activity.cacheSize
				+ "MB");
	}
}
