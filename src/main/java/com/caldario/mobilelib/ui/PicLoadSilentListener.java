package com.caldario.mobilelib.ui;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Same as PicLoadListener, but used for paths that are not existing files, and a failure is
 * ignored silently.
 */
class PicLoadSilentListener implements com.d.a.b.f.a_2 {

	final P1PActivity activity;
	final boolean insertFlag;

	PicLoadSilentListener(P1PActivity activity, boolean insertFlag) {
		this.activity = activity;
		this.insertFlag = insertFlag;
	}
	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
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
	public void a(String imageUri, View view) {
	}

	@Override
	public void a(String imageUri, View view, com.d.a.b.a.b_2 failReason) {
	}

	@Override
	public void b(String imageUri, View view) {
	}
	
}
