/*
 * A ListView that serves as the SlideListViewAdapter for its SlideView rows, keeping the shared
 * slide status and the row slid last so another row can close it. getHeaderViewsCount comes from
 * ListView itself. On each touch down it finds the row under the finger and gives it its position
 * before normal interception runs.
 */
package com.caldario.mobilelib.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * ListView of SlideView rows: keeps the row slid last, and tells each touched row its position.
 */
public class SlideListView extends ListView implements SlideListViewAdapter {

	private int slideStatus;
	private SlideView lastSlideView;

	public SlideListView(Context context) {
		super(context);
	}

	public SlideListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SlideListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			int position = pointToPosition((int) ev.getX(), (int) ev.getY());
			if (position != INVALID_POSITION) {
				// Position minus the first visible position gives the child index: position 12
				// with 10 first visible is child 2. Header rows count in both.
				View child = getChildAt(position - getFirstVisiblePosition());
				if (child instanceof SlideView) {
					((SlideView) child).setSelectPosition(position);
				}
			}
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public int getSlideStatus() {
		return slideStatus;
	}

	@Override
	public void setSlideStatus(int status) {
		slideStatus = status;
	}

	@Override
	public void setLastSlideView(SlideView view) {
		lastSlideView = view;
	}

	@Override
	public void closeLastSlideView() {
		if (lastSlideView != null) {
			// The reference stays after closing; only setLastSlideView replaces it.
			lastSlideView.closeSlide();
		}
	}
}
