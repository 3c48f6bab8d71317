/*
 * Wraps an inflated title bar layout with a left back area, a center title area and a right area
 * with a button, an image and a badge, and exposes setters for their visibility, text, style and
 * listeners. initViews inflates the layout into this view and caches each part by id. The other
 * methods act on those cached views, so the layout must contain each id with the type it is cast
 * to. Progress methods swap a spinner in for the text or image of the same area, and their hide
 * counterparts restore it.
 */
package com.caldario.mobilelib.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldario.libs.utils.DeviceUtils;
import com.caldario.mobilelib.IdRes;
import com.caldario.mobilelib.LayoutRes;
import com.caldario.mobilelib.listener.ClickListener;

public class TitleBar extends RelativeLayout {

	private TextView backTitle;
	private TextView centerTitle;
	private Button rightButton;
	private ImageView backImage;
	private ImageView rightImage;
	private ProgressBar leftProgress;
	private ProgressBar centerProgress;
	private ProgressBar rightProgress;
	private LinearLayout leftLayout;
	private LinearLayout rightLayout;
	private LinearLayout centerLayout;
	private ViewGroup titleBarView;
	private RelationMenu menu;
	private IndicateText rightIndicate;

	public TitleBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public TitleBar(Context context) {
		super(context);
		initViews();
	}

	private void initViews() {
		// Inflates with this view as the parent, so the layout's views are its children before the
		// findViewById calls run.
		View.inflate(getContext(), LayoutRes.title_bar, this);
		backTitle = (TextView) findViewById(IdRes.go_back_title);
		centerTitle = (TextView) findViewById(IdRes.title_center);
		rightButton = (Button) findViewById(IdRes.button_right);
		rightImage = (ImageView) findViewById(IdRes.img_btn_right);
		backImage = (ImageView) findViewById(IdRes.go_back_img);
		leftProgress = (ProgressBar) findViewById(IdRes.pro_bar_left);
		centerProgress = (ProgressBar) findViewById(IdRes.pro_bar_center);
		rightProgress = (ProgressBar) findViewById(IdRes.pro_bar_right);
		leftLayout = (LinearLayout) findViewById(IdRes.title_bar_left);
		rightLayout = (LinearLayout) findViewById(IdRes.title_bar_right);
		centerLayout = (LinearLayout) findViewById(IdRes.title_bar_center);
		rightIndicate = (IndicateText) findViewById(IdRes.right_indicate_text);
		titleBarView = (ViewGroup) findViewById(IdRes.title_bar);
	}

	public void setMenuTitle(String[] menus) {
		centerTitle.setVisibility(View.GONE);
		menu.setVisibility(View.VISIBLE);
		menu.setMenuArr(menus);
	}

	public void setDynamicTitle(String title) {
		centerTitle.setVisibility(View.VISIBLE);
		menu.setVisibility(View.GONE);
		centerTitle.setText(title);
	}

	public void setTitle(int text) {
		centerTitle.setText(text);
	}

	public void setTitle(String text) {
		centerTitle.setText(text);
	}

	public String getTitle() {
		return centerTitle.getText().toString();
	}

	/**
	 * colorId is a color resource resolved here. A size of 0 or less keeps the current size;
	 * otherwise the size is in sp.
	 */
	public void setCenterTitleStyle(int colorId, int size) {
		centerTitle.setTextColor(getResources().getColor(colorId));
		if (size > 0) {
			centerTitle.setTextSize(size);
		}
	}

	public void setMenuListener(IndexCallback listener) {
		menu.setOnSelectChangedListener(listener);
	}

	public void hideBack() {
		leftLayout.setVisibility(View.GONE);
		backTitle.setVisibility(View.GONE);
		backImage.setVisibility(View.GONE);
		// Also hides the back spinner, which showBack doesn't bring back.
		leftProgress.setVisibility(View.GONE);
	}

	public void showBack() {
		leftLayout.setVisibility(View.VISIBLE);
		backTitle.setVisibility(View.VISIBLE);
		backImage.setVisibility(View.VISIBLE);
	}

	public void setBackText(int text) {
		backTitle.setVisibility(View.VISIBLE);
		backTitle.setText(text);
	}

	public void setBackText(String text) {
		backTitle.setVisibility(View.VISIBLE);
		backTitle.setText(text);
	}

	public void setBackTitleStyle(int colorID, int size) {
		backTitle.setTextColor(getResources().getColor(colorID));
		if (size > 0) {
			backTitle.setTextSize(size);
		}
	}

	public void setBackListener(ClickListener l) {
		leftLayout.setOnClickListener(l);
	}

	/**
	 * Swaps the back arrow for a spinner. A non-null title only replaces the text, while null
	 * hides it; hideBackProgress shows both the arrow and the text again.
	 */
	public void showBackProgress(String title) {
		backImage.setVisibility(View.GONE);
		leftProgress.setVisibility(View.VISIBLE);
		if (title != null) {
			backTitle.setText(title);
		} else {
			backTitle.setVisibility(View.GONE);
		}
	}

