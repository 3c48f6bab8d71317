/*
 * Drives a swipe from the left edge that drags the current root view right, fades a shadow, slides
 * the lower screen's root view into place, and finishes the activity once the content leaves the
 * screen. Touches come in through handleTouchEvent, which forwards only gestures that start within
 * edgeLimit to onTouch; onTouch moves the views while dragging, and on release hands a fling to
 * RootViewGroup, which reports progress through onSlideScroll and the end through onSlideReset.
 * state goes from NONE to COME while dragging, from COME to RESUME on release and back to NONE on
 * reset.
 */
package com.caldario.mobilelib.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import com.caldario.libs.utils.DeviceUtils;
import com.caldario.mobilelib.ui.BaseActivity;
import com.caldario.mobilelib.ui.BaseActivityGroup;
import com.caldario.mobilelib.widget.RootViewGroup;
import com.caldario.mobilelib.widget.SlideStateListener;

import java.lang.reflect.Field;

public class SwipeBackHelper implements View.OnTouchListener, SlideStateListener {
	final private static int SLIDE_STATE_NONE = 0;
	final private static int SLIDE_STATE_COME = 1;
	final private static int SLIDE_STATE_RESUME = 2;

	final public static int edgeWidth = DeviceUtils.dip2px(10);
	final private static int horizontalSlop = DeviceUtils.dip2px(20);
	final private static int verticalSlop = DeviceUtils.dip2px(30);

	/**
	 * Distance in px the lower root view travels: it rests scrolled to lowerWidth and sits at 0
	 * when fully revealed.
	 */
	private static int lowerWidth = DeviceUtils.dip2px(200);

	private RootViewGroup rootView;
	private RootViewGroup lowerRootView;
	private View shadowView;
	private VelocityTracker velocityTracker;
	private ActivityAnimationListener listener;
	private boolean ignoreTouch;
	private float downX;
	private float downY;
	private float moveX;
	private float deltaX;
	private float deltaY;
	private float alphaRatio;
	private boolean finishPending;
	private Activity activity;
	private int edgeLimit;
	private int width;
	private int state;
	private boolean longPressPending = false;
	/**
	 * When set, touches are only processed while it reports canMove.
	 */
	ActivityMoveHandler guard;

	/**
	 * 把触摸事件交给右划返回效果。
	 * 
	 * @param ev
	 *            触摸事件
	 * @return 交给onTouch处理，为当前处理结果，否则为false
	 */
	public boolean handleTouchEvent(MotionEvent ev) {
		boolean handled = false;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			ignoreTouch = false;
			// edgeLimit is 0 until setEdgeLimit is called; a down to its right leaves ignoreTouch
			// false, so the whole gesture passes through untouched.
			if (ev.getX() > edgeLimit) {
				return handled;
			}
			ignoreTouch = true;
			break;
		case MotionEvent.ACTION_UP:
			break;
		}
		if (ignoreTouch) {
			handled = onTouch(rootView, ev);
		}

