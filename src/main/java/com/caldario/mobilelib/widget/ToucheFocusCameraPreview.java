/*
 * Camera preview container that adds tap-to-focus and cancels a completed focus when the device
 * moves. initView inflates a layout holding a CameraPreview and a 170-pixel square focus
 * indicator, and looks up the orientation sensor. Sensor readings arrive only between
 * startSensorListening and stopSensorListening. A touch-down starts autofocus on the shared
 * CameraManager camera with a FocusCallback, which reads back focusView, focused, playFocusSound
 * and focusDelay. onSensorChanged clears focused and cancels autofocus when any axis jumps past
 * motionThreshold.
 */
package com.caldario.mobilelib.widget;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.caldario.libs.audio.play.AudioPlayer;
import com.caldario.mobilelib.AnimRes;
import com.caldario.mobilelib.DrawableStateRes;
import com.caldario.mobilelib.IdRes;
import com.caldario.mobilelib.LayoutRes;
import com.caldario.mobilelib.RawRes;

public class ToucheFocusCameraPreview extends FrameLayout implements
		SensorEventListener {
	private CameraPreview cameraPreview;
	private SensorManager sensorManager;
	private Sensor sensor;

	public CameraPreview getCameraPreview() {
		return cameraPreview;
	}

	public ToucheFocusCameraPreview(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public ToucheFocusCameraPreview(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public ToucheFocusCameraPreview(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		inflater.inflate(LayoutRes.touch_focus_camera, this);
		cameraPreview = (CameraPreview) this.findViewById(IdRes.camera);
		focusView = (ImageView) this.findViewById(IdRes.focus);

		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
				focusSize, focusSize);
		focusView.setLayoutParams(param);
		focusAnimation = AnimationUtils.loadAnimation(getContext(),
				AnimRes.focus_anim);
		sensorManager = (SensorManager) context
				.getSystemService(Context.SENSOR_SERVICE);
		sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		cameraPreview.setVisibility(visibility);
	}

	public void setCreatedListener(CameraCreatedListener l) {
		cameraPreview.setCreatedListener(l);
	}

	// 开启侦听
	public void startSensorListening() {
		sensorManager.registerListener(this, sensor,
				SensorManager.SENSOR_DELAY_NORMAL);
	}

	// 解除侦听
	public void stopSensorListening() {
		sensorManager.unregisterListener(this);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	public void onSensorChanged(SensorEvent event) {

		float x = event.values[SensorManager.DATA_X];
		float y = event.values[SensorManager.DATA_Y];
		float z = event.values[SensorManager.DATA_Z];

		// Deltas are taken against the previous event; before the first event the stored values
		// are 0, so the first reading is compared with zero.
		float dx = Math.abs(lastX - x);
		float dy = Math.abs(lastY - y);
		float dz = Math.abs(lastZ - z);

		// a noticeable movement cancels a completed focus
		if (dx > motionThreshold || dy > motionThreshold || dz > motionThreshold) {
			// Cancelling happens only while focused is true, which FocusCallback sets on success
			// and only this branch clears.
			if (focused) {
				focused = false;
				if (CameraManager.getInstance() != null
						&& CameraManager.getInstance().getCamera() != null) {
					CameraManager.getInstance().getCamera().cancelAutoFocus();
				}
			}
		}

		lastX = x;
		lastY = y;
		lastZ = z;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Only ACTION_DOWN acts; moves and releases fall through to return false.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			Camera camera = CameraManager.getInstance().getCamera();
			if (camera != null) {
				try {
					int x = (int) event.getX();
					int y = (int) event.getY();
					// Clamps the tap so the 170-pixel indicator, placed 85 pixels up and left of
					// it, stays inside the view. On a 1080-wide view, x = 30 becomes 85 (left
					// margin 0) and x = 1050 becomes 995 (left margin 910, right edge 1080).
					x = x <= 85 ? 85 : x;
					y = y <= 85 ? 85 : y;
					x = x > getMeasuredWidth() - 85 ? getMeasuredWidth() - 85
							: x;
					y = y > getMeasuredHeight() - 85 ? getMeasuredHeight() - 85
							: y;
					
					// The tap point only positions the indicator; autoFocus itself receives just
					// the callback.
					camera.autoFocus(new FocusCallback(this));

					RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) focusView
							.getLayoutParams();
					param.height = focusSize;
					param.width = focusSize;
					param.leftMargin = x - 85;
					param.topMargin = y - 85;
					focusView.setLayoutParams(param);
					focusView.setBackgroundResource(DrawableStateRes.duijiao1);
					focusView.setVisibility(VISIBLE);
					focusView.clearAnimation();
					focusView.startAnimation(focusAnimation);

				} catch (Exception e) {
					e.printStackTrace();
				}
				// ACTION_DOWN is consumed only when a camera exists; returning false otherwise
				// means the rest of that gesture is not delivered here.
				return true;
			}
		}

		return false;
	}

	ImageView focusView;
	private Animation focusAnimation;
	boolean focused;

	private float lastX;
	private float lastY;
	private float lastZ;

	void playFocusSound(boolean status) {
		if (status) {
			AudioPlayer.getInstance().play(RawRes.focus_success, getContext(),
					null);
		} else {
			AudioPlayer.getInstance().play(RawRes.focus_failure, getContext(),
					null);
		}
	}

	/**
	 * Side length in pixels of the square focus indicator; the 85 used in onTouchEvent is half of
	 * it.
	 */
	private final int focusSize = 170;
	private final int focusMode = 2;
	/**
	 * Delay in milliseconds before FocusCallback's posted runnable hides the indicator.
	 */
	final int focusDelay = 200;
	/**
	 * Per-axis change between consecutive sensor readings that counts as movement.
	 */
	private final int motionThreshold = 10;

}
