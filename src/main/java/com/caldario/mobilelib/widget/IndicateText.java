package com.caldario.mobilelib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Small count shown at the right of the title bar and on tabs.
 */
public class IndicateText extends TextView {

	public IndicateText(Context context) {
		super(context);
	}

	public IndicateText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public IndicateText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
