/*
 * Extends ListView with a header whose height follows a downward drag and a footer that asks for
 * more items. onTouchEvent turns moves at the top of the list into header height and, on release,
 * either holds the header at its measured height and calls onRefresh or collapses it. Load-more
 * starts when the footer is tapped or scrolling stops with the last row visible. The refreshing
 * and loadingMore flags keep a request from starting again until stopRefresh, stopLoadMore or
 * stopLoading clears them.
 */
package com.caldario.mobilelib.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.caldario.mobilelib.IdRes;
import com.caldario.mobilelib.LayoutRes;
import com.caldario.mobilelib.StringRes;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * ListView with a pull-down header that refreshes (layout libs_listview_header) and a footer that
 * loads more (layout libs_listview_footer) when tapped or when the list is scrolled to its end.
 */
public class PullRefreshListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * Finger travel is divided by this, so a 90 px pull grows the header by 50 px.
	 */
	private static final float DRAG_RATE = 1.8f;

	private PullRefreshListener listener;
	private View headerContent;
	private View headerArrow;
	private View headerProgress;
	private TextView headerHint;
	private TextView headerTime;
	private View footerView;
	private View footerProgress;
	private TextView footerHint;
	private int headerHeight;
	/**
	 * Raw Y is screen-relative, so it does not shift when the header's height moves the list; -1
	 * marks no gesture.
	 */
	private float lastY = -1;
	/**
	 * Pull-to-refresh is on by default, while load-more stays off until setPullLoadEnable(true)
	 * adds the footer.
	 */
	private boolean pullRefreshEnable = true;
	private boolean pullLoadEnable;
	private boolean refreshing;
	private boolean loadingMore;

	public PullRefreshListView(Context context) {
		super(context);
		initViews(context);
	}

	public PullRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public PullRefreshListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	private void initViews(Context context) {
		View header = View.inflate(context, LayoutRes.libs_listview_header, null);
		headerContent = header.findViewById(IdRes.libs_listview_header_content);
		headerArrow = header.findViewById(IdRes.libs_listview_header_arrow);
		headerProgress = header.findViewById(IdRes.libs_listview_header_progressbar);
		headerHint = (TextView) header.findViewById(IdRes.libs_listview_header_hint_textview);
		headerTime = (TextView) header.findViewById(IdRes.libs_listview_header_time);
		// Added with no data and not selectable, so taps on the header are not item clicks.
		addHeaderView(header, null, false);
		// Measured with unspecified specs before collapsing, so headerHeight keeps the content's
		// natural height, used as both the refresh threshold and the resting height while
		// refreshing.
		headerContent.measure(0, 0);
		headerHeight = headerContent.getMeasuredHeight();
		// The header starts collapsed; its height changes only through its layout params.
		setHeaderHeight(0);

		footerView = View.inflate(context, LayoutRes.libs_listview_footer, null);
		footerProgress = footerView.findViewById(IdRes.libs_listview_footer_progressbar);
		footerHint = (TextView) footerView.findViewById(IdRes.libs_listview_footer_hint_textview);
		footerView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		// The list listens to its own scroll state to detect the end; a caller's
		// setOnScrollListener would replace this listener.
		super.setOnScrollListener(this);
	}

	public void setPullRefreshListener(PullRefreshListener listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
	}

	/**
	 * Shows or removes the load-more footer.
	 */
	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		// Removing first keeps repeated enables from adding the footer twice.
		removeFooterView(footerView);
		if (enable) {
			addFooterView(footerView, null, false);
			footerProgress.setVisibility(View.GONE);
			footerHint.setText(StringRes.libs_listview_footer_hint_normal);
		}
	}

	/**
	 * Shows the header as refreshing, for the first load the screen starts itself.
	 */
	public void initRefreshHeader() {
		// Sets refreshing without calling onRefresh, so the caller starts its own load and later
		// calls stopRefresh.
		refreshing = true;
		setHeaderHeight(headerHeight);
		showHeaderState(true, false);
	}

	public void stopRefresh() {
		if (refreshing) {
			refreshing = false;
			// Only a finished refresh updates the time label, as hours and minutes.
			headerTime.setText(new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date()));
			setHeaderHeight(0);
			showHeaderState(false, false);
		}
	}

	public void stopLoadMore() {
		if (loadingMore) {
			loadingMore = false;
			footerProgress.setVisibility(View.GONE);
			footerHint.setText(StringRes.libs_listview_footer_hint_normal);
		}
	}

	public void stopLoading() {
		stopRefresh();
		stopLoadMore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
		case MotionEvent.ACTION_POINTER_UP:
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// The header grows only while the first row is visible; once open, upward moves with a
			// negative delta also count, so it can be pushed closed.
			if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0
					&& (currentHeaderHeight() > 0 || deltaY > 0)) {
				// setHeaderHeight clamps at 0, so pushing past closed leaves it at 0.
				setHeaderHeight((int) (currentHeaderHeight() + deltaY / DRAG_RATE));
				// Past headerHeight the hint switches to the ready text, since a release there
				// starts a refresh.
				showHeaderState(false, currentHeaderHeight() > headerHeight);
				// Pins the list to the top while the header resizes, and returning true keeps the
				// list from scrolling on this move.
				setSelection(0);
				return true;
			}
			break;
		// ACTION_UP, ACTION_CANCEL and any other action end the gesture.
		default:
			lastY = -1;
			if (pullRefreshEnable && !refreshing && currentHeaderHeight() > 0) {
				// Released past the full height starts a refresh; released short, say 40 of 60 px,
				// the header collapses.
				if (currentHeaderHeight() > headerHeight) {
					refreshing = true;
					setHeaderHeight(headerHeight);
					showHeaderState(true, false);
					if (listener != null) {
						listener.onRefresh();
					}
				} else {
					setHeaderHeight(0);
				}
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount includes the header and any footer, so this fires when scrolling stops with the
		// last row in view; startLoadMore ignores it while load-more is off.
		if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
			startLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
	}

	private void startLoadMore() {
		// At most one load at a time, and none while a refresh runs.
		if (pullLoadEnable && !loadingMore && !refreshing) {
			loadingMore = true;
			footerProgress.setVisibility(View.VISIBLE);
			footerHint.setText(StringRes.libs_listview_header_hint_loading);
			if (listener != null) {
				listener.onLoadMore();
			}
		}
	}

	private int currentHeaderHeight() {
		// Read from the layout params rather than the measured height, so it is exactly the value
		// setHeaderHeight last set.
		return headerContent.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams lp = headerContent.getLayoutParams();
		lp.height = height < 0 ? 0 : height;
		headerContent.setLayoutParams(lp);
	}

	private void showHeaderState(boolean loading, boolean ready) {
		// loading shows the spinner instead of the arrow; ready only picks the hint when not
		// loading.
		headerProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
		headerArrow.setVisibility(loading ? View.GONE : View.VISIBLE);
		headerHint.setText(loading ? StringRes.libs_listview_header_hint_loading
				: ready ? StringRes.libs_listview_header_hint_ready
						: StringRes.libs_listview_header_hint_normal);
	}
}
