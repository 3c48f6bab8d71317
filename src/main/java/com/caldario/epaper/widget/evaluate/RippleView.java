/*
 * Ripple ring view that draws a solid circle filling its smaller side with the RippleLayout's
 * shared paint, and starts invisible.
 */
package com.caldario.epaper.widget.evaluate;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

/**
 * 一圈水波: 用 RippleLayout 的画笔画一个充满自身的实心圆, 缩放和透明度由 RippleLayout 的动画控制
 */
class RippleView extends View {
	private final RippleLayout layout;

	RippleView(RippleLayout layout, Context context) {
		super(context);
		this.layout = layout;
		setVisibility(INVISIBLE);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The centre equals the radius, so a 100x60 view gets a radius-30 circle at (30, 30).
		float radius = Math.min(getWidth(), getHeight()) / 2f;
		canvas.drawCircle(radius, radius, radius, layout.paint);
	}
}
