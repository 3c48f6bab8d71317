/*
 * View that draws a horizontal sine line across its width. startWave and stopWave switch the
 * amplitude on and off, and while the wave is on, onDraw shifts the phase and schedules the next
 * frame itself.
 */
package com.caldario.mobilelib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Sound wave shown while audio plays: a sine line that moves while the wave is started.
 */
public class MediaPlayView extends View {

	/**
	 * A 50 ms delay between frames gives about 20 redraws a second.
	 */
	private static final long FRAME_MS = 50;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean waving;
	/**
	 * Not reset by stopWave, so a restarted wave carries on from where it stopped.
	 */
	private float phase;

	public MediaPlayView(Context context) {
		super(context);
		init();
	}

	public MediaPlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		paint.setColor(Color.rgb(76, 175, 80));
		paint.setStrokeWidth(3);
	}

	public void startWave() {
		waving = true;
		invalidate();
	}

	public void stopWave() {
		waving = false;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float w = getWidth();
		float mid = getHeight() / 2f;
		// When stopped the amplitude is 0, so the line is drawn flat across the middle.
		float amplitude = waving ? getHeight() * 0.4f : 0;
		float lastX = 0;
		float lastY = mid;
		// Segments are 4 px wide, and a zero width draws nothing because the loop does not run.
		for (int x = 1; x <= w; x += 4) {
			// Three full periods fit across the width, so at w = 400 and x = 100 the angle is 1.5π
			// plus the phase.
			float y = mid + (float) (amplitude * Math.sin(x * 2 * Math.PI / w * 3 + phase));
			canvas.drawLine(lastX, lastY, x, y, paint);
			lastX = x;
			lastY = y;
		}
		if (waving) {
			// 0.3 radians per frame at 20 frames a second moves the wave about 6 radians a second.
			phase += 0.3f;
			// A frame is only rescheduled while the wave is on, so stopWave ends the loop after
			// one last flat draw.
			postInvalidateDelayed(FRAME_MS);
		}
	}
}
