package com.caldario.mobilelib.widget.listview;

/**
 * Told when the user pulls the list down to refresh or up to load more.
 */
public interface PullRefreshListener {

	public void onRefresh();

	public void onLoadMore();
}
