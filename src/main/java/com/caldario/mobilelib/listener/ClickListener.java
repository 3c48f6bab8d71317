package com.caldario.mobilelib.listener;

import android.view.View;

/**
 * Click listener that ignores clicks coming within the interval (500 ms unless given) after the
 * last one it passed on. Subclasses put their action in avertRepeatOnClick.
 */
public abstract class ClickListener implements View.OnClickListener {

	private final int interval;
	private long lastClickTime;

	public ClickListener() {
		this(500);
	}

	public ClickListener(int intervalMillis) {
		interval = intervalMillis;
	}

	@Override
	public void onClick(View v) {
		long now = System.currentTimeMillis();
		if (now - lastClickTime >= interval) {
			lastClickTime = now;
			avertRepeatOnClick(v);
		}
	}

	public void avertRepeatOnClick(View v) {
	}
}
