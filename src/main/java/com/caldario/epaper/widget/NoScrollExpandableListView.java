package com.caldario.epaper.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView measured at full height (no own scrolling), for use inside another
 * scrolling view or list row.
 */
public class NoScrollExpandableListView extends ExpandableListView
{
    public NoScrollExpandableListView(Context context)
    {
        super(context);
    }

    public NoScrollExpandableListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
