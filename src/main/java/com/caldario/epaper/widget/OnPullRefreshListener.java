/*
 * Single-method callback that receives the PullToRefreshView whose refresh it handles.
 */
package com.caldario.epaper.widget;

public interface OnPullRefreshListener
{
    void onRefresh(PullToRefreshView view);
}
