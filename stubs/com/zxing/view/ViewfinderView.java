// Stand-in for the zxing camera wrapper (com.zxing.view.ViewfinderView): dims the preview outside
// the scan box, draws the box, the tip texts and (while scanning) a scan line.
package com.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.zxing.camera.CameraManager;

public final class ViewfinderView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String topText;
    private String text;
    private boolean scanLine = true;
    private boolean scanEnabled = true;
    private int lineOffset;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTopText(String topText) {
        this.topText = topText;
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void startScanLine() {
        scanLine = true;
        invalidate();
    }

    public void stopScanLine() {
        scanLine = false;
        invalidate();
    }

    public void resetScanLine() {
        lineOffset = 0;
        invalidate();
    }

    public void enableScan() {
        scanEnabled = true;
        invalidate();
    }

    public void disableScan() {
        scanEnabled = false;
        invalidate();
    }

    public void drawViewfinder() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect frame = CameraManager.get(getContext()).getFramingRect();
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        paint.setColor(0x60000000);
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(14 * getResources().getDisplayMetrics().density);
        if (topText != null) {
            canvas.drawText(topText, frame.left, frame.top - paint.getTextSize(), paint);
        }
        if (text != null) {
            canvas.drawText(text, frame.left, frame.bottom + 2 * paint.getTextSize(), paint);
        }
        if (scanLine && scanEnabled) {
            paint.setColor(Color.GREEN);
            lineOffset = (lineOffset + 5) % Math.max(1, frame.height());
            canvas.drawRect(frame.left, frame.top + lineOffset, frame.right, frame.top + lineOffset + 2, paint);
            postInvalidateDelayed(100, frame.left, frame.top, frame.right, frame.bottom);
        }
    }
}
