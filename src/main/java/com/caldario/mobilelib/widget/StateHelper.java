/*
 * Holds one view and, on release, clears any animation set on it.
 */
package com.caldario.mobilelib.widget;

import android.view.View;

/**
 * 状态视图的动画帮助类: release 停止视图上正在进行的动画
 */
public class StateHelper {
	private final View view;

	public StateHelper(View view) {
		this.view = view;
	}

	public void release() {
		view.clearAnimation();
	}
}
