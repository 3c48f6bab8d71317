package com.caldario.mobilelib.ui;

import android.view.View;

import uk.co.senab.photoview.IPhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * A tap outside the picture (on the empty part of the page) also shows/hides the title; the
 * tapped view comes with the event, so the photo view given is not kept.
 */
class PhotoViewActionListener implements PhotoViewAttacher.OnViewTapListener {

	final ScanImageActivity activity;

	PhotoViewActionListener(ScanImageActivity activity, IPhotoView photoView) {
		this.activity = activity;
	}

	@Override
	public void onViewTap(View view, float x, float y) {
		activity.clickListener.onClick(view);
	}
}
