package com.caldario.mobilelib.ui;

import com.caldario.mobilelib.listener.GoBackListener;

/**
 * The title bar's back leaves the drawing screen (ignored while a recording is on).
 */
class P1PGoBackListener implements GoBackListener {

	final P1PActivity activity;

	P1PGoBackListener(P1PActivity activity) {
		this.activity = activity;
	}

	@Override
	public void goBack() {
		activity.handleExit(false);
	}
}
