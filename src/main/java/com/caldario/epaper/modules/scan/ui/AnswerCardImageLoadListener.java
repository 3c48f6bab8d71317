/*
 * Universal Image Loader listener that puts a loaded bitmap into the ImageView given at
 * construction. The start, failure and cancel callbacks do nothing, so after a failed load the
 * view keeps whatever it showed before.
 */
package com.caldario.epaper.modules.scan.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

/**
 * 答题卡图片加载监听器
 *
 */
class AnswerCardImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {

    private final AnswerCardActivity activity;
    private final ImageView imageView;

    AnswerCardImageLoadListener(AnswerCardActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Uses the stored imageView, not the view argument from the loader, so the target is fixed
        // when the listener is built.
        imageView.setImageBitmap(loadedImage);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }

}
