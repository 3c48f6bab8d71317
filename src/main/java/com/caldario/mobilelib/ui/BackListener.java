package com.caldario.mobilelib.ui;

import android.view.KeyEvent;

import com.caldario.mobilelib.listener.GoBackListener;

/**
 * The title bar's back acts like the back key: previous page first, then close.
 */
class BackListener implements GoBackListener {

	final BrowserActivity activity;

	BackListener(BrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void goBack() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}
}
