package com.caldario.mobilelib.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.caldario.libs.utils.CWLog;

import java.io.IOException;
import java.util.List;

/**
 * The one camera of the app (android.hardware.Camera): opens the selected back or front camera in
 * portrait, shows its preview on the given surface and takes pictures.
 */
@SuppressWarnings("deprecation")
public class CameraManager {

	private static CameraManager instance;

	private Camera camera;
	private int facing = Camera.CameraInfo.CAMERA_FACING_BACK;
	private SurfaceHolder surfaceHolder;
	private CameraCallback callback;
	private String flashMode;

	private CameraManager() {
	}

	public static synchronized CameraManager getInstance() {
		if (instance == null) {
			instance = new CameraManager();
		}
		return instance;
	}

	public Camera getCamera() {
		return camera;
	}

	public void setCallback(CameraCallback callback) {
		this.callback = callback;
	}

	public void setSurfaceHolder(SurfaceHolder holder) {
		surfaceHolder = holder;
	}

	/**
	 * Opens the selected camera and starts the preview if the surface is ready. A camera that
	 * cannot be opened (in use, no permission) is reported to the callback.
	 */
	public void openCamera(Activity activity) {
		if (camera != null) {
			return;
		}
		try {
			camera = Camera.open(findCamera(facing));
			camera.setDisplayOrientation(90);
			applyFlashMode();
			startPreview();
		} catch (RuntimeException e) {
			CWLog.e("CameraManager", "open camera failed:" + e);
			camera = null;
			if (callback != null) {
				callback.onCameraFailed();
			}
		}
	}

	/**
	 * Opens the selected camera with the preview size closest to width x height.
	 */
	public void openCamera(int width, int height, Context context) {
		if (camera == null) {
			camera = Camera.open(findCamera(facing));
			camera.setDisplayOrientation(90);
			applyFlashMode();
		}
		adjustPreviewSize(true, width, height);
	}

	public void startPreview() {
		if (camera == null || surfaceHolder == null) {
			return;
		}
		try {
			camera.setPreviewDisplay(surfaceHolder);
			camera.startPreview();
		} catch (IOException e) {
			CWLog.e("CameraManager", "start preview failed:" + e);
		}
	}

	public void startPreview(int width, int height) {
		adjustPreviewSize(true, width, height);
		startPreview();
	}

	/**
	 * Stops the preview and gives the camera back to the system.
	 */
	public void stopPreview() {
		if (camera != null) {
			camera.stopPreview();
		}
		releaseCamera();
	}

	public void releaseCamera() {
		if (camera != null) {
			camera.release();
			camera = null;
		}
	}

	/**
	 * The picture comes back to the callback as a bitmap, or null if it could not be taken.
	 */
	public void takePicture() {
		if (camera == null) {
			if (callback != null) {
				callback.onPhotoCaptured(null);
			}
			return;
		}
		try {
			camera.takePicture(null, null, new Camera.PictureCallback() {
				@Override
				public void onPictureTaken(byte[] data, Camera cam) {
					Bitmap bitmap = data == null ? null
							: BitmapFactory.decodeByteArray(data, 0, data.length);
					if (callback != null) {
						callback.onPhotoCaptured(bitmap);
					}
				}
			});
		} catch (RuntimeException e) {
			CWLog.e("CameraManager", "take picture failed:" + e);
			if (callback != null) {
				callback.onPhotoCaptured(null);
			}
		}
	}

	/**
	 * One of Camera.Parameters.FLASH_MODE_*; kept for cameras opened later.
	 */
	public void setFlashMode(String mode) {
		flashMode = mode;
		applyFlashMode();
	}

	public boolean hasFrontCamera() {
		return hasFacing(Camera.CameraInfo.CAMERA_FACING_FRONT);
	}

	/**
	 * Returns false when the device has no front camera.
	 */
	public boolean selectFrontCamera() {
		if (!hasFacing(Camera.CameraInfo.CAMERA_FACING_FRONT)) {
			return false;
		}
		facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
		return true;
	}

	public boolean selectBackCamera() {
		if (!hasFacing(Camera.CameraInfo.CAMERA_FACING_BACK)) {
			return false;
		}
		facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		return true;
	}

	/**
	 * Picks the supported preview size whose shape is closest to width x height (turned to
	 * landscape when portrait is set, as the sensor is), then restarts the preview with it.
	 */
	public void adjustPreviewSize(boolean portrait, int width, int height) {
		if (camera == null) {
			return;
		}
		Camera.Parameters params = camera.getParameters();
		List<Camera.Size> sizes = params.getSupportedPreviewSizes();
		if (sizes == null || sizes.isEmpty()) {
			return;
		}
		float target = portrait ? (float) height / width : (float) width / height;
		Camera.Size best = sizes.get(0);
		for (Camera.Size size : sizes) {
			float diff = Math.abs((float) size.width / size.height - target);
			float bestDiff = Math.abs((float) best.width / best.height - target);
			if (diff < bestDiff || (diff == bestDiff && size.width > best.width)) {
				best = size;
			}
		}
		camera.stopPreview();
		params.setPreviewSize(best.width, best.height);
		camera.setParameters(params);
		startPreview();
	}

	private void applyFlashMode() {
		if (camera == null || flashMode == null) {
			return;
		}
		Camera.Parameters params = camera.getParameters();
		List<String> modes = params.getSupportedFlashModes();
		if (modes != null && modes.contains(flashMode)) {
			params.setFlashMode(flashMode);
			camera.setParameters(params);
		}
	}

	/**
	 * The id of the first camera facing that way, or 0.
	 */
	private static int findCamera(int facing) {
		Camera.CameraInfo info = new Camera.CameraInfo();
		for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
			Camera.getCameraInfo(i, info);
			if (info.facing == facing) {
				return i;
			}
		}
		return 0;
	}

	private static boolean hasFacing(int facing) {
		Camera.CameraInfo info = new Camera.CameraInfo();
		for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
			Camera.getCameraInfo(i, info);
			if (info.facing == facing) {
				return true;
			}
		}
		return false;
	}
}
