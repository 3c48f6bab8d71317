package com.caldario.mobilelib.ui;

import android.view.ViewTreeObserver;

/**
 * Reports the title bar's visibility to the activity after each layout.
 */
class TitleBarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final BaseActivity activity;

	TitleBarLayoutListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		activity.observeredTitleBar(activity.getTitleBar().getVisibility());
	}
}
