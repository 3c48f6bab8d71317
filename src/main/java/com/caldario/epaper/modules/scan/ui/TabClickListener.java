package com.caldario.epaper.modules.scan.ui;

import android.view.View;

/**
 * A tap on a bottom tab icon (tag = tab index) selects that tab.
 */
class TabClickListener implements View.OnClickListener {
	private final CaptureActivity activity;

	TabClickListener(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int index = (Integer) v.getTag();
		activity.switchTab(index);
		activity.bottomGallery.setSelection(index);
	}
}
