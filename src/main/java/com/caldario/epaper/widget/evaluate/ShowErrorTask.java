/*
 * Runnable that shows the layout's state image with the record icon, disabled so it does not
 * respond to clicks.
 */
package com.caldario.epaper.widget.evaluate;

import android.view.View;

import com.caldario.epaper.DrawableIds;

/**
 * 录音中: 显示录音图标
 */
class ShowErrorTask implements Runnable {
	private final BaseFrameLayout layout;
	ShowErrorTask(BaseFrameLayout layout) {
		this.layout = layout;
	}

	@Override
	public void run() {
		layout.stateImg.setVisibility(View.VISIBLE);
		layout.stateImg.setImageResource(DrawableIds.state_img_record);
		layout.stateImg.setEnabled(false);
	}
}
