/*
 * Wraps its first inflated child with two bars: a header above it, hidden by a negative top
 * margin, and a footer below it with zero height. onInterceptTouchEvent takes over a vertical drag
 * once it passes the touch slop while the content is at its top or bottom. onTouchEvent then grows
 * the bar by half the finger travel. On release it starts a refresh if the bar was pulled past its
 * full height, and otherwise collapses the bar. A bar stays refreshing, which blocks new pulls of
 * that bar, until its matching complete method runs.
 */
package com.caldario.epaper.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.caldario.epaper.StringResourceIds;

/**
 * Vertical layout around one list or scroll view: pulling down past the top shows a header and
 * refreshes (OnPullRefreshListener), pulling up past the end shows a footer and loads more
 * (OnFooterRefreshListener). The caller ends each state with onHeaderRefreshComplete /
 * onFooterRefreshComplete.
 */
public class PullToRefreshView extends LinearLayout
{
    private static final int STATE_NORMAL = 0;
    private static final int STATE_READY = 1;
    private static final int STATE_REFRESHING = 2;

    private TextView headerView;
    private TextView footerView;
    private View contentView;
    /**
     * Full bar height in pixels, 50dp. Pulling a bar past this marks it ready, and a refreshing
     * bar is held at this size.
     */
    private int barHeight;
    /**
     * How far the finger must move before a drag counts as a pull rather than a tap.
     */
    private int touchSlop;
    /**
     * The Y position of the last ACTION_DOWN. Every later pull distance is measured from it.
     */
    private float downY;
    /** 1 pulling the header, -1 pulling the footer, 0 none. */
    private int pullMode;
    /**
     * Header states run from NORMAL to READY while the header is pulled past barHeight, then to
     * REFRESHING after release. onHeaderRefreshComplete sets NORMAL again. The footer state
     * follows the same cycle.
     */
    private int headerState = STATE_NORMAL;
    private int footerState = STATE_NORMAL;
    private boolean loadMoreEnabled = true;
    private OnPullRefreshListener headerListener;
    private OnFooterRefreshListener footerListener;

    public PullToRefreshView(Context context)
    {
        super(context);
        init();
    }

    public PullToRefreshView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    private void init()
    {
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // At density 2, barHeight is 100 pixels; at density 1.5 it is 75 pixels.
        barHeight = (int) (50 * getResources().getDisplayMetrics().density);
        headerView = createBar();
        footerView = createBar();
    }

    private TextView createBar()
    {
        TextView bar = new TextView(getContext());
        bar.setGravity(Gravity.CENTER);
        return bar;
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        if (getChildCount() > 0)
        {
            // The content is captured before the header is inserted at index 0, after which
            // getChildAt(0) would be the header. With no child, contentView stays null and both
            // edge checks return true.
            contentView = getChildAt(0);
        }
        LayoutParams headerParams = new LayoutParams(LayoutParams.MATCH_PARENT, barHeight);
        // A negative margin equal to the bar height places the header just above the layout's top
        // edge, out of sight.
        headerParams.topMargin = -barHeight;
        addView(headerView, 0, headerParams);
        // The footer is added last, with zero height, so it takes no space until pulled.
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        headerView.setText(StringResourceIds.pull_to_refresh_header_hint_normal);
        footerView.setText(StringResourceIds.pull_to_refresh_footer_hint_ready);
    }

    public void setOnHeaderRefreshListener(OnPullRefreshListener listener)
    {
        headerListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener)
    {
        footerListener = listener;
    }

    /** Whether pulling up at the end loads more. */
    public void setEnablePullLoadMoreDataStatus(boolean enable)
    {
        // Read only when a pull begins, so a footer that is already refreshing stays until
        // onFooterRefreshComplete.
        loadMoreEnabled = enable;
    }

    /** A page was loaded: the footer shows its load-more hint again. */
    public void showLoadMore()
    {
        onFooterRefreshComplete();
    }

    public void onHeaderRefreshComplete()
    {
        headerState = STATE_NORMAL;
        headerView.setText(StringResourceIds.pull_to_refresh_header_hint_normal);
        setHeaderOffset(0);
    }

    public void onFooterRefreshComplete()
    {
        footerState = STATE_NORMAL;
        footerView.setText(StringResourceIds.pull_to_refresh_footer_hint_ready);
        setFooterHeight(0);
    }

