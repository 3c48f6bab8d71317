/*
 * Runnable that queries the media store for the most recently added image's file path, decodes a
 * reduced copy of it, and posts that copy to the camera screen's source view on the UI thread.
 */
package com.caldario.mobilelib.ui;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

/**
 * Loads a small copy of the newest picture in the gallery and shows it on the source button.
 */
class LoadSourceImageTask implements Runnable {

	final CameraActivity activity;

	LoadSourceImageTask(CameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String path = null;
		// Sorting by DATE_ADDED descending puts the newest image in the first row.
		Cursor cursor = activity.getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.ImageColumns.DATA }, null, null,
				MediaStore.Images.ImageColumns.DATE_ADDED + " DESC");
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				path = cursor.getString(0);
			}
			cursor.close();
		}
		// No cursor or no images leaves the source button unchanged.
		if (path == null) {
			return;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Each side is decoded at 1/8 size, so a 4000x3000 photo becomes 500x375, which keeps
		// memory small for a thumbnail.
		options.inSampleSize = 8;
		final Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		// decodeFile returns null for an unreadable or missing file, and the view is then left as
		// it was.
		if (bitmap != null) {
			// The view is only touched on the UI thread, so the query and decode above may run on
			// another thread.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					activity.sourceView.setImageBitmap(bitmap);
				}
			});
		}
	}
}
