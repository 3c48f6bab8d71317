/*
 * Sends the go-back callback to onBackPressed, so it behaves like the system back key.
 */
package com.caldario.epaper.modules.me.ui;

import com.caldario.mobilelib.listener.GoBackListener;

class WipeCacheBackListener implements GoBackListener {

	final WipeCacheActivity activity;

	WipeCacheBackListener(WipeCacheActivity activity) {
		this.activity = activity;
	}

	public void goBack() {
		activity.onBackPressed();
	}
}
