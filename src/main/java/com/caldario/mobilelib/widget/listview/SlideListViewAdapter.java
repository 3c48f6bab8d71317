package com.caldario.mobilelib.widget.listview;

/**
 * The list side of SlideView: which row was slid last and whether a row is open (2) or not.
 */
public interface SlideListViewAdapter {

	public int getHeaderViewsCount();

	public int getSlideStatus();

	public void setSlideStatus(int status);

	public void setLastSlideView(SlideView view);

	public void closeLastSlideView();
}
