/*
 * Handles the camera's autofocus result for a ToucheFocusCameraPreview. On success it marks the
 * preview focused, and in both cases it plays the success or failure sound and sets the indicator
 * background. It then posts a ClearFocusRunnable that hides the indicator after the preview's
 * focusDelay of 200 ms.
 */
package com.caldario.mobilelib.widget;

import android.hardware.Camera;
import android.os.Handler;

import com.caldario.mobilelib.DrawableStateRes;

class FocusCallback implements Camera.AutoFocusCallback {

	FocusCallback(ToucheFocusCameraPreview preview) {
		this.preview = preview;
	}

	final ToucheFocusCameraPreview preview;

	@Override
	public void onAutoFocus(boolean success, Camera camera) {

		if (success) {
			preview.focused = true;
			preview.playFocusSound(true);
			preview.focusView.setBackgroundResource(DrawableStateRes.duijiao1);
		} else {
			preview.playFocusSound(false);
			preview.focusView.setBackgroundResource(DrawableStateRes.duijiao1);
		}

		Handler handler = new Handler();
		handler.postDelayed(new ClearFocusRunnable(this), preview.focusDelay);
	}
}
