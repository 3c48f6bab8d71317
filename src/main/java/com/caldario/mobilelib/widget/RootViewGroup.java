package com.caldario.mobilelib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.VelocityTracker;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * Root of an activity's content that can be dragged sideways (swipe back) and then animates
 * either off the screen or back into place.
 */
public class RootViewGroup extends FrameLayout {

	private final Scroller scroller;

	public RootViewGroup(Context context) {
		this(context, null);
	}

	public RootViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
	}

	/**
	 * Slides off to the right when finish is set, the fling is fast to the right or the view is
	 * already past half its width; otherwise slides back to 0. Takes duration ms.
	 */
	public void scrollWithVelocity(VelocityTracker tracker, boolean finish, int duration) {
		int width = getWidth();
		boolean out = finish || -getScrollX() > width / 2;
		if (!out && tracker != null) {
			tracker.computeCurrentVelocity(1000);
			out = tracker.getXVelocity() > 1000;
		}
		int target = out ? -width : 0;
		scroller.startScroll(getScrollX(), 0, target - getScrollX(), 0, duration);
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}
}