		return handled;
	}

	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		boolean handled = false;
		if (guard == null || guard.canMove()) {
			// During the RESUME fling every touch is consumed.
			if (state == SLIDE_STATE_RESUME) {
				handled = true;
			} else {
				trackMovement(ev);
				switch (ev.getAction()) {
				case MotionEvent.ACTION_DOWN:
					downX = ev.getRawX();
					downY = ev.getRawY();
					break;
				case MotionEvent.ACTION_MOVE:
					removeLongPressCallback();
					deltaX = ev.getRawX() - downX;
					moveX = ev.getX() - downX;
					// Computed before deltaX is clamped: with width 1000 and a 400 px drag,
					// alphaRatio is 0.6; dragging left of the start gives a ratio above 1.
					alphaRatio = 1 - (deltaX / width);
					deltaY = ev.getRawY() - downY;
					if (deltaX < 0) {
						deltaX = 0;
					}
					// A slide starts only after more than 20 dp sideways with at most 30 dp
					// vertical drift; once state has left NONE, every move keeps sliding in either
					// direction.
					if ((Math.abs(deltaY) <= verticalSlop && moveX > horizontalSlop)
							|| state != SLIDE_STATE_NONE) {
						Log.i("act", deltaX + "-------------------" + state);
						state = SLIDE_STATE_COME;
						applyScroll();
						updateAlpha();
					}
					break;
				case MotionEvent.ACTION_UP:
					longPressPending = true;
					if (state == SLIDE_STATE_COME) {
						state = SLIDE_STATE_RESUME;
						// Flings with the tracked velocity and false, whereas completeSwipe passes
						// true; RootViewGroup reports progress back through onSlideScroll.
						rootView.scrollWithVelocity(velocityTracker, false, 300);
					}
					recycleVelocityTracker();
					if (rootView.getScrollX() < 0) {
						// While the content is still shifted the event becomes a cancel, so views
						// under it do not treat the release as a click.
						ev.setAction(MotionEvent.ACTION_CANCEL);
						return handled;
					}
					break;
				}
				if (rootView.getScrollX() < 0) {
					handled = true;
				}
			}
		}

		return handled;
	}

	private void applyScroll() {
		rootView.scrollTo((int) -deltaX, 0);
		if (lowerRootView != null) {
			// At alphaRatio 0.5 the lower view sits at half of lowerWidth, i.e. 100 dp, halfway to
			// fully revealed.
			lowerRootView.scrollTo((int) (lowerWidth * alphaRatio), 0);
		}

	}

	private void trackMovement(MotionEvent ev) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
	}

	private void recycleVelocityTracker() {
		velocityTracker.recycle();
		velocityTracker = null;
	}

	private void updateAlpha() {
		if (shadowView != null) {
			shadowView.setAlpha(alphaRatio);
		}
	}

	@Override
	public void onSlideReset() {
		state = SLIDE_STATE_NONE;
		Log.i("mLowerRootView", lowerWidth * alphaRatio + "reBack");
		if (lowerRootView != null) {
			lowerRootView.scrollTo(lowerWidth, 0);
		}
		if (listener != null) {
			if (finishPending) {
				finishPending = false;
				listener.activityAnimationComplete();
			} else {
				listener.activityAnimationReBack();
			}
		}
	}

	@Override
	public void onSlideScroll(boolean finish, int value, int time) {
		if (value < -width) {
			finishActivity();
		}
		// The shadow fades 1.1 times faster than the drag: with width 1000, value -500 gives 0.45,
		// and it reaches 0 at about 91% of width; the lower view's offset is clamped at 0.
		alphaRatio = 1 + ((float) value * 1.1f / width);
		updateAlpha();
		if (lowerRootView != null) {
			int scrollX = (int) (lowerWidth * alphaRatio);
			if (scrollX < 0) {
				lowerRootView.scrollTo(0, 0);
			} else {
				lowerRootView.scrollTo(scrollX, 0);
			}
		}
	}

	private void finishActivity() {
		Log.i("mLowerRootView", lowerWidth * alphaRatio + "finish");
		// onSlideReset reads this flag to report completion instead of a return.
		finishPending = true;
		if (lowerRootView != null) {
			lowerRootView.scrollTo(0, 0);
		}

		if (listener != null) {
			listener.activityAnimationFinish();
		}
		// Only these two activity types are finished here; for any other type the listener is the
		// only notice.
		if (activity instanceof BaseActivity) {
			BaseActivity baseActivity = (BaseActivity) activity;
			baseActivity.finishActivity();
		} else if (activity instanceof BaseActivityGroup) {
			BaseActivityGroup baseActivityGroup = (BaseActivityGroup) activity;
			baseActivityGroup.finishGroup();
		}
	}

	public void completeSwipe() {
		state = SLIDE_STATE_RESUME;
		rootView.scrollWithVelocity(velocityTracker, true, 300);
	}

	public void setEdgeLimit(int edgeLimit) {
		this.edgeLimit = edgeLimit;
	}

	public void setLowerRootView(RootViewGroup lowerRootView) {
		this.lowerRootView = lowerRootView;
	}

	// Removes a pending long-press check from the looper's queue via reflection
	private void removeLongPressCallback() {
		// longPressPending is set on each release, so the first gesture after creation never
		// removes anything; only the head message of the queue is checked.
		if (state != SLIDE_STATE_NONE && longPressPending) {
			MessageQueue queue = Looper.myQueue();
			if (null != queue) {

				Message msg = (Message) getPrivateField(queue, "mMessages");
				if (null != msg) {
					Runnable r = (Runnable) getPrivateField(msg, "callback");
					if (null != r) {
						String runnableClass = r.getClass().getName();
						if (null != runnableClass
								&& "android.view.View$CheckForLongPress"
										.equals(runnableClass)) {

							Handler h = (Handler) getPrivateField(msg,
									"target");
							if (null != h) {

								h.removeCallbacks(r);
								longPressPending = false;
								Log.i("base", "handler.removeCallbacks(runnable);");
							}
						}
					}
				}
			}
		}
	}

	private Object getPrivateField(Object obj, String name) {
		Object p = null;
		try {
			// getDeclaredField looks only at the runtime class itself; any failure returns null,
			// which callers treat as nothing to remove.
			Field runnableField = obj.getClass().getDeclaredField(name);
			runnableField.setAccessible(true);
			p = runnableField.get(obj);

		} catch (Exception ex) {
		}
		return p;
	}

	public void setGuard(ActivityMoveHandler guard) {
		this.guard = guard;
	}

}
