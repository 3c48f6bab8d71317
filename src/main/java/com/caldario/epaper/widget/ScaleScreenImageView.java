/*
 * Measures an ImageView so it takes the full offered width and a height scaled by the drawable's
 * intrinsic height-to-width ratio. Without a drawable, or with a non-positive intrinsic width, it
 * measures as a plain ImageView.
 */
package com.caldario.epaper.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView as wide as its space whose height follows the image's aspect ratio.
 */
public class ScaleScreenImageView extends ImageView
{
    public ScaleScreenImageView(Context context)
    {
        super(context);
    }

    public ScaleScreenImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0)
        {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Integer math truncates here: a width of 1080 with an 800x600 drawable gives 1080 * 600 /
        // 800 = 810.
        int height = width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
        setMeasuredDimension(width, height);
    }
}
