/*
 * Receives load callbacks for pages loaded through ImageLoaderManager in
 * ImagePagerAdapter.loadImage, hiding the page spinner when loading fails or completes and
 * recording a successful bitmap in the adapter's bitmapCache under the page position.
 */
package com.caldario.mobilelib.adapter;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class PageLoadListener implements ImageLoadingListener {
    final ImagePagerAdapter adapter;
    final ProgressBar progressBar;
    final int position;

    PageLoadListener(ImagePagerAdapter adapter, ProgressBar progressBar, int position) {
        this.adapter = adapter;
        this.progressBar = progressBar;
        this.position = position;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // A failure only hides the spinner; no cache entry is made, so the PhotoView keeps its
        // placeholder.
        progressBar.setVisibility(View.GONE);
    }


    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        progressBar.setVisibility(View.GONE);
        int byteCount = loadedImage.getRowBytes() * loadedImage.getHeight();
        // Once cached, recycleBitmap on other pages will not recycle this bitmap, while
        // clearBitmapCache will.
        adapter.bitmapCache.put(position, loadedImage);
        Log.i("curTime", System.currentTimeMillis() + "loadImage" + position);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
