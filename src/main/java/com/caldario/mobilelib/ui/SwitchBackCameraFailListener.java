package com.caldario.mobilelib.ui;

/**
 * The other camera could not be opened: confirming the dialog closes the camera screen.
 */
class SwitchBackCameraFailListener implements CWOnTwoConfirmListener {

	final CameraActivity activity;

	SwitchBackCameraFailListener(CameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTwoConfirm(Object object) {
		activity.finish();
	}
}
