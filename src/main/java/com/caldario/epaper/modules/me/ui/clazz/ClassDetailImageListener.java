/*
 * Gives ClassDetailActivity.showBlurredAvatar a bitmap once an image load ends. It uses the loaded
 * bitmap when there is one, otherwise the bitmap of the about_icon drawable from the host
 * activity's resources.
 */
package com.caldario.epaper.modules.me.ui.clazz;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.caldario.epaper.DrawableIds;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ClassDetailImageListener implements ImageLoadingListener {
	
	final ClassDetailActivity activity;
	
	ClassDetailImageListener(ClassDetailActivity classDetailActivity) {
		this.activity = classDetailActivity;
	}

	/**
	 * Start and cancel need no action, so a cancelled load leaves the avatar as it was.
	 */
	public void onLoadingStarted(String imageUri, View view) {
	}

	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		BitmapDrawable about_icon_drawable = (BitmapDrawable) this.activity.hostActivity.getResources().getDrawable(DrawableIds.about_icon);
		Bitmap bitmap = about_icon_drawable.getBitmap();
		this.activity.showBlurredAvatar(bitmap);
	}

	public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		// A completed load can still return a null bitmap, so the same fallback as the failure
		// path is used and the avatar is set either way.
		if (null == bitmap) {
			BitmapDrawable about_icon_drawable = (BitmapDrawable) this.activity.hostActivity.getResources().getDrawable(DrawableIds.about_icon);
			bitmap = about_icon_drawable.getBitmap();
		}
		this.activity.showBlurredAvatar(bitmap);
	}

	public void onLoadingCancelled(String imageUri, View view) {
	}

}
