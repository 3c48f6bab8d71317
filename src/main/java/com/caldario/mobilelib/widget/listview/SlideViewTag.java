package com.caldario.mobilelib.widget.listview;

/**
 * Tag of a SlideView row. closed is set once the row has collapsed (slid out), so its view must be
 * inflated again before reuse.
 */
public abstract class SlideViewTag {

	public boolean closed;

	public boolean isNeedInflate() {
		return closed;
	}

	public void setNeedInflate(boolean needInflate) {
		closed = needInflate;
	}
}
