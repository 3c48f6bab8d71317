package com.caldario.mobilelib.ui;

import android.webkit.JavascriptInterface;

/**
 * Called as android.retry() by uninstalledFlash.html once the user has installed the flash
 * player: the page is loaded again if the player is there now.
 */
class FlashInterface {

	final BrowserActivity activity;

	FlashInterface(BrowserActivity activity) {
		this.activity = activity;
	}

	@JavascriptInterface
	public void retry() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (activity.hasFlashPlayer()) {
					activity.loadData();
				} else {
					activity.loadFlashFallback();
				}
			}
		});
	}
}
