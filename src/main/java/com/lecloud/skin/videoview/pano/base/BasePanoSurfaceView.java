/*
 * Panorama video controller view that also serves as the SDK surface view, and exposes the
 * inherited panorama control mode through a getter.
 */
package com.lecloud.skin.videoview.pano.base;

import android.content.Context;
import android.util.AttributeSet;

import com.lecloud.sdk.surfaceview.ISurfaceView;
import com.letv.pano.PanoVideoControllerView;

public class BasePanoSurfaceView extends PanoVideoControllerView implements ISurfaceView {
	public BasePanoSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PanoVideoControllerView.PanoControllMode getPanoMode(){
		return panoMode;
	}
}
