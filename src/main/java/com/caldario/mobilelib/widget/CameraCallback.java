package com.caldario.mobilelib.widget;

import android.graphics.Bitmap;

/**
 * Results of CameraManager: the taken picture (null when taking it failed) or a camera that could
 * not be opened.
 */
public abstract class CameraCallback {

	public void onPhotoCaptured(Bitmap bitmap) {
	}

	public void onCameraFailed() {
	}
}
