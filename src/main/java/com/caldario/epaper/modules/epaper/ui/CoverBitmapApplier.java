/*
 * Swaps a cover image. The bitmap currently in holder.cover goes to the fragment as a blur
 * background and the fade animation starts on the cover. holder.bitmap then replaces it if it is
 * still usable.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Shows the blurred background from the current cover, then sets the loaded cover bitmap.
 */
class CoverBitmapApplier implements Runnable {
    final BookcaseFragment fragment;
    final CoverViewHolder holder;

    CoverBitmapApplier(BookcaseFragment fragment, CoverViewHolder holder) {
        this.fragment = fragment;
        this.holder = holder;
    }

    @Override
    public void run() {
        try {
            // Read before setImageBitmap below, so the blur is built from the previous cover, not
            // the new one.
            Drawable drawable = holder.cover.getDrawable();
            if (drawable != null) {
                // If the drawable is not a BitmapDrawable, this cast throws and the catch below
                // handles it.
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                fragment.showBlurBackground(bitmap);
                holder.cover.startAnimation(fragment.fadeAnimation);
            }
            // A recycled bitmap cannot be drawn, so it is skipped and the old image stays.
            if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
                holder.cover.setImageBitmap(holder.bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
