/*
 * Each scroll change is classified against the first child's measured width and reported to the
 * ScrollStateCallback set through setScrollStateCallback.
 */
package com.caldario.epaper.modules.epaper.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * A HorizontalScrollView that reports whether it stands at its start, its end or in between.
 */
public class HorizontalScrollClick extends HorizontalScrollView {
    private ScrollStateCallback callback;

    public HorizontalScrollClick(Context context) {
        super(context);
    }

    public HorizontalScrollClick(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollStateCallback(ScrollStateCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Without a callback the scroll still happens but nothing is reported.
        if (callback == null) {
            return;
        }
        View child = getChildAt(0);
        // The start test comes first, so a child no wider than the view reports start at offset 0.
        if (l <= 0) {
            callback.onScrollStart();
        } else if (child != null && l + getWidth() >= child.getMeasuredWidth()) {
            callback.onScrollEnd();
        } else {
            callback.onScrollMiddle();
        }
    }
}
