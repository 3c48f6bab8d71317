/*
 * Enum of two constants, INVISIBLE and GONE, matching two of Android's hidden view states.
 */
package com.caldario.mobilelib.widget;

public enum ViewVisibility {
	INVISIBLE, GONE
}
