/*
 * Keeps the slideshow's indicator in step with the pager, and jumps between the first and last
 * page when a swipe ends at an edge without settling.
 */
package com.caldario.epaper.modules.me.ui.mall;

import android.support.v4.view.ViewPager;

class SlideShowPageListener implements ViewPager.OnPageChangeListener {

    final SlideShowView slideShow;
    /**
     * True once the pager has started settling after the latest drag; a new drag resets it.
     */
    boolean dragging;

    SlideShowPageListener(SlideShowView slideShow) {
        this.slideShow = slideShow;
        dragging = false;
    }

    @Override
    public void onPageSelected(int position) {
        // Maps a page index to a service index, so page 4 with 3 services gives indicator 1.
        slideShow.setImageBackground(position % slideShow.services.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            // The cases follow ViewPager's scroll-state constants: 1 is dragging, 2 is settling
            // and 0 is idle.
            case 1:
                dragging = false;
                break;
            case 2:
                dragging = true;
                break;
            case 0:
                // wrap around when the user drags past the first or last page
                if (slideShow.viewPager.getCurrentItem() == slideShow.viewPager.getAdapter().getCount() - 1 && !dragging) {
                    slideShow.viewPager.setCurrentItem(0);
                } else if (slideShow.viewPager.getCurrentItem() == 0 && !dragging) {
                    slideShow.viewPager.setCurrentItem(slideShow.viewPager.getAdapter().getCount() - 1);
                }
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

}
