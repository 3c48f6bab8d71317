package com.caldario.epaper.widget;

/**
 * Callback for a pull up at the end of the list (load the next page).
 */
public interface OnFooterRefreshListener
{
    void onFooterRefresh(PullToRefreshView view);
}
