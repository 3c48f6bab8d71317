/*
 * Runnable that shows the layout's state image with the play icon but disabled, so it is visible
 * and does not respond to clicks.
 */
package com.caldario.epaper.widget.evaluate;

import android.view.View;

import com.caldario.epaper.DrawableIds;

/**
 * 播放音频中: 显示不可点的播放图标
 */
class ShowContentTask implements Runnable {
	private final BaseFrameLayout layout;
	ShowContentTask(BaseFrameLayout layout) {
		this.layout = layout;
	}

	@Override
	public void run() {
		layout.stateImg.setVisibility(View.VISIBLE);
		layout.stateImg.setImageResource(DrawableIds.state_img_play);
		layout.stateImg.setEnabled(false);
	}
}