	public void hideBackProgress() {
		backImage.setVisibility(View.VISIBLE);
		backTitle.setVisibility(View.VISIBLE);
		leftProgress.setVisibility(View.GONE);
	}

	public void setMiddleTextListener(ClickListener l) {
		centerLayout.setOnClickListener(l);
	}

	/**
	 * A null title hides the center text while loading; hideCenterProgress makes it visible again.
	 */
	public void showCenterProgress(String title) {
		centerProgress.setVisibility(View.VISIBLE);
		if (title != null) {
			centerTitle.setText(title);
		} else {
			centerTitle.setVisibility(View.GONE);
		}
	}

	public boolean isCenterProgressShowing() {
		// Reports the spinner's own visibility, not whether its parent area is shown.
		return centerProgress.getVisibility() == View.VISIBLE;
	}

	public void hideCenterProgress() {
		centerTitle.setVisibility(View.VISIBLE);
		centerProgress.setVisibility(View.GONE);
	}

	/**
	 * Same pattern on the right: a null title hides the button, and hideRightProgress shows it
	 * again.
	 */
	public void showRightProgress(String title) {
		rightProgress.setVisibility(View.VISIBLE);
		if (title != null) {
			rightButton.setText(title);
		} else {
			rightButton.setVisibility(View.GONE);
		}
	}

	public void showRightButton() {
		rightButton.setVisibility(View.VISIBLE);
	}

	public void hideRightButton() {
		rightButton.setVisibility(View.GONE);
	}

	public void hideRightProgress() {
		rightButton.setVisibility(View.VISIBLE);
		rightProgress.setVisibility(View.GONE);
	}

	public void setRightBtnText(int resid) {
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setText(resid);
	}

	public void setRightBtnText(String text) {
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setText(text);
	}

	public void setRightButton(String text, int colorId) {
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setTextColor(colorId);
		rightButton.setText(text);
	}

	public void setRightBtnListener(ClickListener l) {
		rightButton.setOnClickListener(l);
	}

	/**
	 * Shrinks the button to 25 × 25 dp so it fits an icon background.
	 */
	public void setRightBtnBG(Drawable background) {
		rightButton.setVisibility(View.VISIBLE);
		ViewGroup.LayoutParams lp = rightButton.getLayoutParams();
		lp.width = DeviceUtils.dip2px(25);
		lp.height = DeviceUtils.dip2px(25);
		rightButton.setLayoutParams(lp);
		rightButton.setBackgroundDrawable(background);
	}

	public void setRightBtnBG(int background) {
		rightButton.setVisibility(View.VISIBLE);
		// The cast requires the button's parent in the layout to be a RelativeLayout; this variant
		// also adds a 10 dp right margin.
		RelativeLayout.LayoutParams lp = (LayoutParams) rightButton.getLayoutParams();
		lp.width = DeviceUtils.dip2px(25);
		lp.height = DeviceUtils.dip2px(25);
		lp.rightMargin = DeviceUtils.dip2px(10);
		rightButton.setLayoutParams(lp);
		rightButton.setBackgroundResource(background);
	}

	public void setImgRightBtn(int resId) {
		rightImage.setVisibility(View.VISIBLE);
		rightImage.setImageResource(resId);
	}

	public void setImgRightBtnListener(ClickListener l) {
		rightImage.setOnClickListener(l);
	}

	public void setRightBtnEnable(boolean yes) {
		// Only clickability changes; the enabled state is untouched, so enabled-state drawables
		// don't switch.
		rightButton.setClickable(yes);
	}

	/**
	 * These return layout ids: the left and center ids are containers, while the right id is the
	 * button itself.
	 */
	public int getLeftId() {
		return IdRes.title_bar_left;
	}

	public int getCenterId() {
		return IdRes.title_bar_center;
	}

	public int getRightId() {
		return IdRes.button_right;
	}

	public void hideIndicate() {
		rightIndicate.setVisibility(View.GONE);
	}

	public void showIndicate() {
		rightIndicate.setVisibility(View.VISIBLE);
	}

	public void setIndicateText(int value) {
		// Concatenating with an empty string turns the number into text; passing the int straight
		// to setText would look it up as a string resource id.
		rightIndicate.setText("" + value);
	}

	public void setTitleBarBg(Drawable background) {
		// The background setters target the inner title_bar view, not this wrapper.
		titleBarView.setBackgroundDrawable(background);
	}

	public void setTitleBarBg(int resId) {
		titleBarView.setBackgroundResource(resId);
	}

	/**
	 * Takes a color resource id, not a color value.
	 */
	public void setTitleBarColor(int colorId) {
		titleBarView.setBackgroundColor(getResources().getColor(colorId));
	}

}
