/*
 * Keeps ScanImageActivity's page counter, adapter position, current URL and index in step with the
 * page selected in the pager.
 */
package com.caldario.mobilelib.ui;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {

	final ScanImageActivity activity;

	PageChangeListener(ScanImageActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onPageSelected(int position) {
		// With a single image nothing is updated. For position 0 of 3 the text reads 1/3, since
		// position + 1 is added before the string join.
		if(activity.imageUrls.size() > 1){
			activity.pageTipView.setText(position + 1 + "/" + activity.imageUrls.size());
			activity.pagerAdapter.setCurrentPosition(position);
			activity.setCurrentUrl(activity.imageUrls.get(position));
			activity.setCurrentIndex(position);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
	
}
