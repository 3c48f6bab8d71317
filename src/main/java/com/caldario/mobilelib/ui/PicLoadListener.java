package com.caldario.mobilelib.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.caldario.libs.widget.CWToast;
import com.caldario.mobilelib.StringRes;

/**
 * Load callbacks for images that exist as local files. A failure shows a toast.
 */
class PicLoadListener implements com.d.a.b.f.a_2 {
	final P1PActivity activity;
	final boolean insertFlag;

	PicLoadListener(P1PActivity activity, boolean insertFlag) {
		this.activity = activity;
		this.insertFlag = insertFlag;
	}

	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
		// Replaces the held bitmap. The previous one is dropped here without being recycled.
		if(activity.screenBitmap != null 
				&& !activity.screenBitmap.isRecycled()) {
			activity.screenBitmap.isRecycled();
			activity.screenBitmap = null;
		}
		activity.screenBitmap = loadedImage;
		// The image is inserted only when insertPhotoEnabled is set, and is otherwise just kept.
		if(activity.insertPhotoEnabled) {
			activity.palette.insertPhoto(loadedImage, insertFlag);
		}
	}

	@Override
	public void a(String imageUri, View view) {
	}

	@Override
	public void a(String imageUri, View view, com.d.a.b.a.b_2 failReason) {
		CWToast.makeText(activity, StringRes.load_pic_failed, Toast.LENGTH_SHORT, true).setToastType(0).show();
	}

	@Override
	public void b(String imageUri, View view) {
	}
	
}
