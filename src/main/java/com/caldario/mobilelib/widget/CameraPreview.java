/*
 * Preview surface that drives the CameraManager singleton from surface lifecycle events. Creation
 * notifies the listener, hands the holder to the manager and starts the preview. A size change
 * with preview enabled adjusts the preview size off the UI thread, and destruction notifies the
 * listener and stops the preview. The listener always hears first, before the preview starts or
 * stops.
 */
package com.caldario.mobilelib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.caldario.libs.utils.CWLog;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

	private SurfaceHolder holder;

	private boolean previewEnabled;

	private boolean surfaceReady;
	
	CameraCreatedListener createdListener;

	public CameraPreview(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		setupHolder();
	}

	public CameraPreview(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupHolder();
	}

	void setupHolder() {
		holder = getHolder();
		holder.addCallback(this);
		// Push buffers is the surface type that camera preview needs on older Android versions;
		// newer versions ignore this call.
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	public void setPreviewEnabled(boolean enabled) {
		previewEnabled = enabled;
	}

	@Override
	public void surfaceChanged(SurfaceHolder surfaceHolder, int format,
			final int width, final int height) {
		// Zero dimensions or a disabled preview skip the resize, so setPreviewEnabled(true) must
		// be called before the surface changes.
		if (width > 0 && height > 0 && previewEnabled) {
			new Thread(new Runnable() {
				public void run() {
					CameraManager.getInstance().adjustPreviewSize(true, width, height);
				}
			}).start();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		CWLog.e("CameraPreview", "surfaceCreated");
		if(createdListener!=null){
			createdListener.onSurfaceCreated();
		}
		CameraManager.getInstance().setSurfaceHolder(holder);
		CameraManager.getInstance().startPreview();
		surfaceReady = true;
		Log.i("debug", "surfaceCreated");
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if(createdListener!=null){
			createdListener.onSurfaceDestroyed();
		}
		CameraManager.getInstance().stopPreview();
		Log.i("debug", "surfaceDestroyed");
		surfaceReady = false;
	}
	
	public void setCreatedListener(CameraCreatedListener listener){
		this.createdListener = listener;
	}
}
