/*
 * Callback that receives the int index of a selected item.
 */
package com.caldario.mobilelib.widget;

public interface IndexCallback {
	public void onIndexSelected(int index);
}
