/*
 * Runnable that keeps an adapter, page view, spinner and position. On run it asks
 * ImagePagerAdapter.loadImage to load that page, so the load can be scheduled for later.
 */
package com.caldario.mobilelib.adapter;

import android.widget.ProgressBar;

import uk.co.senab.photoview.PhotoView;

/**
 * Delayed load of the current page.
 */
class CurrentPageTask implements Runnable {
    final ImagePagerAdapter adapter;
    final PhotoView photoView;
    final ProgressBar spinner;
    final int position;

    CurrentPageTask(ImagePagerAdapter adapter, PhotoView photoView, ProgressBar spinner, int position) {
        this.adapter = adapter;
        this.photoView = photoView;
        this.spinner = spinner;
        this.position = position;
    }

    @Override
    public void run() {
        adapter.loadImage(photoView, spinner, position);
    }
}
