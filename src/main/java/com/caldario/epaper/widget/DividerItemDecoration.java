/*
 * Draws separator lines between the items of a RecyclerView laid out in a single direction.
 * getItemOffsets reserves dividerSize pixels after each item, and onDraw paints into that gap. The
 * paint can be the theme's list divider drawable, a solid colour from the second constructor, or
 * both stacked.
 */
package com.caldario.epaper.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * <br> 类别：RecyclerView 分割线
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

	/**
	 * A single-attribute array, so index 0 of the TypedArray below is the theme's listDivider.
	 */
	private static final int[] ATTRS = new int[] { android.R.attr.listDivider };

	/**
	 * Null when the theme defines no listDivider, which is why both draw loops check it.
	 */
	private Drawable divider;

	// 线 的大小，默认为两像素
	private int dividerSize = 2;

	/**
	 * Set only by the four-argument constructor; when it is null, no colour rectangle is drawn.
	 */
	private Paint dividerPaint;

	private int orientation;

	/**
	 * Default divider will be used
	 */
	public DividerItemDecoration(Context context, int orientation) {
		// Any value other than the two LinearLayoutManager constants is rejected here, which is
		// why onDraw can treat every non-vertical value as horizontal.
		if (orientation != LinearLayoutManager.VERTICAL
				&& orientation != LinearLayoutManager.HORIZONTAL) {
			throw new IllegalArgumentException("请输入正确的参数！");
		}
		this.orientation = orientation;

		final TypedArray styledAttributes = context
				.obtainStyledAttributes(ATTRS);
		divider = styledAttributes.getDrawable(0);
		// Returns the TypedArray for reuse, so it must not be read after this call.
		styledAttributes.recycle();
	}

	/**
	 * Custom divider will be used
	 */
	public DividerItemDecoration(Context context, int orientation,
			int dividerSize, int dividerColor) {
		// Runs the theme lookup first, so when both exist the custom colour is painted over the
		// theme divider.
		this(context, orientation);

		this.dividerSize = dividerSize;
		dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		dividerPaint.setColor(dividerColor);
		dividerPaint.setStyle(Paint.Style.FILL);
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		// The super call leaves outRect at zero. The set below then replaces all four sides, so
		// the last item also gets the trailing gap.
		super.getItemOffsets(outRect, view, parent, state);
		// A vertical list gets dividerSize of space below each child; a horizontal one to its right.
		if (orientation == LinearLayoutManager.VERTICAL) {
			outRect.set(0, 0, 0, dividerSize);
		} else {
			outRect.set(0, 0, dividerSize, 0);
		}
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		super.onDraw(c, parent, state);

		// VERTICAL draws lines under each child; any other value, which can only be
		// HORIZONTAL, draws lines at each child's right edge.
		if (orientation == LinearLayoutManager.VERTICAL) {
			drawHorizontalDividers(c, parent);
		} else {
			drawVerticalDividers(c, parent);
		}
	}

	/**
	 * 横线
	 */
	private void drawHorizontalDividers(Canvas canvas, RecyclerView parent) {
		final int left = parent.getPaddingLeft();
		// Lines span the parent's width inside its padding, not only the child's width.
		final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
		final int childSize = parent.getChildCount();
		// Loops over attached children only, so an item gets no line until it is laid out.
		for (int i = 0; i < childSize; i++) {
			final View child = parent.getChildAt(i);
			final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child
					.getLayoutParams();
			// Example: a child with bottom 100, bottomMargin 4 and dividerSize 2 gets a line from
			// y 104 to 106, just past its margin.
			final int top = child.getBottom() + layoutParams.bottomMargin;
			final int bottom = top + dividerSize;
			if (divider != null) {
				divider.setBounds(left, top, right, bottom);
				divider.draw(canvas);
			}

			if (dividerPaint != null) {
				canvas.drawRect(left, top, right, bottom, dividerPaint);
			}
		}
	}

	/**
	 * 竖线
	 */
	private void drawVerticalDividers(Canvas canvas, RecyclerView parent) {
		final int top = parent.getPaddingTop();
		final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();

		final int childSize = parent.getChildCount();
		for (int i = 0; i < childSize; i++) {
			final View child = parent.getChildAt(i);
			final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child
					.getLayoutParams();
			// The same scheme sideways: a right edge of 200 with rightMargin 0 and size 2 gives a
			// line from x 200 to 202.
			final int left = child.getRight() + layoutParams.rightMargin;
			final int right = left + dividerSize;
			if (divider != null) {
				divider.setBounds(left, top, right, bottom);
				divider.draw(canvas);
			}

			if (dividerPaint != null) {
				canvas.drawRect(left, top, right, bottom, dividerPaint);
			}
		}
	}

}
