package com.caldario.mobilelib.widget;

/**
 * Told when the preview surface appears or goes, and when the camera has been opened on it.
 */
public interface CameraCreatedListener {

	public void onSurfaceCreated();

	public void onSurfaceDestroyed();

	public void onCameraCreated();
}
