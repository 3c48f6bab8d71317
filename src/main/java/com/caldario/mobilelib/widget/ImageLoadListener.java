/*
 * Loader listener that only acts when loading completes. It puts the bitmap into the ImageView
 * fixed at construction rather than the view the loader passes, and skips a null ImageView. Start,
 * cancel and failure do nothing, so a failed load leaves whatever image was shown before.
 */
package com.caldario.mobilelib.widget;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageLoadListener implements ImageLoadingListener {
	ImageLoadListener(MultyPicView view, ImageView imageView) {
		this.view = view;
		this.imageView = imageView;
	}

	final MultyPicView view;
	final ImageView imageView;

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (imageView != null) {
			imageView.setImageBitmap(loadedImage);
		}
	}
}
