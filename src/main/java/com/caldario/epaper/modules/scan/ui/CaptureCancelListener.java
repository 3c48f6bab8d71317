package com.caldario.epaper.modules.scan.ui;

import android.content.DialogInterface;

/**
 * Cancelling the submit-success dialog goes back to the camera.
 */
class CaptureCancelListener implements DialogInterface.OnCancelListener {
	private final CaptureActivity activity;

	CaptureCancelListener(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.startPreview();
	}
}
