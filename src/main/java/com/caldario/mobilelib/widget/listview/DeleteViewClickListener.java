package com.caldario.mobilelib.widget.listview;

import android.view.View;

/**
 * The delete button collapses the row and then reports the deletion.
 */
class DeleteViewClickListener implements View.OnClickListener {

	final SlideView slideView;

	DeleteViewClickListener(SlideView slideView) {
		this.slideView = slideView;
	}

	@Override
	public void onClick(View v) {
		slideView.directDelete = true;
		slideView.slideOut(true);
	}
}
