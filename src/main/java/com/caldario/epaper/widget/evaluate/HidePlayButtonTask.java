/*
 * Runnable that hides the layout's state image with INVISIBLE, so the image keeps its space in the
 * layout.
 */
package com.caldario.epaper.widget.evaluate;

import android.view.View;

/**
 * showEmpty 的执行: 隐藏状态图(保留位置)
 */
class HidePlayButtonTask implements Runnable {
	private final BaseFrameLayout layout;

	HidePlayButtonTask(BaseFrameLayout layout) {
		this.layout = layout;
	}

	@Override
	public void run() {
		layout.stateImg.setVisibility(View.INVISIBLE);
	}
}
