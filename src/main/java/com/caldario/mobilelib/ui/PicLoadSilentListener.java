/*
 * Handles a successful load the same way as PicLoadListener, storing the image in screenBitmap and
 * inserting it when enabled, but ignores failed and cancelled loads without telling the user.
 */
package com.caldario.mobilelib.ui;

import android.graphics.Bitmap;
import android.view.View;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class PicLoadSilentListener implements ImageLoadingListener {

	final P1PActivity activity;
	final boolean insertFlag;

	PicLoadSilentListener(P1PActivity activity, boolean insertFlag) {
		this.activity = activity;
		this.insertFlag = insertFlag;
	}
	/**
	 * showImageFrom uses this listener for sources that are not existing local files, so a failure
	 * there shows nothing.
	 */
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if(activity.screenBitmap != null 
				&& !activity.screenBitmap.isRecycled()) {
			activity.screenBitmap.isRecycled();
			activity.screenBitmap = null;
		}
		activity.screenBitmap = loadedImage;
		if(activity.insertPhotoEnabled) {
			activity.palette.insertPhoto(loadedImage, insertFlag);
		}
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
	
}
