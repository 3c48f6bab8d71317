package com.caldario.mobilelib.widget.listview;

import android.view.View;

/**
 * The first button of the slide area collapses the row without deleting it.
 */
class FirstViewClickListener implements View.OnClickListener {

	final SlideView slideView;

	FirstViewClickListener(SlideView slideView) {
		this.slideView = slideView;
	}

	@Override
	public void onClick(View v) {
		slideView.directDelete = false;
		slideView.slideOut(false);
	}
}
