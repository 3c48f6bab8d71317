package com.caldario.mobilelib.widget.listview;

/**
 * A row holder that knows its SlideView.
 */
public interface SlideViewProvider {

	public SlideView getSlideView();
}
