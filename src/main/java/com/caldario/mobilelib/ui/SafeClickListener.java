/*
 * Forwards clicks that ClickListener passes to avertRepeatOnClick on to
 * ScanImageActivity.handleActionClick.
 */
package com.caldario.mobilelib.ui;

import android.view.View;

import com.caldario.mobilelib.listener.ClickListener;

class SafeClickListener extends ClickListener {
	final ScanImageActivity activity;

	SafeClickListener(ScanImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void avertRepeatOnClick(View v) {
		activity.handleActionClick(v);
	}
	
}
