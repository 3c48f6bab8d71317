/*
 * Draws the normal EditText first and then overlays a light grey line. The line therefore sits on
 * top of the text and background.
 */
package com.caldario.epaper.modules.me.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An input box drawn with a thin line along its bottom edge.
 */
public class LineEditText extends EditText {

    private final Paint linePaint = new Paint();

    public LineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The canvas follows the view's scroll, so scrollY is added to stay on the visible bottom
        // row. At height 40 and scrollY 0 the line is drawn at y 39.
        int y = getHeight() - 1 + getScrollY();
        // The x range is shifted by scrollX in the same way, spanning the visible width.
        canvas.drawLine(getScrollX(), y, getScrollX() + getWidth(), y, linePaint);
    }
}
