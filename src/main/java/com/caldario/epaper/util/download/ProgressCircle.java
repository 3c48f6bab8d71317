/*
 * Draws a download state marker on top of the ImageView's own content: an arrow, a spinning arc, a
 * percentage ring, a finish mark, a pause icon or an error mark. The show methods and setProgress
 * only set the status field and request a redraw. onDraw then strokes the ring and branches on
 * status into private helpers, which share the paint, canvas and oval fields set during that draw.
 * All geometry comes from the measured size, and radius and oval are fixed on the first draw.
 */
package com.caldario.epaper.util.download;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Description: 自定义View，用于切换“箭头，加载，进度，完成，暂停，错误”几种下载状态
 * 
 */
public class ProgressCircle extends ImageView
{
	private Paint paint;

	private float progress;

	/**
	 * Reset to 0 on every draw and set to 1 only for the finish state. The helpers'
	 * partial-animation branches therefore only ever see these two end values.
	 */
	private float animFraction;

	/**
	 * Grows by 5 degrees each loading frame and never wraps.
	 */
	private int rotation;

	private final float scale = 0.9f;

	private Context context;

	private final int colorLoading = Color.parseColor("#97DE84");

	private final int colorError = Color.parseColor("#C8C8C8");

	private final int colorSuccess = Color.parseColor("#19B300");

	private final int colorFailed = Color.parseColor("#FF0000");

	private final int colorText = Color.parseColor("#B0B1B0");

	private final int colorArrow = Color.parseColor("#d4d4d4");

	private int radius;

	private final float ratio = 0.03f;

	private boolean arrowMode = true;

	// 0:箭头 1:加载中 2:进度 3:完成 4:暂停 5:错误
	private int status;

	private int color;

	private RectF oval;

	private Canvas canvas;

	private AnimationEndListener animationEndListener;

	public ProgressCircle(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		this.context = context;
		initPaint();
	}

