package com.caldario.mobilelib.widget.listview;

/**
 * Told when a row's slide status changes (0 closed, 1 moving, 2 open).
 */
public interface OnSlideListener {

	public void onSlide(SlideView view, int position, int status);
}