    private boolean isContentAtTop()
    {
        if (contentView instanceof AbsListView)
        {
            AbsListView list = (AbsListView) contentView;
            // An empty list counts as at the top, so pulling down still works.
            if (list.getChildCount() == 0)
            {
                return true;
            }
            // The list is at the top only when its first row shows and that row's top is not
            // scrolled above the top padding.
            return list.getFirstVisiblePosition() == 0
                    && list.getChildAt(0).getTop() >= list.getPaddingTop();
        }
        if (contentView instanceof ScrollView)
        {
            return contentView.getScrollY() == 0;
        }
        // Any other content type always counts as being at the edge.
        return true;
    }

    private boolean isContentAtBottom()
    {
        if (contentView instanceof AbsListView)
        {
            AbsListView list = (AbsListView) contentView;
            int count = list.getChildCount();
            if (count == 0)
            {
                return true;
            }
            return list.getLastVisiblePosition() == list.getCount() - 1
                    && list.getChildAt(count - 1).getBottom() <= list.getHeight() - list.getPaddingBottom();
        }
        if (contentView instanceof ScrollView)
        {
            ScrollView scroll = (ScrollView) contentView;
            View child = scroll.getChildAt(0);
            // A ScrollView is at the bottom once its scroll offset plus its height reaches its
            // child's height. A ScrollView with no child counts as at the bottom.
            return child == null || scroll.getScrollY() + scroll.getHeight() >= child.getHeight();
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        switch (ev.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                // ACTION_DOWN is not intercepted, so the content still gets taps and normal
                // scrolling.
                downY = ev.getY();
                pullMode = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // With a touch slop of 16, a 20-pixel move down while the content is at its top
                // starts a header pull.
                if (dy > touchSlop && headerState != STATE_REFRESHING && headerListener != null
                        && isContentAtTop())
                {
                    pullMode = 1;
                }
                else if (dy < -touchSlop && loadMoreEnabled && footerState != STATE_REFRESHING
                        && footerListener != null && isContentAtBottom())
                {
                    pullMode = -1;
                }
                // Returning true takes the rest of the gesture from the child and sends it to
                // onTouchEvent.
                return pullMode != 0;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        switch (event.getAction())
        {
            case MotionEvent.ACTION_MOVE:
                // Halving the distance makes the bar trail the finger. A 240-pixel drag opens the
                // header 120 pixels, which is READY when barHeight is 100.
                float distance = (event.getY() - downY) / 2;
                if (pullMode == 1)
                {
                    setHeaderOffset((int) Math.max(0, distance));
                    headerState = distance > barHeight ? STATE_READY : STATE_NORMAL;
                    headerView.setText(headerState == STATE_READY
                            ? StringResourceIds.pull_to_refresh_header_hint_ready
                            : StringResourceIds.pull_to_refresh_header_hint_normal);
                }
                else if (pullMode == -1)
                {
                    setFooterHeight((int) Math.max(0, -distance));
                    footerState = -distance > barHeight ? STATE_READY : STATE_NORMAL;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pullMode == 1)
                {
                    if (headerState == STATE_READY)
                    {
                        // The bar stays REFRESHING, and a new pull of it is refused, until the
                        // caller runs the complete method.
                        headerState = STATE_REFRESHING;
                        headerView.setText(StringResourceIds.pull_to_refresh_header_hint_loading);
                        // While it refreshes, the header is held fully visible at barHeight.
                        setHeaderOffset(barHeight);
                        headerListener.onRefresh(this);
                    }
                    else
                    {
                        onHeaderRefreshComplete();
                    }
                }
                else if (pullMode == -1)
                {
                    if (footerState == STATE_READY)
                    {
                        footerState = STATE_REFRESHING;
                        footerView.setText(StringResourceIds.pull_to_refresh_header_hint_loading);
                        setFooterHeight(barHeight);
                        footerListener.onFooterRefresh(this);
                    }
                    else
                    {
                        onFooterRefreshComplete();
                    }
                }
                // The mode is reset so the next gesture must qualify again in
                // onInterceptTouchEvent.
                pullMode = 0;
                return true;
            default:
                break;
        }
        // With no pull in progress, the event goes to LinearLayout's own handling.
        return pullMode != 0 || super.onTouchEvent(event);
    }

    /** offset 0 hides the header; barHeight shows it whole. */
    private void setHeaderOffset(int offset)
    {
        LayoutParams params = (LayoutParams) headerView.getLayoutParams();
        // An offset of 30 with barHeight 100 gives a top margin of -70, so 30 pixels of the header
        // show. Offsets above barHeight push it below the top edge.
        params.topMargin = offset - barHeight;
        headerView.setLayoutParams(params);
    }

    private void setFooterHeight(int height)
    {
        LayoutParams params = (LayoutParams) footerView.getLayoutParams();
        // A height of 0 hides the footer completely; the footer has no margin trick like the
        // header.
        params.height = height;
        footerView.setLayoutParams(params);
    }
}
