/*
 * A RelativeLayout with hide and show, which switch it between GONE, taking no space, and VISIBLE;
 * it holds no state of its own.
 */
package com.caldario.mobilelib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 看图页顶部栏(关闭、页码、菜单), 点击图片时隐藏/显示
 */
public class ScanImageTitle extends RelativeLayout {

	public ScanImageTitle(Context context) {
		super(context);
	}

	public ScanImageTitle(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void hide() {
		setVisibility(View.GONE);
	}

	public void show() {
		setVisibility(View.VISIBLE);
	}
}
