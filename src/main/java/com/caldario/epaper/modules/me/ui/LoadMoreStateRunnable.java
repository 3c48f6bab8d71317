/*
 * Closes the fragment's refresh header after a pull refresh, or shows the load-more control again
 * when the fragment is not refreshing.
 */
package com.caldario.epaper.modules.me.ui;

/**
 * @Description 更新加载更多的状态
 */
class LoadMoreStateRunnable implements Runnable {

	final MyWorkFragment fragment;

	LoadMoreStateRunnable(MyWorkFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (fragment.refreshing) {
			fragment.refreshView.onHeaderRefreshComplete();
		}else{
			fragment.refreshView.showLoadMore();
		}
	}
}
