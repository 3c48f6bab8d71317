package com.caldario.mobilelib.widget.listview;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touches on the row's content drive the row's slide.
 */
class ContentTouchListener implements View.OnTouchListener {

	final SlideView slideView;

	ContentTouchListener(SlideView slideView) {
		this.slideView = slideView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return slideView.onTouchEvent(event);
	}
}
