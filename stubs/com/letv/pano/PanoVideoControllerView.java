// Stand-in for LeTV's panorama PanoVideoControllerView (vendor SDK, not served): a surface for 360° video
// with its control mode.
package com.letv.pano;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class PanoVideoControllerView extends SurfaceView {

	public enum PanoControllMode {
		GESTURE, GYRO
	}

	protected PanoControllMode panoMode = PanoControllMode.GESTURE;

	public PanoVideoControllerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
