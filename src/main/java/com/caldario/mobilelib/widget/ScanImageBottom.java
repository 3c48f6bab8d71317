/*
 * A LinearLayout whose only addition is hide, which sets it GONE so it takes no space; no method
 * here shows it again.
 */
package com.caldario.mobilelib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 看图页底部栏(涂鸦、发送、p1p按钮)
 */
public class ScanImageBottom extends LinearLayout {

	public ScanImageBottom(Context context) {
		super(context);
	}

	public ScanImageBottom(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void hide() {
		setVisibility(View.GONE);
	}
}
