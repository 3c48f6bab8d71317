/*
 * Mutable per-cover state shared with CoverBitmapApplier, which reads cover and bitmap; it also
 * carries the owning fragment.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

class CoverViewHolder {
    public Bitmap bitmap;
    public Bitmap originalBitmap;
    public ImageView cover;
    public String url;
    public String path;
    public int state;

    final BookcaseFragment fragment;

    CoverViewHolder(BookcaseFragment fragment) {
        this.fragment = fragment;
    }
}
