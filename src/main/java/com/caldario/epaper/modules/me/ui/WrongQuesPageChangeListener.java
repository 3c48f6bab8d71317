/*
 * Keeps the page dots in step with the ViewPager: on selection, the dot at the stored
 * currentPosition is deselected and the dot for the new page selected.
 */
package com.caldario.epaper.modules.me.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

class WrongQuesPageChangeListener implements ViewPager.OnPageChangeListener {

	final MyWrongQuesActivity activity;

	WrongQuesPageChangeListener(MyWrongQuesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		if (activity.pointContainer.getChildCount() > 0) {
			View previousPoint = activity.pointContainer.getChildAt(activity.currentPosition);
			if (previousPoint != null) {
				previousPoint.setSelected(false);
			}

			View currentPoint = activity.pointContainer.getChildAt(position);
			if (currentPoint != null) {
				currentPoint.setSelected(true);
				// currentPosition advances only when a dot exists for the page. For example,
				// selecting page 5 with 3 dots deselects the old dot but keeps currentPosition.
				activity.currentPosition = position;
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

}
