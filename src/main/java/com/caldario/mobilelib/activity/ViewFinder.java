package com.caldario.mobilelib.activity;

import android.view.View;

/**
 * Finds a child view of an adapter item.
 */
public class ViewFinder {

	@SuppressWarnings("unchecked")
	public static <T extends View> T find(View parent, int id) {
		return (T) parent.findViewById(id);
	}
}
