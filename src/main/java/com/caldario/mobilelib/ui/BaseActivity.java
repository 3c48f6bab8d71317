/*
 * Gives every screen a shared frame: onCreate sets a common layout with a title bar and a content
 * container, inflates the subclass layout from setView into that container, then runs the subclass
 * hooks findViews, initEvent, init and loadData in that order before registering the screen in
 * ActivityStack. Most public methods forward to the TitleBar, so they work only after onCreate has
 * found it. Launches go through checkSource, which can drop an intent that lacks the source flag.
 * Touch events and finish go to the swipe helper first when one is set, and a progress dialog is
 * created on first use and dismissed on destroy.
 */
package com.caldario.mobilelib.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import com.baidu.mobstat.StatService;
import com.caldario.libs.utils.DeviceUtils;
import com.caldario.libs.widget.CWProgressBar;
import com.caldario.libs.widget.CWToast;
import com.caldario.mobilelib.ColorRes;
import com.caldario.mobilelib.IdRes;
import com.caldario.mobilelib.LayoutRes;
import com.caldario.mobilelib.application.BaseApplication;
import com.caldario.mobilelib.bean.UserInfoBase;
import com.caldario.mobilelib.listener.ClickListener;
import com.caldario.mobilelib.listener.GoBackListener;
import com.caldario.mobilelib.activity.ActivityAnimationListener;
import com.caldario.mobilelib.activity.ActivityInfo;
import com.caldario.mobilelib.activity.ActivityLifecycle;
import com.caldario.mobilelib.activity.ActivityMoveHandler;
import com.caldario.mobilelib.activity.ActivityStack;
import com.caldario.mobilelib.activity.DelayedTaskScheduler;
import com.caldario.mobilelib.activity.SwipeBackHelper;
import com.caldario.mobilelib.widget.IndexCallback;
import com.caldario.mobilelib.widget.RootViewGroup;
import com.caldario.mobilelib.widget.TitleBar;

