/*
 * Links Universal Image Loader progress to the wrong-question screen. The progress bar shows at
 * start and hides on completion, failure or cancellation. Success sets imageLoaded and shows the
 * bitmap; failure clears it, shows a load-failed toast and sets a failure placeholder.
 */
package com.caldario.epaper.modules.me.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.caldario.epaper.DrawableIds;
import com.caldario.epaper.StringResourceIds;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class WrongQuesImageLoadListener implements ImageLoadingListener {

	final MyWrongQuesActivity activity;

	WrongQuesImageLoadListener(MyWrongQuesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		activity.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// imageLoaded decides whether WrongQuesAnswerClickListener previews the image or loads it
		// again.
		activity.imageLoaded = false;
		activity.progressBar.setVisibility(View.GONE);
		activity.showToastError(StringResourceIds.load_img_fail);
		// The image view may be null, so it is checked before the placeholder is set, as it is on
		// success.
		if (activity.userAnswerImage != null) {
			activity.userAnswerImage.setImageResource(DrawableIds.lib_default_rect_failed);
		}
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		activity.imageLoaded = true;
		activity.progressBar.setVisibility(View.GONE);
		if (activity.userAnswerImage != null) {
			activity.userAnswerImage.setImageBitmap(bitmap);
		}
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		// Cancellation leaves imageLoaded unchanged.
		activity.progressBar.setVisibility(View.GONE);
	}
}
