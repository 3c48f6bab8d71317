/*
 * Drawing pad view that layers an optional photo, scaled to fit and centred, under a bitmap of
 * finished strokes and the stroke being drawn. Touch down starts a Path, moves extend it, and up
 * or cancel commits it into the stroke bitmap through stop(). The stroke bitmap is recreated at
 * each size change with the old strokes copied in, and getBitmap renders the whole view into a new
 * bitmap.
 */
package com.caldario.libs.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 手写板：在图片上用笔书写，内容可取为 Bitmap。
 */
public class CWVideoPallete extends View {

	private static final int DEFAULT_PEN_COLOR = Color.RED;
	private static final float DEFAULT_PEN_WIDTH = 4;

	private final Paint penPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Bitmap photo;
	/**
	 * Holds the finished strokes; null until the view has a size, and again after relase().
	 */
	private Bitmap content;
	private Canvas contentCanvas;
	private Path currentPath;

	public CWVideoPallete(Context context) {
		super(context);
		init();
	}

	public CWVideoPallete(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		penPaint.setStyle(Paint.Style.STROKE);
		penPaint.setStrokeCap(Paint.Cap.ROUND);
		penPaint.setStrokeJoin(Paint.Join.ROUND);
		reset();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Old strokes are copied at their old positions, and then the old bitmap is recycled.
		if (w > 0 && h > 0) {
			Bitmap old = content;
			content = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			contentCanvas = new Canvas(content);
			if (old != null) {
				contentCanvas.drawBitmap(old, 0, 0, null);
				old.recycle();
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (photo != null && !photo.isRecycled()) {
			canvas.drawBitmap(photo, null, fitRect(photo), null);
		}
		if (content != null) {
			canvas.drawBitmap(content, 0, 0, null);
		}
		if (currentPath != null) {
			canvas.drawPath(currentPath, penPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			currentPath = new Path();
			currentPath.moveTo(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_MOVE:
			if (currentPath != null) {
				currentPath.lineTo(event.getX(), event.getY());
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			stop();
			break;
		default:
			break;
		}
		invalidate();
		// Returning true keeps the following move and up events coming to this view.
		return true;
	}

	/** 按比例居中放置图片 */
	private Rect fitRect(Bitmap bitmap) {
		// Example: a 400x300 view and an 800x400 image give a scale of 0.5 and a 400x200 rect with
		// left 0 and top 50.
		float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
		int w = (int) (bitmap.getWidth() * scale);
		int h = (int) (bitmap.getHeight() * scale);
		int left = (getWidth() - w) / 2;
		int top = (getHeight() - h) / 2;
		return new Rect(left, top, left + w, top + h);
	}

	/**
	 * 插入图片作为底图；clearFirst 为 true 时先清除已写的内容。
	 */
	public void insertPhoto(Bitmap bitmap, boolean clearFirst) {
		if (clearFirst) {
			clearContent();
		}
		photo = bitmap;
		invalidate();
	}

	/** 清除书写内容，保留图片 */
	public void clearContent() {
		currentPath = null;
		if (content != null) {
			content.eraseColor(Color.TRANSPARENT);
		}
		invalidate();
	}

	/** 清屏：书写内容和图片都清除 */
	public void clsScreen() {
		clearContent();
		photo = null;
		invalidate();
	}

	/** 结束当前笔画，写入内容 */
	public void stop() {
		if (currentPath != null && contentCanvas != null) {
			// Without a canvas, because the view has no size yet, the stroke is dropped rather
			// than kept.
			contentCanvas.drawPath(currentPath, penPaint);
		}
		currentPath = null;
		invalidate();
	}

	/** 恢复默认的笔 */
	public void reset() {
		penPaint.setColor(DEFAULT_PEN_COLOR);
		// The pen width is 4 dp, so on a density-2 screen the stroke is 8 px wide.
		penPaint.setStrokeWidth(DEFAULT_PEN_WIDTH * getResources().getDisplayMetrics().density);
	}

	public void relase() {
		currentPath = null;
		photo = null;
		if (content != null) {
			// After this, the view has no stroke bitmap until the next size change.
			content.recycle();
			content = null;
			contentCanvas = null;
		}
	}

	public int getPenColor() {
		return penPaint.getColor();
	}

	/**
	 * 当前画面（图片加书写内容）
	 */
	public Bitmap getBitmap() {
		// Sizes are kept at least 1 because Bitmap.createBitmap rejects a zero width or height.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
		draw(new Canvas(bitmap));
		return bitmap;
	}
}
