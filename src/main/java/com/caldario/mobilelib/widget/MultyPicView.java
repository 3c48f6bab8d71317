/*
 * A LinearLayout that adds no behaviour; both constructors only pass their arguments to
 * LinearLayout.
 */
package com.caldario.mobilelib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Row of several pictures.
 */
public class MultyPicView extends LinearLayout {

	public MultyPicView(Context context) {
		super(context);
	}

	public MultyPicView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
