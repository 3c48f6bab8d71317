/*
 * Runnable that shows the layout's state image with the play icon. The constructor's loading flag
 * decides whether the icon is enabled: true makes it clickable, and false shows it inert.
 */
package com.caldario.epaper.widget.evaluate;

import android.view.View;

import com.caldario.epaper.DrawableIds;

/**
 * showState(loading) 的执行: 显示播放按钮, loading 时可点
 */
class ShowPlayButtonTask implements Runnable {
	private final BaseFrameLayout layout;
	private final boolean loading;

	ShowPlayButtonTask(BaseFrameLayout layout, boolean loading) {
		this.layout = layout;
		this.loading = loading;
	}

	@Override
	public void run() {
		layout.stateImg.setVisibility(View.VISIBLE);
		layout.stateImg.setImageResource(DrawableIds.state_img_play);
		layout.stateImg.setEnabled(loading);
	}
}