public abstract class BaseActivity extends Activity implements
		ActivityAnimationListener {
	/**
	 * Passed into the ActivityInfo built during onCreate, so setTag must run before that (for
	 * example in preCreate) to be recorded there.
	 */
	private String tag;
	/**
	 * Copied into ActivityInfo when it is built; changing it afterwards does not reach an
	 * ActivityInfo that already exists.
	 */
	private boolean isNeedLowerActivityAniamtion = true;
	protected boolean isDestroy;
	/**
	 * When true, checkSource drops any launch whose intent lacks the INTENT_FLAG_SOURCE extra.
	 */
	private boolean valideSource = true; // 是否校验启动Activity来源
	/**
	 * Gates only the statistics calls in onResume and onPause; ActivityLifecycle is notified
	 * either way.
	 */
	private boolean registStatistics = true;
	private boolean flingFinish = true;
	private CWProgressBar progressBar;

	public BaseApplication getBaseApplication() {
		return (BaseApplication) getApplication();
	}

	/**
	 * Finds the entry in ActivityStack by package and activity name and returns null when no such
	 * screen is registered.
	 */
	public Activity getActivity(String packageName, String activityName) {
		ActivityInfo info = ActivityStack.getInstance()
				.getActivityInfo(packageName, activityName);
		if (info != null) {
			return info.getActivity();
		} else {
			return null;
		}
	}

	/**
	 * Built in onCreate after loadData and removed from ActivityStack in onDestroy.
	 */
	private ActivityInfo actInfo;
	/**
	 * When non-null, it gets each touch event before the view tree, and finish() goes through its
	 * completeSwipe instead of closing at once.
	 */
	private SwipeBackHelper finishHandler;

	/**
	 * executeDBThread and executeOtherThread both pass the runnable and action code to the same
	 * scheduler; the method name does not pick a different thread.
	 */
	public void executeDBThread(Runnable runnable, int action) {
		DelayedTaskScheduler.getInstance().schedule(runnable, action);
	}

	public void executeOtherThread(Runnable runnable, int action) {
		DelayedTaskScheduler.getInstance().schedule(runnable, action);
	}

	public String getApplicationTag() {
		return getBaseApplication().getAppKey();
	}

	/**
	 * 返回内容区的布局资源Id
	 * 
	 * @return
	 */
	protected abstract int setView();

	protected abstract void findViews();

	protected abstract void init();

	protected abstract void initEvent();

	protected abstract void loadData();

	/**
	 * Read once in onCreate, after the subclass hooks have run, so setUseCommonBG takes effect
	 * when called from preCreate, findViews, initEvent, init or loadData.
	 */
	private boolean useCommentBG = true;

	public void setUseCommonBG(boolean is) {
		useCommentBG = is;
	}

	public UserInfoBase getUserInfoBase() {
		return getBaseApplication().getUserInfo();
	}

	/**
	 * Default for the GO_BACK_ID extra; this value means the back text is hidden.
	 */
	public static final int DEF_GO_BACK = -1;

	/**
	 * 5 * 60 * 1000 = 300000 milliseconds, i.e. five minutes.
	 */
	public static final long REFRESH_TIME = 5 * (60 * 1000);
	/**
	 * Set in initContentView; every title-bar forwarder dereferences it, so calling one before
	 * onCreate throws a NullPointerException.
	 */
	TitleBar titleBar;
	FrameLayout mainContainer;

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getTag() {
		return tag;
	}

	public void setValideSource(boolean valide) {
		this.valideSource = valide;
	}

	/**
	 * Runs after initBackText and is skipped when the layout has no title bar view.
	 */
	private void initBackEvent() {
		if (titleBar != null) {

			this.titleBar.setBackListener(new BackClickListener(this));
		}
	}

	/**
	 * inflate with a non-null root attaches the subclass layout to mainContainer, so the hooks
	 * that follow can find its views with findViewById.
	 */
	private void initContentView() {
		titleBar = (TitleBar) findViewById(IdRes.activity_base_titlebar);
		mainContainer = (FrameLayout) findViewById(IdRes.activity_base_content);
		LayoutInflater.from(this).inflate(setView(), mainContainer);
	}

	/**
	 * Example: with no GO_BACK_ID extra the value is -1 and the back control is hidden; with a
	 * string resource id it becomes the back text; if setBackText throws for that id, the back
	 * control is hidden as well.
	 */
	public void initBackText() {
		Intent intent = this.getIntent();
		if (intent != null) {
			if (titleBar != null) {
				int resId = intent.getIntExtra("GO_BACK_ID", DEF_GO_BACK);
				if (resId == DEF_GO_BACK) {
					hideBackBar();
				} else {
					try {
						setBackText(resId);
					} catch (Exception e) {
						hideBackBar();
					}
				}
			}
		}
	}

	public void hideTitleBar() {
		titleBar.setVisibility(View.GONE);
	}

	public void showTitleBar() {
		titleBar.setVisibility(View.VISIBLE);
	}

	public void setTitleText(int resId) {
		titleBar.setTitle(resId);
	}

	public void setTitleText(String title) {
		titleBar.setTitle(title);
	}

	public void setMenuTitle(String[] menus) {
		titleBar.setMenuTitle(menus);
	}

	public void setDynamicTitle(String title) {
		titleBar.setDynamicTitle(title);
	}

	public void setRightBtnText(String text, int resId) {
		titleBar.setRightButton(text, resId);
	}

	public void setMenuListener(IndexCallback listener) {
		titleBar.setMenuListener(listener);
	}

	GoBackListener mGoBackListener;

	public void hideBackBar() {
		titleBar.hideBack();
	}

	public void showBackBar() {
		titleBar.showBack();
	}

	public void setBackText(int resId) {
		titleBar.setBackText(resId);
	}

	public void setBackText(String reString) {
		titleBar.setBackText(reString);
	}

	public void setBackTextSytle(int color, int size) {
		titleBar.setBackTitleStyle(color, size);
	}

	public String getTitleText() {
		return titleBar.getTitle();
	}

	public void setMiddleTextListener(ClickListener listener) {
		titleBar.setMiddleTextListener(listener);
	}

	protected void setGoBackListener(GoBackListener listener) {
		mGoBackListener = listener;
	}

	public void showLeftProgressBar(String text) {
		titleBar.showBackProgress(text);
	}

	public void hideLeftProgressBa() {
		titleBar.hideBackProgress();
	}

	public void showMiddleProgressBar(String text) {
		titleBar.showCenterProgress(text);
	}

	public boolean isShowMiddleProgressBar() {
		return titleBar.isCenterProgressShowing();
	}

	public void hideMiddleProgressBar() {
		titleBar.hideCenterProgress();
	}

	public void showRightProgressBar(String text) {
		titleBar.showRightProgress(text);
	}

	public void hideRightProgressBar() {
		titleBar.hideRightProgress();
	}

	public void setRightBtnText(int resId) {
		titleBar.setRightBtnText(resId);
	}

	public void setRightBtnEnable(boolean enable) {
		titleBar.setRightBtnEnable(enable);
	}

	public void setRightBtnListener(ClickListener listener) {
		titleBar.setRightBtnListener(listener);
	}

	public void setImgRightBtnListener(ClickListener listener) {
		titleBar.setImgRightBtnListener(listener);
	}

	public void setRightBtnBG(Drawable shape) {
		titleBar.setRightBtnBG(shape);
	}

	public void setRightBtnBG(int shapeResId) {
		titleBar.setRightBtnBG(shapeResId);
	}

	public void setImgRightBtn(int resId) {
		titleBar.setImgRightBtn(resId);
	}

	public void setTitleBarBg(Drawable drawable) {
		titleBar.setTitleBarBg(drawable);
	}

	public void setTitleBarBg(int bgResId) {
		titleBar.setTitleBarBg(bgResId);
	}

	public void setTitleBarColor(int bgColor) {
		titleBar.setTitleBarColor(bgColor);
	}

	public void setRightBtnText(String text) {
		titleBar.setRightBtnText(text);
	}

	public void setTitleStyle(int color, int size) {
		titleBar.setCenterTitleStyle(color, size);
	}

	public void showRightBtn() {
		titleBar.showRightButton();
	}

	public void hideRightBtn() {
		titleBar.hideRightButton();
	}

	/**
	 * Closes the keyboard for the window that the given view is attached to.
	 */
	public void hideSoftInput(View view) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	protected void showSoftInput(View view) {
		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(view, 0);
	}

	public int getLeftId() {
		return titleBar.getLeftId();
	}

	public int getCenterId() {
		return titleBar.getCenterId();
	}

	public int getRightId() {
		return titleBar.getRightId();
	}

	public View getTitleBar() {
		return titleBar;
	}

	public void hideRightIndicateText() {
		titleBar.hideIndicate();
	}

	public void showRightIndicateText() {
		titleBar.showIndicate();
	}

	public void setIndicateText(int resId) {
		titleBar.setIndicateText(resId);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate, so a subclass can read intent fields here that its later
		// hooks need.
		preCreate();
		super.onCreate(savedInstanceState);
		// The shared layout must be set before initContentView looks up the title bar and content
		// container ids.
		setContentView(LayoutRes.activity_base);
		initContentView();
		findViews();
		// Installed before initEvent, so a subclass can replace this listener in its own hook.
		setMiddleTextListener(new MiddleTextListener(this));
		initEvent();
		init();
		loadData();
		// ActivityInfo is created and added to the stack only after all subclass hooks have run.
		initActivityInfo();
		addActivity();
		if (useCommentBG) {
			(findViewById(IdRes.activity_base_container))
					.setBackgroundResource(ColorRes.main_bg_color);
		}
		initBackText();
		initBackEvent();
		// Last step; the bundle is null on a fresh start.
		saveStateCallBack(savedInstanceState);
	}

	protected void setFlingFinish(boolean finish) {
		flingFinish = finish;
	}

	/**
	 * 滚动列表框内容到上部
	 * 
	 * @param vg
	 */
	final void scrollToTop(ViewGroup vg) {
		// Walks the tree depth-first: a ScrollView scrolls to (0,0), a ListView scrolls to
		// position 0, and any ViewGroup with children, including those two, is searched again.
		int count = vg.getChildCount();
		for (int i = 0; i < count; i++) {
			View op = vg.getChildAt(i);
			if (op instanceof ScrollView) {
				((ScrollView) op).smoothScrollTo(0, 0);
			} else if (op instanceof ListView) {
				ListView listView = (ListView) op;
				listView.smoothScrollToPosition(0);
			}
			if (op instanceof ViewGroup) {
				if (((ViewGroup) op).getChildCount() != 0) {
					scrollToTop((ViewGroup) op);
				}
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (registStatistics) {
			StatService.onResume(this);
		}
		// Notified even when statistics are turned off.
		ActivityLifecycle.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (registStatistics) {
			StatService.onPause(this);
		}
		ActivityLifecycle.onPause(this);
	}

	protected void saveStateCallBack(Bundle savedInstanceState) {

	}

	@Override
	protected void onDestroy() {
		// Dismissed before the activity is destroyed so the dialog window does not outlive it.
		if (progressBar != null && progressBar.isShowing()) {
			progressBar.dismiss();
		}
		super.onDestroy();
		removeActivity();
		// Set last, so a subclass that checks isDestroy sees true only after the screen has left
		// the stack.
		isDestroy = true;
	}

	private void initActivityInfo() {
		// Builds a new entry each time it is called, using the current tag and animation flag.
		actInfo = new ActivityInfo(this, tag);
		actInfo.setNeedLowerAnimation(isNeedLowerActivityAniamtion);
	}

	/**
	 * 加入activity栈
	 */
	private void addActivity() {
		ActivityStack.getInstance().add(actInfo);
	}

	/**
	 * 移除activity栈
	 */
	private void removeActivity() {
		ActivityStack.getInstance().remove(actInfo);
	}

	/**
	 * Empty hook, called before super.onCreate.
	 */
	protected void preCreate() {

	}

	protected void registStatistics(boolean regist) {
		registStatistics = regist;
	}

	/**
	 * The six toast helpers differ only in toast type and in whether the text is a resource id or
	 * a string.
	 */
	public void showToastError(int resId) {
		CWToast.makeText(this, resId, 1, true)
				.setToastType(CWToast.TYPE_ERROR).show();
	}

	public void showToastError(String content) {
		CWToast.makeText(this, content, 1, true)
				.setToastType(CWToast.TYPE_ERROR).show();
	}

	public void showToastSuccess(int resId) {
		CWToast.makeText(this, resId, 1, true)
				.setToastType(CWToast.TYPE_SUCCESS).show();
	}

	public void showToastSuccess(String content) {
		CWToast.makeText(this, content, 1, true)
				.setToastType(CWToast.TYPE_SUCCESS).show();
	}

	public void showToastAlert(int resId) {
		CWToast.makeText(this, resId, 1, true)
				.setToastType(CWToast.TYPE_ALERT).show();
	}

	public void showToastAlert(String content) {
		CWToast.makeText(this, content, 1, true)
				.setToastType(CWToast.TYPE_ALERT).show();
	}

	@Override
	public void startActivity(Intent intent) {
		// A launch that fails checkSource is dropped without an exception; the three launch
		// overrides below use the same gate.
		if (checkSource(intent)) {
			super.startActivity(intent);
		}
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		if (checkSource(intent)) {
			super.startActivityForResult(intent, requestCode);
		}
	}

	@Override
	public void startActivityFromChild(Activity child, Intent intent,
			int requestCode) {
		if (checkSource(intent)) {
			super.startActivityFromChild(child, intent, requestCode);
		}
	}

	@Override
	public boolean startActivityIfNeeded(Intent intent, int requestCode) {
		if (checkSource(intent)) {
			return super.startActivityIfNeeded(intent, requestCode);
		}
		// Reports "not started" when checkSource rejects the intent.
		return false;
	}

	// 检查启动Activity来源，必须使用ActivityJumpManager进行跳转
	private boolean checkSource(Intent intent) {
		// Stays true when source validation is off, so every launch passes.
		boolean flag = true;
		if (valideSource) {
			// A missing extra reads as false, so the launch is blocked and an error is logged.
			flag = intent.getBooleanExtra("INTENT_FLAG_SOURCE", false);
			if (!flag) {
				Log.e("debug", "activity启动来源不正确，请使用ActivityJumpManager");
			}
		}
		return flag;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent dpe) {
		// If the swipe helper consumes the event, the views never see it; any exception is caught
		// and the event counts as unhandled.
		boolean flag = false;
		try {
			if (finishHandler != null && finishHandler.handleTouchEvent(dpe)) {
				flag = true;
			} else {
				flag = super.dispatchTouchEvent(dpe);
			}
		} catch (Exception e) {
			flag = false;
		}
		return flag;
	}

	protected void observerTitleBar() {
		// The listener gets this activity; observeredTitleBar is the empty hook a subclass
		// overrides to receive the status.
		getTitleBar().getViewTreeObserver().addOnGlobalLayoutListener(
				new TitleBarLayoutListener(this));
	}

	protected void observeredTitleBar(int status) {

	}

	@Override
	public void finish() {
		Log.i("BaseActivity", "finish()");
		// With a swipe helper, finishing goes through its completeSwipe; finishActivity calls the
		// platform finish directly.
		if (finishHandler != null) {
			finishHandler.completeSwipe();
		} else {
			super.finish();
		}
	}

	public void finishActivity() {
		Log.i("BaseActivity", "finishActivity()");
		super.finish();
	}

	public void scrollToBack() {
		Activity root = this;
		// Expects the first child of the content frame to be a RootViewGroup and resets its
		// horizontal scroll to zero.
		RootViewGroup rootView = (RootViewGroup) ((ViewGroup) root
				.findViewById(android.R.id.content)).getChildAt(0);
		if (rootView.getScrollX() != 0) {
			rootView.scrollTo(0, 0);
		}
	}

	private void clearViewPressed(ViewGroup vg) {
	}

	/**
	 * Creates the entry if asked before onCreate has built it, but onCreate then replaces it with
	 * a new one.
	 */
	public ActivityInfo getStackActivityInfo() {
		if (actInfo != null) {
			return actInfo;
		} else {
			initActivityInfo();
			return actInfo;
		}
	}

	protected void setNeedLowerActivityAnimation(boolean isNeedAanimation) {
		this.isNeedLowerActivityAniamtion = isNeedAanimation;
	}

	@Override
	public void activityAnimationFinish() {
	}

	@Override
	public void activityAnimationComplete() {

	}

	@Override
	public void activityAnimationReBack() {
		clearViewPressed(mainContainer);
	}

	public void activityAnimationFirstOpen() {

	}

	public void setActivityCanMoveHandler(ActivityMoveHandler handler) {
		// The three swipe settings below do nothing when no swipe helper is set.
		if (finishHandler != null) {
			finishHandler.setGuard(handler);
		}
	}

	public void setTouchAbleOnlyLeft() {
		if (finishHandler != null) {
			// Limits swipes to a strip 20 dp wide at the edge, converted to pixels for this
			// device.
			finishHandler.setEdgeLimit(DeviceUtils.dip2px(20.0F));
		}
	}

	public void setLowerRootView(Activity root) {
		if (finishHandler != null && root != null) {
			// Takes the first child of the other activity's content frame as its RootViewGroup.
			RootViewGroup rootView = (RootViewGroup) ((ViewGroup) root
					.findViewById(android.R.id.content)).getChildAt(0);
			if (rootView != null) {
				finishHandler.setLowerRootView(rootView);
			}
		}
	}

	public void showCricleProgress() {
		showCricleProgress(null);
	}

	public void showCricleProgress(String message) {
		// Created on first use: touching outside does not close it, but the back key does.
		if (progressBar == null) {
			progressBar = new CWProgressBar(this);
			progressBar.setCanceledOnTouchOutside(false);
			progressBar.setCancelable(true);
		}
		if (!isFinishing()) {
			// An empty or null message keeps whatever message was set before.
			if (!TextUtils.isEmpty(message)) {
				progressBar.setMessage(message);
			}
			if (!progressBar.isShowing()) {
				progressBar.show();
			}
		}
	}

	public void showCricleProgress(int resId) {
		showCricleProgress(getString(resId));
	}

	public void hideCricleProgress() {
		// Skipped while finishing; onDestroy dismisses any dialog that is still showing.
		if (progressBar != null && !isFinishing()) {
			if (progressBar.isShowing()) {
				progressBar.dismiss();
			}
		}
	}
}
