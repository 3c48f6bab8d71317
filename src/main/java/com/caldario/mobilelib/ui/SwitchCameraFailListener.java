package com.caldario.mobilelib.ui;

/**
 * The other camera could not be opened: confirming the dialog closes the camera screen.
 */
class SwitchCameraFailListener implements CWOnTwoConfirmListener {

	final CameraActivity activity;

	SwitchCameraFailListener(CameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTwoConfirm(Object object) {
		activity.finish();
	}
}
