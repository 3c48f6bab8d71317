package com.caldario.mobilelib.ui;

import android.view.View;

import com.caldario.mobilelib.listener.ClickListener;

/**
 * Back area of the title bar: the activity's GoBackListener if it set one, else finish.
 */
class BackClickListener extends ClickListener {

	final BaseActivity activity;

	BackClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void avertRepeatOnClick(View v) {
		if (activity.mGoBackListener != null) {
			activity.mGoBackListener.goBack();
		} else {
			activity.finish();
		}
	}
}
