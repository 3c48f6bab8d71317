/*
 * Hides the touch-focus indicator by stopping its animation and setting it GONE, reaching the view
 * through the callback's preview.
 */
package com.caldario.mobilelib.widget;

import android.view.View;

class ClearFocusRunnable implements Runnable {

	ClearFocusRunnable(FocusCallback focusCallback) {
		this.focusCallback = focusCallback;
	}

	final FocusCallback focusCallback;

	@Override
	public void run() {
		focusCallback.preview.focusView.clearAnimation();
		focusCallback.preview.focusView.setVisibility(View.GONE);
	}
}
