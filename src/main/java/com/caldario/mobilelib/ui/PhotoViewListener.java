package com.caldario.mobilelib.ui;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * A tap inside the picture goes to the activity's clickListener (title shown/hidden).
 */
class PhotoViewListener implements PhotoViewAttacher.OnPhotoTapListener {

	final ScanImageActivity activity;

	PhotoViewListener(ScanImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPhotoTap(View view, float x, float y) {
		activity.clickListener.onClick(view);
	}
}
