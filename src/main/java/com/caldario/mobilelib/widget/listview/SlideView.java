/*
 * Swipeable list row built from a horizontal layout whose content slides left to reveal a slide
 * layout holding two text buttons; the row can also collapse its own height. Touches feed both
 * onTouchEvent, which drags scrollX between 0 and contentWidth, and a GestureDetector whose
 * callbacks handle taps and drags. A Scroller drives both the snap after release and the height
 * collapse started by slideOut, and computeScroll tells them apart by the animating flag. status
 * (0 closed, 1 moving, 2 open) normally changes through setStatus, which mirrors it into the
 * SlideListViewAdapter; reset writes it directly. Positions passed out are selectPosition minus
 * the adapter's header count.
 */
package com.caldario.mobilelib.widget.listview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.caldario.libs.utils.CWLog;
import com.caldario.mobilelib.IdRes;
import com.caldario.mobilelib.LayoutRes;

import java.lang.reflect.Method;

@SuppressLint("NewApi")
public class SlideView extends LinearLayout implements GestureDetector.OnGestureListener{

	private SlideSwitch slideSwitch;
	private LinearLayout contentLayout, slideLayout;
	private TextView firstTextView;
	private TextView deleteView;

	private Scroller scroller;
	private OnSlideListener onSlideListener;
	OnSlideClickListener onSlideClickListener;
	SlideListViewAdapter slideListViewAdapter;
	private SlideItemClickListener slideItemClickListener;
	private GestureDetector gestureDetector;

	/**
	 * Minimum gap in milliseconds between accepted item clicks, checked by isNotRapidClick.
	 */
	private final long animDuration=1000;
	/**
	 * Duration in milliseconds of the height collapse started by slideOut.
	 */
	private final int scrollDuration = 400;
	/**
	 * Milliseconds per pixel for snap scrolls: a 200-pixel snap lasts 600 ms.
	 */
	private final int scrollSpeedFactor = 3;
	/**
	 * Fraction of contentWidth the row must be dragged open for autoSlide to snap it open rather
	 * than closed.
	 */
	private final float openThreshold = 0.25f;

	int status;// 0关闭 1移动中 2展开
	/**
	 * contentWidth and contentHeight come from measureContent and stay 0 until it runs, so
	 * dragging is clamped to 0 before the first layout.
	 */
	private int touchSlop, contentWidth = 0, contentHeight, unusedWidth = 0;
	private int lastTouchX = 0, lastTouchY = 0;
	int selectPosition = -1;
	private long lastClickTime;
	private boolean slideEnabled, animating, pressed = true,
			showDelete;
	boolean showDeleteAnim = false;

	boolean directDelete;

	public void setShowDeleteAnim(boolean showDeleteAnim) {
		this.showDeleteAnim = showDeleteAnim;
	}

	public SlideView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public SlideView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public SlideView(Context context) {
		super(context);
		initView(context);
	}
	
	@Override
	public boolean onDown(MotionEvent e) {
		// Stops any running snap so a new touch takes over from the current position; returning
		// true keeps the detector receiving the gesture.
		if (!scroller.isFinished()) {
			scroller.abortAnimation();
		}
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		// A press on a row that is not closed closes it instead of showing the pressed state.
		if (status != 0) {
			closeSlide();
		} else {
			setPressed(true);
		}
	}

	@Override
	public void setPressed(boolean pressed) {
		super.setPressed(pressed);
	}
	
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		// When the adapter reports an open row, a tap only closes that row. Otherwise a click is
		// reported only for a valid position on a closed row outside the rapid-click window.
		if(slideListViewAdapter!=null&&slideListViewAdapter.getSlideStatus() == 2){
			slideListViewAdapter.closeLastSlideView();
		}else if(slideListViewAdapter!=null&&selectPosition > -1 && status == 0 && isNotRapidClick()) {
			setPressed(pressed);
			if (slideItemClickListener != null) {
				slideItemClickListener.onItemClick(this,
						selectPosition - slideListViewAdapter.getHeaderViewsCount());
			}
		} 
		return true;
		
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		// Any drag the detector recognises marks the row as moving; a later snap in updateScroll
		// settles it to 0 or 2.
		setStatus(1);
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return super.onTouchEvent(e2);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		final int x = (int) event.getX();
		final int y = (int) event.getY();
		int diffX = 0;

