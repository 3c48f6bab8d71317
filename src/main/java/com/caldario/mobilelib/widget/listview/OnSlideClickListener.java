package com.caldario.mobilelib.widget.listview;

import android.view.View;

/**
 * Told after a row has collapsed: by its delete button, or by its first button (isDel false).
 */
public interface OnSlideClickListener {

	public void onDeleteClick(int position, View view);

	public void onSlideChanged(int position, View view, boolean isDel);
}
