package com.caldario.mobilelib.ui;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {

	final ScanImageActivity activity;

	PageChangeListener(ScanImageActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onPageSelected(int arg0) {
		// With a single image, nothing is updated, and the page text keeps the value set in init.
		if(activity.imageUrls.size() > 1){
			activity.pageTipView.setText(arg0 + 1 + "/" + activity.imageUrls.size());
			activity.pagerAdapter.setCurrentPosition(arg0);
			activity.setCurrentUrl(activity.imageUrls.get(arg0));
			activity.setCurrentIndex(arg0);
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}
	
}
