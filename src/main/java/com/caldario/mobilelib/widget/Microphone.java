/*
 * Draws a microphone whose rounded body fills from the bottom in green in proportion to the last
 * level passed to setRms, with an arc and a stem below it; every shape is scaled from the view's
 * width and height.
 */
package com.caldario.mobilelib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Recording indicator: a microphone whose body fills up with the input level.
 */
public class Microphone extends View {

	private static final double MAX_DB = 90;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private double level;

	public Microphone(Context context) {
		super(context);
	}

	public Microphone(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The input level in dB (0 to 90).
	 */
	public void setRms(double db) {
		// Clamped to 0..90, then made a fraction: 45 dB gives 0.5, 120 gives 1, and a negative
		// value gives 0.
		level = Math.max(0, Math.min(db, MAX_DB)) / MAX_DB;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float w = getWidth();
		float h = getHeight();
		RectF body = new RectF(w * 0.3f, h * 0.05f, w * 0.7f, h * 0.7f);
		float radius = body.width() / 2;
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.LTGRAY);
		canvas.drawRoundRect(body, radius, radius, paint);
		canvas.save();
		// The clip keeps only the lower part of the body, level times its height, so the green
		// round rect fills up to that line; restore then drops the clip.
		canvas.clipRect(body.left, body.bottom - (float) (body.height() * level), body.right,
				body.bottom);
		paint.setColor(Color.rgb(76, 175, 80));
		canvas.drawRoundRect(body, radius, radius, paint);
		canvas.restore();
		paint.setColor(Color.LTGRAY);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(w * 0.05f);
		canvas.drawArc(new RectF(w * 0.2f, h * 0.35f, w * 0.8f, h * 0.85f), 0, 180, false, paint);
		canvas.drawLine(w / 2, h * 0.85f, w / 2, h, paint);
	}
}
