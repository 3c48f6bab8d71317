package com.caldario.mobilelib.ui;

import android.view.View;

import com.caldario.mobilelib.listener.ClickListener;

/**
 * A tap on the picture: hides the title if it is shown, else shows it again.
 */
class ScanImageClickListener extends ClickListener {

	final ScanImageActivity activity;

	ScanImageClickListener(ScanImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void avertRepeatOnClick(View v) {
		if (activity.titleVisible) {
			activity.titleBar.hide();
		} else {
			activity.titleBar.show();
		}
		activity.titleVisible = !activity.titleVisible;
	}
}
