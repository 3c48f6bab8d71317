/*
 * Launches the camera screen for a result with request code 1, passing the GO_BACK_ID extra from
 * the activity's launching intent, or -1 when it is absent.
 */
package com.caldario.mobilelib.ui;

import com.caldario.mobilelib.activity.IntentHelper;

class GoBackRunnable implements Runnable {
	final P1PActivity activity;
	
	GoBackRunnable(P1PActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		IntentHelper.startCameraForResult(activity, activity.getIntent().getIntExtra("GO_BACK_ID", -1), 
				1);
	}
}
