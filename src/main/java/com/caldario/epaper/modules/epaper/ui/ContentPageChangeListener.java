/*
 * Follows pager swipes in ContentActivity. When the selected page differs from currentPosition, it
 * scrolls the index gallery there and shows the one-based page over the module count. For example,
 * page index 0 of 4 modules reads "1/4".
 */
package com.caldario.epaper.modules.epaper.ui;

import android.support.v4.view.ViewPager;

class ContentPageChangeListener implements ViewPager.OnPageChangeListener {
  final ContentActivity activity;

  ContentPageChangeListener(ContentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(int position) {
    if (activity.currentPosition != position) {
      activity.scrollGalleryTo(position);
      activity.titleBar.setRightBtnText(position + 1 + "/" + activity.position);
    }
  }
}