		int scrollX = getScrollX();

		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			setPressed(false);
			diffX = x - lastTouchX;
			int diffY = y - lastTouchY;
			// Leftward moves (negative diffX) always pass; rightward moves pass only when no
			// larger than touchSlop, so a fast rightward jump is ignored for that event.
			if (touchSlop >= diffX) {
				// Finger movement is subtracted from the scroll. With contentWidth 200 and scrollX
				// 150, a move of -80 gives 230, which is clamped to 200.
				int newScrollX = scrollX - diffX;
				if (diffX != 0) {
					if (newScrollX < 0) {// 小于展开位置的距离
						newScrollX = 0;
					} else if (newScrollX > contentWidth) {// 大于展开位置的距离
						newScrollX = contentWidth;
					}
					if (scrollX >= 0&&slideEnabled) {
						scrollTo(newScrollX, 0);
					}
				}
			}
			break;
		case MotionEvent.ACTION_DOWN:
			// Each touch-down asks the SlideSwitch whether this row may slide; without a switch,
			// the value from setSlideEnable stays. This path reads slideListViewAdapter, so the
			// adapter is expected once a switch is set.
			if(slideSwitch!=null)
			slideEnabled = slideSwitch.canSlide(this,
					selectPosition - slideListViewAdapter.getHeaderViewsCount(),getId());
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			setPressed(false);
			if(slideEnabled)
			autoSlide();
			break;
		}
		lastTouchX = x;
		lastTouchY = y;
		// Every event also goes to the GestureDetector, and its result decides whether this view
		// keeps the gesture.
		return gestureDetector.onTouchEvent(event);
	}

	@Override
	public void computeScroll() {
		int scrollX = getScrollX();

		// animating selects the height collapse from slideOut; otherwise the scroller is running a
		// horizontal snap, which is applied only while sliding is enabled.
		if (scroller.computeScrollOffset() == true) {
			if (animating) {
				finishAnimation();
			} else if(slideEnabled){
				updateScroll();
			}
		}
	}

	// 回弹
	public void autoSlide() {
		// With contentWidth 200 the threshold is 50, so scrollX 60 snaps open to 200 and scrollX
		// 40 snaps closed to 0.
		smoothScrollTo(getScrollX() - contentWidth * openThreshold >= 0 ? contentWidth
				: 0, 0);
	}

	/**
	 * Puts a reused row back to closed and full height, without telling anyone.
	 */
	public void reset() {
		scroller.abortAnimation();
		animating = false;
		scrollTo(0, 0);
		status = 0;
		ViewGroup.LayoutParams lp = getLayoutParams();
		// A height of 0 is what finishAnimation leaves after a collapse; wrap content restores the
		// normal size.
		if (lp != null && lp.height == 0) {
			lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			setLayoutParams(lp);
		}
	}

	// 关闭侧滑
	public void closeSlide() {
		// When the row is already at 0, no scroll would run to update the status, so it is set
		// here; this branch expects the adapter to be set.
		if (getScrollX() != 0) {
			smoothScrollTo(0, 0);
		} else {
			setStatus(0);
			slideListViewAdapter.setSlideStatus(0);
		}
	}

	// 状态动画
	public void slideOut(boolean b) {
		showDelete = b;
		animating = true;
		if (!scroller.isFinished()) {
			scroller.abortAnimation();
		}
		// Y runs from contentHeight down to 0, and finishAnimation applies it as the row's height.
		scroller.startScroll(0, contentHeight, 0, -contentHeight, scrollDuration);
		invalidate();
	}

	private void smoothScrollTo(int destX, int destY) {
		int scrollX = getScrollX();
		int delta = destX - scrollX;
		scroller.startScroll(scrollX, 0, delta, 0, scrollSpeedFactor
				* Math.abs(delta));
		invalidate();
	}

	// 状态处理
	private void updateScroll() {
		// Applies the scroller position and maps it to a status: exactly contentWidth is open,
		// exactly 0 is closed, and anything between is moving.
		scrollTo(scroller.getCurrX(), scroller.getCurrY());

		if (scroller.getCurrX() == contentWidth) {
			setStatus(2);
		} else if (scroller.getCurrX() == 0) {
			setStatus(0);
		} else {
			setStatus(1);
		}
		postInvalidate();
	}

	/**
	 * 设置状态
	 */
	public void setStatus(int status) {
		// Dispatching only on a change keeps repeated calls, such as onScroll on every move, from
		// notifying again.
		if (this.status != status) {
			this.status = status;
			dispatchStatus(status);
		}
	}

	public int getStatus() {
		return status;
	}

	public void dispatchStatus(int status) {
		switch (status) {
		case 0:
			onSlideClosed();
			break;
		case 1:
			onSlideMoving();
			break;
		case 2:
			onSlideOpened();
			break;
		default:
			break;
		}
		// This notification reads slideListViewAdapter for the header count, so the adapter must
		// be set whenever a listener is.
		if (onSlideListener != null) {
			onSlideListener.onSlide(this, selectPosition
					- slideListViewAdapter.getHeaderViewsCount(), status);
		}
	}

	private void onSlideOpened() {
		if (slideListViewAdapter != null) {
			// Recording this row as the adapter's last slide view lets a later tap close it
			// through closeLastSlideView.
			slideListViewAdapter.setLastSlideView(this);
			slideListViewAdapter.setSlideStatus(2);
		}
	}

	private void onSlideMoving() {
		if (slideListViewAdapter != null) {
			slideListViewAdapter.setLastSlideView(this);
			slideListViewAdapter
					.setSlideStatus(1);
		}
	}

	private void onSlideClosed() {
		if (slideListViewAdapter != null) {
			slideListViewAdapter.setLastSlideView(this);
			slideListViewAdapter.setSlideStatus(0);
		}
	}

	public void setISlideListView(SlideListViewAdapter slideListViewAdapter) {
		this.slideListViewAdapter = slideListViewAdapter;
	}

	public void setSelectPosition(int position) {
		this.selectPosition = position;
	}

	public void setOnSlideClickListener(
			OnSlideClickListener onSlideClickListener) {
		this.onSlideClickListener = onSlideClickListener;
	}

	public void setContentView(View view) {
		contentLayout.addView(view);
	}

	public View getContentView() {
		return contentLayout;
	}

	public void setOnSlideListener(OnSlideListener onSlideListener) {
		this.onSlideListener = onSlideListener;
	}

	public void setSlideItemOnClickListener(
			SlideItemClickListener slideItemClickListener) {
		this.slideItemClickListener = slideItemClickListener;
	}

	public void setFirstViewText(CharSequence tip1) {
		firstTextView.setText(tip1);
		// New button text can change the slide layout's width, so contentWidth is measured again.
		measureContent();
	}

	public void setSecondViewText(int tip2) {
		deleteView.setText(tip2);
		measureContent();
	}

	public void setFirstViewText(int tip1) {
		firstTextView.setText(tip1);
		measureContent();
	}

	public void hideFirstTextView() {
		firstTextView.setVisibility(View.GONE);
		measureContent();
	}

	public void setSlideSwitch(SlideSwitch slideSwitch) {
		this.slideSwitch = slideSwitch;
	}

	public void setSlideEnable(boolean enable) {
		slideEnabled = enable;
	}
	
	@Override
	public boolean isPressed() {
		return pressed;
	}

	public void setIsPressed(boolean pressed) {
		this.pressed = pressed;
	}

	private void initView(Context context) {
		ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlop = configuration.getScaledTouchSlop();
		scroller = new Scroller(getContext());

		setOrientation(LinearLayout.HORIZONTAL);
		View.inflate(getContext(), LayoutRes.widget_slide_view, this);
		contentLayout = (LinearLayout) findViewById(IdRes.slide_view_content);
		slideLayout = (LinearLayout) findViewById(IdRes.slide_view_slideLayout);
		firstTextView = (TextView) findViewById(IdRes.slide_text1);
		deleteView = (TextView) findViewById(IdRes.delete);

		firstTextView.setOnClickListener(new FirstViewClickListener(this));

		deleteView.setOnClickListener(new DeleteViewClickListener(this));

		// ViewTreeObserver观察者机制
		ViewTreeObserver vto = getViewTreeObserver();
		// Measuring waits for the first global layout, and the listener removes itself after one
		// call.
		vto.addOnGlobalLayoutListener(new SlideLayoutListener(this));
		gestureDetector = new GestureDetector(getContext(),this);
		contentLayout.setOnTouchListener(new ContentTouchListener(this));
	}
	
	final void measureContent() {
		// Measures the slide layout without constraints, then fixes its width to that measured
		// size so contentWidth matches the maximum scroll.
		slideLayout.measure(MeasureSpec.makeMeasureSpec(LayoutParams.WRAP_CONTENT, MeasureSpec.UNSPECIFIED), 
				MeasureSpec.makeMeasureSpec(LayoutParams.WRAP_CONTENT, MeasureSpec.UNSPECIFIED));
		contentWidth = slideLayout.getMeasuredWidth();//有padding
		contentHeight = slideLayout.getMeasuredHeight();
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) slideLayout.getLayoutParams();
		params.width = contentWidth;
		slideLayout.setLayoutParams(params);
	}

	@SuppressWarnings("deprecation")
	@SuppressLint("Deprecated")
	void removeLayoutListener(ViewTreeObserver.OnGlobalLayoutListener listener) {
		// Build.VERSION.SDK is a string, hence the parse. From level 16,
		// removeOnGlobalLayoutListener is looked up by reflection, and any failure falls back to
		// the older removal method.
		int sdkint = Integer.parseInt(Build.VERSION.SDK);
		if (sdkint >= 16) {
			try {
				Method method = getViewTreeObserver().getClass()
						.getMethod("removeOnGlobalLayoutListener",
								ViewTreeObserver.OnGlobalLayoutListener.class);
				if (method != null) {
					method.invoke(getViewTreeObserver(), listener);
				}
			} catch (Exception e) {
				getViewTreeObserver().removeGlobalOnLayoutListener(listener);
				CWLog.e("ljp", "SlideView removeObser Exception");
			}
		} else {
			getViewTreeObserver().removeGlobalOnLayoutListener(listener);
		}

	}

	private void finishAnimation() {
		final int bottom = scroller.getCurrY();
		final ViewGroup.LayoutParams lp = getLayoutParams();
		lp.height = bottom;
		setLayoutParams(lp);

		if (bottom == 0) {// 动画完成
			animating = false;
			// Once the height reaches 0, listeners are told only when one is set and the tag is a
			// SlideViewTag, which is then marked closed.
			if (onSlideClickListener == null) {
				return;
			}
			if (!(getTag() instanceof SlideViewTag)) {
				return;
			}
			SlideViewTag data = (SlideViewTag) getTag();
			data.closed = true;
			if (slideListViewAdapter != null) {
				slideListViewAdapter.setSlideStatus(0);
			}
			if (directDelete) {
				onSlideClickListener.onDeleteClick(selectPosition
						- slideListViewAdapter.getHeaderViewsCount(), this);
			} else {
				onSlideClickListener.onSlideChanged(selectPosition
						- slideListViewAdapter.getHeaderViewsCount(), this,showDelete);
			}
		} else {
			// The collapse is not finished yet, so another frame is requested.
			postInvalidate();// 非UI线程
		}
	}

	private final boolean isNotRapidClick() {
		boolean isNotRapidClick;
		long currentTime = System.currentTimeMillis();
		// A click within 1000 ms of the last accepted one is rejected, while a gap of 0 or less
		// counts as not rapid. Example: after a click accepted at 5000 ms, a tap at 5600 is
		// rejected and leaves lastClickTime at 5000, and a tap at 6100 is accepted.
		if (currentTime - lastClickTime <= animDuration
				&& (currentTime - lastClickTime > 0)) {
			isNotRapidClick = false;
		} else {
			lastClickTime = System.currentTimeMillis();
			isNotRapidClick = true;
		}
		return isNotRapidClick;
	}
}