	public ProgressCircle(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public ProgressCircle(Context context)
	{
		this(context, null);
	}

	private void initPaint()
	{
		// The starting value of -1 matches no case, so onDraw draws only the open partial arc, the
		// same as the arrow state but without the arrow lines.
		status = -1;
		color = colorLoading;
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setColor(color);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		animFraction = 0.0f;
		this.canvas = canvas;
		paint.setColor(color);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(3);
		paint.setAlpha(255);

		int centerX;
		int centerY;

		centerX = getMeasuredWidth() / 2;
		centerY = getMeasuredHeight() / 2;
		// Computed once as a quarter of the height. For example, a height of 100 gives a radius of
		// 25, and later size changes keep that first value.
		if (radius == 0)
			radius = (int) (getMeasuredHeight() * 0.25f);

		// The image content is drawn first, so the strokes below appear on top of it.
		super.onDraw(canvas);
		initOval();
		// 加载中和完成以外的状态,划出圆环
		if (status != 1 && status != 3)
		{
			if (status == 5)
			{
				paint.setColor(colorFailed);
			}
			// Error, progress and pause get a full circle. The arrow state and -1 get a 250-degree
			// arc drawn backwards from 35 degrees, which leaves a gap.
			if (status == 5 || status == 2 || status == 4)
			{
				canvas.drawCircle(centerX, centerY, radius, paint);
			}
			else
			{
				canvas.drawArc(oval, 35, -250, false, paint);
			}
		}
		// 显示进度数字
		if (status == 2)
		{
			drawProgressText(255, true);
		}
		else
		{
			if (status == 1)
			{
				// Each loading frame rotates the canvas 5 more degrees and invalidates again, so
				// the spinner keeps redrawing for as long as the status stays 1.
				rotation += 5;
				canvas.rotate(rotation, centerX, centerY);
				invalidate();
				canvas.drawArc(oval, -90, 324, false, paint);
			}
			switch (status)
			{
				case 0:
					drawArrow(centerX, centerY);
					break;
				case 3:
					animFraction = 1.0f;
					drawComplete(centerX, centerY);
					break;
				case 4:
					drawPause(centerX, centerY, 255, true);
					break;
				case 5:
					drawError(centerX, centerY);
					break;
				default:
					break;
			}
		}
	}

	/**
	 * 画线条箭头
	 */
	private void drawArrow(int centerX, int centerY)
	{
		if (animFraction >= 0.0f && animFraction <= 0.5f)
		{
			// For a 100 by 100 view (centre 50,50) with a fraction of 0, integer division puts the
			// shaft from y 43 to 75, and the two head lines start at x 40 and 60, y 66.
			canvas.drawLine(centerX, centerY * 7 / 8, centerX, centerY * 3 / 2, paint);
			canvas.drawLine(centerX * 4 / 5 + centerX * animFraction / 2,
					centerY * 4 / 3 + centerY * animFraction / 2, centerX, centerY * 3 / 2, paint);
			canvas.drawLine(centerX * 6 / 5 - centerX * animFraction / 2,
					centerY * 4 / 3 + centerY * animFraction / 2, centerX, centerY * 3 / 2, paint);
		}
		else if (animFraction > 0.5f && animFraction <= 1)
		{
			canvas.drawLine(centerX, centerY / 2, centerX, centerY * 5 / 4 - centerY * 3 / 4
					* (animFraction * 2 - 1), paint);
		}
	}

	/**
	 * 计算百分比文字并显示。
	 * 
	 * @param alpha
	 */
	private void drawProgressText(int alpha, boolean drawRing)
	{
		// progress is a fraction from 0 to 1. For example, 0.456 rounds to 46, draws "46%" and
		// sweeps a 164-degree arc.
		int percentage = Math.round(this.progress * 100);
		String text = String.valueOf(percentage) + "%";

		// Draw cycle.
		if (drawRing)
		{
			paint.setColor(colorSuccess);
			canvas.drawArc(oval, -90, 360 * this.progress, false, paint);
		}

		// Draw text
		paint.setColor(colorText);
		paint.setStrokeWidth(1);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextSize(getMeasuredWidth() * 0.2f);
		float textX = (getMeasuredWidth() - measureTextWidth(paint, text)) / 2;
		// Centres the text vertically: the top of the text box sits at half the free height, and
		// the font metrics add back the baseline offset.
		float textY = (getMeasuredHeight() - getTextHeight(paint)) / 2 + getTextBaseline(paint);
		paint.setAlpha(alpha);
		canvas.drawText(text, textX, textY, paint);

		// Only the colour is restored here. The fill style and stroke width of 1 stay until the
		// next onDraw resets them.
		paint.setColor(colorLoading);
	}

	/**
	 * 画完成的√
	 * 
	 * @param centerX
	 * @param centerY
	 */
	private void drawComplete(int centerX, int centerY)
	{
		// arrowMode defaults to true, so the finish state draws a grey two-line chevron pointing
		// right. Otherwise it draws a ring with a check mark.
		if (arrowMode)
		{
			paint.setStrokeWidth(4);
			paint.setColor(colorArrow);
			canvas.drawLine(centerX - centerX / 5, centerY / 2 + centerY / 8, centerX + centerX
					/ 5, centerY, paint);
			canvas.drawLine(centerX - centerX / 5, centerY * 3 / 2 - centerY / 8, centerX
					+ centerX / 5, centerY, paint);
		}
		else
		{
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawCircle(centerX, centerY, radius, paint);
			// With animFraction at 1, the arc sweep is 0, and the second check stroke is drawn at
			// full length.
			canvas.drawArc(oval, -90, 360 * (1 - animFraction), false, paint);
			if (animFraction >= 0.0f && animFraction <= 0.3f)
			{
				canvas.drawLine(centerX - centerX / 4, centerY, centerX - centerX / 4 + centerX
						* animFraction / 0.3f / 4, centerY + centerY * animFraction / 0.3f / 4,
						paint);
			}
			else if (animFraction > 0.3f && animFraction <= 1)
			{
				canvas.drawLine(centerX - centerX / 4 - centerX / 8, centerY, centerX - centerX / 4
						+ centerX / 4 - centerX / 8, centerY + centerY / 4, paint);
				canvas.drawLine(centerX - centerX / 8, centerY + centerY / 4, centerX + centerX
						* (animFraction - 0.3f) / 2 - centerX / 8 / 2, centerY + centerY / 4
						- centerY * (animFraction - 0.3f) * 3 / 4, paint);
			}
		}
	}

	/**
	 * 画暂停按钮
	 * 
	 * @param centerX
	 * @param centerY
	 */
	private void drawPause(int centerX, int centerY, int alpha, boolean drawRing)
	{
		// The full 360-degree arc traces the same shape as the circle onDraw already drew for
		// status 4.
		if (drawRing)
		{
			// 画背景圆
			canvas.drawArc(oval, -90, 360, false, paint);
		}
		paint.setStrokeWidth(3);
		paint.setAlpha(alpha);
		// 画暂停图标
		canvas.drawLine(centerX - centerX / 8, centerY - centerY / 5, centerX - centerX / 8, centerY
				+ centerY / 5, paint);
		canvas.drawLine(centerX + centerX / 8, centerY - centerY / 5, centerX + centerX / 8, centerY
				+ centerY / 5, paint);
	}

	/**
	 * 画错误提示按钮
	 * 
	 * @param centerX
	 * @param centerY
	 */
	private void drawError(int centerX, int centerY)
	{
		paint.setColor(colorFailed);
		// A small dot below the centre and a thick vertical bar above it together form an
		// exclamation mark.
		canvas.drawCircle(centerX, centerY * 5 / 4, 2, paint);
		paint.setStrokeWidth(5);
		canvas.drawLine(centerX, centerY / 3 * 2, centerX, centerY * 10 / 9, paint);
		paint.setColor(colorLoading);
	}

	public void setProgress(float progress)
	{
		this.progress = progress;
		// Also switches to the progress state, so calling this after showPause brings back the
		// percentage display.
		status = 2;
		invalidate();
	}

	public void setIsError(boolean isError)
	{
		// Changes only the base colour used for rings and arcs, and it does not request a redraw.
		color = isError ? colorError : colorLoading;
	}

	public void showArrow()
	{
		status = 0;
		invalidate();
	}

	public void showLoading()
	{
		this.progress = 0;
		status = 1;
		invalidate();
	}

	public void showComplete()
	{
		status = 3;
		invalidate();
	}

	public void showPause()
	{
		status = 4;
		invalidate();
	}

	public void showError()
	{
		status = 5;
		invalidate();
	}

	@Override
	public void invalidate()
	{
		// 非UI线程中改用postInvalidate
		if (Looper.getMainLooper() == Looper.myLooper())
		{
			super.invalidate();
		}
		else
		{
			super.postInvalidate();
		}
	}

	private void initOval()
	{
		// Built only once, so a later layout with a different size keeps the first bounds.
		if (oval == null)
		{
			oval = new RectF();
			oval.left = getMeasuredWidth() / 2 - radius;
			oval.top = getMeasuredHeight() / 2 - radius;
			oval.right = getMeasuredWidth() / 2 + radius;
			oval.bottom = getMeasuredHeight() / 2 + radius;
		}
	}

	public float measureTextWidth(Paint paint, String text)
	{
		return paint.measureText(text);
	}

	public float getTextHeight(Paint paint)
	{
		Paint.FontMetrics fm = paint.getFontMetrics();
		return fm.descent - fm.ascent;
	}

	public float getTextBaseline(Paint paint)
	{
		Paint.FontMetrics fm = paint.getFontMetrics();
		// This is the offset from the top of the text box to the baseline. Ascent is negative, so
		// subtracting it adds the height above the baseline.
		return fm.leading - fm.ascent;
	}

	/**
	 * Returns -1 until a show method or setProgress has been called.
	 */
	public int getCurrentStatu()
	{
		return status;
	}

	public void setAnimationEndListener(AnimationEndListener animationEndListener)
	{
		this.animationEndListener = animationEndListener;
	}

	public void setIsArrow(boolean arrowMode)
	{
		this.arrowMode = arrowMode;
	}
}
