package com.caldario.mobilelib.ui;

import android.view.View;

import com.caldario.mobilelib.listener.ClickListener;

/**
 * Close button of the image viewer's title: closes the screen.
 */
class CloseClickListener extends ClickListener {

	final ScanImageActivity activity;

	CloseClickListener(ScanImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void avertRepeatOnClick(View v) {
		activity.finish();
	}
}
