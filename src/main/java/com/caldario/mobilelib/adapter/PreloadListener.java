/*
 * Handles load callbacks for pages whose path ImagePagerAdapter.loadImage sends directly to
 * ImageLoader, with the same steps as PageLoadListener: the spinner is hidden on failure or
 * completion, and a loaded bitmap is stored in bitmapCache under the page position.
 */
package com.caldario.mobilelib.adapter;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class PreloadListener implements ImageLoadingListener {
    final ImagePagerAdapter adapter;
    final ProgressBar progressBar;
    final int position;

    PreloadListener(ImagePagerAdapter adapter, ProgressBar progressBar, int position) {
        this.adapter = adapter;
        this.progressBar = progressBar;
        this.position = position;
    }

    @Override
    public void onLoadingStarted(String s, View view) {
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {
        this.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        progressBar.setVisibility(View.GONE);
        int byteCount = loadedImage.getRowBytes() * loadedImage.getHeight();
        // Replaces any bitmap already stored for this position without recycling the old one.
        adapter.bitmapCache.put(position, loadedImage);
        Log.i("curTime", System.currentTimeMillis() + "loadImage" + position);
    }

    /**
     * Cancellation, unlike failure, leaves the spinner visible.
     */
    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
