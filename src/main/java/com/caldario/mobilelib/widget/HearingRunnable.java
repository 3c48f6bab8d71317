/*
 * Runnable whose run calls updatePlayStatus on the ProgressButtonHearing given at construction.
 */
package com.caldario.mobilelib.widget;

class HearingRunnable implements Runnable {
	HearingRunnable(ProgressButtonHearing hearing) {
		this.hearing = hearing;
	}

	final ProgressButtonHearing hearing;
	@Override
	public void run() {
		hearing.updatePlayStatus();

	}
}
