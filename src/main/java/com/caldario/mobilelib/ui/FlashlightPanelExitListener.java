/*
 * Animation listener that removes the camera screen's flashlight container from layout once its
 * exit animation ends.
 */
package com.caldario.mobilelib.ui;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the flash panel once its exit animation has run.
 */
class FlashlightPanelExitListener implements Animation.AnimationListener {

	final CameraActivity activity;

	FlashlightPanelExitListener(CameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Done at the end rather than the start so that the animation stays visible, and GONE
		// frees the panel's layout space.
		activity.flashlightContainer.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
