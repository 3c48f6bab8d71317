/*
 * Receives a loaded image for P1PActivity, stores it as screenBitmap and, when insertion is
 * enabled, inserts it into the palette with the given insert flag; a failed load shows an error
 * toast.
 */
package com.caldario.mobilelib.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.caldario.libs.widget.CWToast;
import com.caldario.mobilelib.StringRes;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class PicLoadListener implements ImageLoadingListener {
	final P1PActivity activity;
	final boolean insertFlag;

	PicLoadListener(P1PActivity activity, boolean insertFlag) {
		this.activity = activity;
		this.insertFlag = insertFlag;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// Any earlier bitmap that is not yet recycled is dropped from the activity before the new
		// one takes its place.
		if(activity.screenBitmap != null 
				&& !activity.screenBitmap.isRecycled()) {
			activity.screenBitmap.isRecycled();
			activity.screenBitmap = null;
		}
		activity.screenBitmap = loadedImage;
		// When insertion is off, the image is kept only in screenBitmap.
		if(activity.insertPhotoEnabled) {
			activity.palette.insertPhoto(loadedImage, insertFlag);
		}
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		CWToast.makeText(activity, StringRes.load_pic_failed, Toast.LENGTH_SHORT, true).setToastType(CWToast.TYPE_ERROR).show();
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
	
}
