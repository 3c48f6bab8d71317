package com.caldario.epaper.modules.scan.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

/**
 * 答题卡图片加载监听器
 *
 */
class AnswerCardImageLoadListener implements com.d.a.b.f.a_2 {

    private final AnswerCardActivity activity;
    private final ImageView imageView;

    AnswerCardImageLoadListener(AnswerCardActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    /**
     * Only the overload that receives a Bitmap acts; the other callbacks are left empty.
     */
    @Override
    public void a(String imageUri, View view) {
    }

    @Override
    public void a(String imageUri, View view, com.d.a.b.a.b_2 failReason) {
    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
        // Sets the bitmap on the image view given to the constructor, not on the view passed in.
        imageView.setImageBitmap(loadedImage);
    }

    @Override
    public void b(String imageUri, View view) {
    }

}
