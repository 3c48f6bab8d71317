/*
 * Segmented tab menu: a row of equal-width TextViews over a sliding selector block. Construction
 * reads the menu strings and block background from attributes, adds the block first and then the
 * text row, and gives each item a RelationMenuClickListener carrying its index. The first layout
 * sizes the block to one item's width. selectItem starts a Scroller toward the chosen item and
 * notifies the listener, and computeScroll moves the block on each frame by updating its left
 * margin.
 */
package com.caldario.mobilelib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.caldario.mobilelib.StyleableIds;

public class RelationMenu extends RelativeLayout {
	private int itemWidth;
	private int itemHeight;

	/**
	 * Index of the selected item; the block's target x is curItem × itemWidth.
	 */
	private int curItem;
	private Scroller scroller;
	private View sequreBlock;
	private RelativeLayout.LayoutParams blockParams;

	private LinearLayout menuLayout;
	private IndexCallback selectChangedListener;
	/**
	 * Latches after the first sizing pass so that later layouts don't replace the block's params.
	 */
	private boolean isLaidOut;
	private final int animDuration = 500;// 动画时间

	private final int menuTextSize = 14;

	private Drawable blockBackground;
	private String[] menus;

	public RelationMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.relation_menu2);

		// Menu labels come from a string-array resource referenced by the menus attribute.
		menus = a.getResources().getStringArray(a.getResourceId(StyleableIds.relation_menu2_menus, -1));
		blockBackground = a.getDrawable(StyleableIds.relation_menu2_selector_background);
		a.recycle();
		initViews(context);
	}

	public RelationMenu(Context context) {
		super(context);
		initViews(context);
	}

	public void setOnSelectChangedListener(IndexCallback l) {
		selectChangedListener = l;
	}

	/**
	 * Relabels the existing items in order and adds or removes none. The array needs at least as
	 * many entries as there are items; extra entries are ignored.
	 */
	public void setMenuArr(String[] menus) {
		this.menus = menus;
		int count = menuLayout.getChildCount();
		int cur = 0;
		for (int i = 0; i < count; i++) {
			View v = menuLayout.getChildAt(i);
			if (v instanceof TextView) {
				((TextView) v).setText(menus[cur++]);
			}
		}
	}

	public void setBlockGg(Drawable drawable) {
		blockBackground = drawable;
		sequreBlock.setBackgroundDrawable(blockBackground);
	}

	public int getCurItem() {
		return curItem;
	}

	public void setCurItem(int curItem) {
		// Indices at or past the menu count are ignored.
		if (curItem < menus.length) {
			selectItem(curItem);
		}
	}

	private void initViews(Context context) {
		scroller = new Scroller(context);
		sequreBlock = getSequreBlock();
		addView(sequreBlock);
		menuLayout = new LinearLayout(getContext());
		addView(menuLayout);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		menuLayout.setLayoutParams(params);
		// Each item gets weight 1 with zero width so the row splits evenly, plus a 5 px left
		// margin.
		for (int i = 0; menus != null && i < menus.length; i++) {
			TextView tv = createMenuItem(i);
			menuLayout.addView(tv);
			LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
			params1.leftMargin = 5;
			params1.weight = 1;
			params1.gravity = Gravity.CENTER;
			tv.setLayoutParams(params1);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (menus == null || menus.length <= 0 || isLaidOut) {
			return;
		}
		isLaidOut = true;
		// Item width is the integer share of the menu width: 300 px across 3 menus gives 100.
		itemWidth = (r - l) / menus.length;
		itemHeight = b - t;
		int count = getChildCount();
		// The first non-TextView child is the selector block, added before menuLayout. It is
		// placed over curItem and given params that computeScroll later reuses.
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (!(child instanceof TextView)) {
				child.layout(curItem * itemWidth, 0, itemWidth * (curItem + 1), b - t);
				blockParams = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
				blockParams.alignWithParent = true;
				child.setLayoutParams(blockParams);
				break;
			}
		}
	}

	private TextView createMenuItem(int index) {
		TextView menuItem = new TextView(getContext());
		menuItem.setTextColor(Color.GRAY);
		menuItem.setTextSize(menuTextSize);
		menuItem.setText(menus[index]);
		menuItem.setGravity(Gravity.CENTER);
		menuItem.setOnClickListener(new RelationMenuClickListener(this, index));
		return menuItem;
	}

	final void selectItem(int index) {
		// Reselecting the current item does nothing and doesn't notify the listener.
		if (curItem == index) {
			return;
		}
		// Slides from the current scroller x to index × itemWidth over 500 ms; from 0 to index 2
		// at 100 px per item gives dx = 200.
		scroller.startScroll(scroller.getCurrX(), scroller.getCurrY(), index * itemWidth - scroller.getCurrX(), 0, animDuration);
		curItem = index;
		invalidate();
		if (selectChangedListener != null) {
			selectChangedListener.onIndexSelected(index);
		}
	}

	@Override
	public void computeScroll() {
		super.computeScroll();
		// While the scroll runs, each frame copies the scroller x into the block's left margin and
		// requests another frame.
		if (scroller.computeScrollOffset()) {
			blockParams.leftMargin = scroller.getCurrX();
			sequreBlock.setLayoutParams(blockParams);
			invalidate();
		}
	}

	private View getSequreBlock() {
		View v = new View(getContext());
		v.setBackgroundDrawable(blockBackground);
		android.widget.RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		v.setLayoutParams(params);
		return v;
	}

}
