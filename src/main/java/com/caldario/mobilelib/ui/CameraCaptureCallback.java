/*
 * Turns a captured frame into a saved image file for CameraActivity, or reports the failure with a
 * dialog. A captured bitmap is rotated, written to the app image directory, and its path is passed
 * to takePhotoCallBack; a null bitmap passes null instead. Both capture outcomes and a camera
 * failure re-enable the shutter view.
 */
package com.caldario.mobilelib.ui;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.caldario.libs.utils.CWLog;
import com.caldario.libs.utils.ImageUtils;
import com.caldario.mobilelib.StringRes;
import com.caldario.mobilelib.activity.AppPaths;
import com.caldario.mobilelib.widget.CameraCallback;

class CameraCaptureCallback extends CameraCallback {

	final CameraActivity cameraActivity;

	CameraCaptureCallback(CameraActivity activity) {
		cameraActivity = activity;
	}

	@Override
	public void onPhotoCaptured(Bitmap bitmap) {
		super.onPhotoCaptured(bitmap);
		if (null != bitmap) {
			Matrix matrix = new Matrix();
			// The rotation depends on which camera is active: -90 degrees after a switch, 90
			// otherwise.
			matrix.setRotate(cameraActivity.isCameraSwitched() ? -90 : 90);

			Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
					bitmap.getHeight(), matrix, true);
			// The source and rotated bitmaps are each recycled once they are no longer needed, so
			// only the file path leaves this method.
			bitmap.recycle();

			String path = ImageUtils.saveBitmapCamera(rotated, AppPaths.getImageDir());
			rotated.recycle();
			cameraActivity.takePhotoCallBack(path);
		} else {
			CWLog.e("camera", "takepicture failed");
			cameraActivity.takePhotoCallBack(null);

			AppPaths.showConfirmDialog(cameraActivity, StringRes.tips,
					StringRes.no_camera_permission, StringRes.confirm_finish,
					new CWOnTwoConfirmListener() {

						@Override
						public void onTwoConfirm(Object object) {
							cameraActivity.removeDialog(0);
						}

					});
		}
		
		cameraActivity.takePhotoView.setEnabled(true);

	}

	@Override
	public void onCameraFailed() {
		// No dialog is shown once the activity is finishing; otherwise, confirming the dialog
		// closes the activity.
		if (cameraActivity.isFinishing()) {
			return;
		}
		AppPaths.showConfirmDialog(cameraActivity, StringRes.tips,
				StringRes.no_camera_permission, StringRes.confirm_finish,
				new CWOnTwoConfirmListener() {

					@Override
					public void onTwoConfirm(Object object) {
						cameraActivity.finish();
						cameraActivity.removeDialog(0);
					}
					
				});
		
		cameraActivity.takePhotoView.setEnabled(true);
	}

}
