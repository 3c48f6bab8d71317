/*
 * Keeps a square thumb the height of the view inside safeRect and paints a rounded track in green
 * or grey with a white circle over the thumb. A tap that moves less than the touch slop flips
 * checked and snaps the thumb to the matching end. A drag passes each move's delta to
 * dragCallback, and on release or cancel the thumb snaps to the end that checked names. While
 * thumbDragging is set the colour follows the thumb's position instead of checked.
 */
package com.caldario.mobilelib.widget.switchbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * On/off switch: a round track with a thumb that is tapped or dragged across. Dropped past the
 * middle (checkThreshold) the switch is on.
 */
public class SwitchButton extends View {

	Rect thumbRect = new Rect();
	Rect safeRect = new Rect();
	int checkThreshold;
	boolean thumbDragging;

	private boolean checked;
	private final DragCallback dragCallback = new ThumbDragHandler(this);
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int touchSlop;
	private float downX;
	private float lastX;

	public SwitchButton(Context context) {
		this(context, null);
	}

	public SwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		safeRect.set(0, 0, w, h);
		// A thumb left past this counts as on: in a 100×40 view the thumb travels 0..60, and 30 is
		// the midpoint.
		checkThreshold = (w - h) / 2;
		placeThumb();
	}

	/**
	 * Moves the thumb by distance pixels, kept inside the track.
	 */
	void moveThumb(int distance) {
		int left = thumbRect.left + distance;
		// Keeps the thumb between the track's ends: with width 100 and thumb 40, left stays in
		// 0..60.
		left = Math.max(safeRect.left, Math.min(left, safeRect.right - thumbRect.width()));
		thumbRect.offsetTo(left, thumbRect.top);
	}

	void setCheckedInClass(boolean checked) {
		this.checked = checked;
		placeThumb();
		invalidate();
	}

	private void placeThumb() {
		int size = safeRect.height();
		// The thumb is a square as tall as the view, at the right end when checked and at the left
		// otherwise.
		int left = checked ? safeRect.right - size : safeRect.left;
		thumbRect.set(left, safeRect.top, left + size, safeRect.top + size);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float radius = safeRect.height() / 2f;
		// During a drag the colour previews the result from the thumb's position, not the stored
		// state.
		boolean on = thumbDragging ? thumbRect.left > checkThreshold : checked;
		paint.setColor(on ? Color.rgb(76, 217, 100) : Color.rgb(204, 204, 204));
		canvas.drawRoundRect(new RectF(safeRect), radius, radius, paint);
		paint.setColor(Color.WHITE);
		// radius - 2 leaves a 2 px ring of track colour around the thumb.
		canvas.drawCircle(thumbRect.exactCenterX(), thumbRect.exactCenterY(), radius - 2, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			lastX = downX;
			dragCallback.startDrag();
			break;
		case MotionEvent.ACTION_MOVE:
			dragCallback.moveThumb((int) (event.getX() - lastX));
			lastX = event.getX();
			break;
		case MotionEvent.ACTION_UP:
			// Measured from the down point, not the last move, so a drag that returns near its
			// start still counts as a tap.
			if (Math.abs(event.getX() - downX) < touchSlop) {
				thumbDragging = false;
				setCheckedInClass(!checked);
			} else {
				dragCallback.stopDrag();
				// Puts the thumb at the end that matches checked as it stands after stopDrag.
				placeThumb();
				invalidate();
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			dragCallback.stopDrag();
			placeThumb();
			invalidate();
			break;
		}
		// Consumes every event so the rest of the gesture keeps arriving here.
		return true;
	}
}
