/*
 * Opens the camera at the given width and height, starts the preview, then notifies the preview's
 * createdListener if one is set. Any exception is printed and swallowed, so the listener is
 * skipped when opening or starting fails.
 */
package com.caldario.mobilelib.widget;

import com.caldario.libs.utils.CWLog;

class SurfaceChangedRunnable implements Runnable {

	SurfaceChangedRunnable(CameraPreview preview, int width, int height) {
		this.preview = preview;
		this.width = width;
		this.height = height;
	}

	final CameraPreview preview;
	final int width;
	final int height;

	@Override
	public void run() {
		try {
			CWLog.e("CameraPreview", "surfaceChanged");
			CameraManager.getInstance().openCamera(width, height, preview.getContext());
			CameraManager.getInstance().startPreview(width, height);

			if (preview.createdListener != null) {
				preview.createdListener.onCameraCreated();
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
	}
}
