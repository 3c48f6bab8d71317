package com.caldario.mobilelib.ui;

import android.view.View;

import com.caldario.mobilelib.listener.ClickListener;

/**
 * A tap on the title scrolls the lists and scroll views of the content back to the top.
 */
class MiddleTextListener extends ClickListener {

	final BaseActivity activity;

	MiddleTextListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void avertRepeatOnClick(View v) {
		activity.scrollToTop(activity.mainContainer);
	}
}
