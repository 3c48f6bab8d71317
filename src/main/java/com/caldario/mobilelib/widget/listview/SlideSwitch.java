package com.caldario.mobilelib.widget.listview;

/**
 * Asked on each touch down whether the row at position may be slid open.
 */
public interface SlideSwitch {

	public boolean canSlide(SlideView view, int position, long id);
}
