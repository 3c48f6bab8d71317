package com.caldario.mobilelib.widget.listview;

/**
 * A tap on a closed row; position excludes the list headers.
 */
public interface SlideItemClickListener {

	public void onItemClick(SlideView view, int position);
}
