/*
 * Handles one page of works: entries marked deleted are dropped, the rest are appended and their
 * contents loaded. An empty page outside a refresh shows a no-more toast and disables
 * pull-to-load. Every outcome ends with delayedRefresh, and failures toast the error except
 * AuthFailureError, which opens the dialog activity.
 */
package com.caldario.epaper.modules.me.ui;

import com.android.volley.AuthFailureError;
import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.epaper.bean.BasePaging;
import com.caldario.epaper.modules.me.bean.MyWork;
import com.caldario.epaper.util.ActivityNavigator;
import com.caldario.mobilelib.callback.RequestCallback;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

class WorkPagingCallback extends RequestCallback {

	final MyWorkFragment fragment;

	WorkPagingCallback(MyWorkFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void success(Object result) {
		BasePaging basePaging = (BasePaging) result;
		// The iterator of a CopyOnWriteArrayList walks a snapshot, so removing entries inside the
		// loop throws no ConcurrentModificationException.
		CopyOnWriteArrayList<MyWork> works = basePaging.getPageList() == null ? null
				: new CopyOnWriteArrayList<MyWork>(basePaging.getPageList());
		if (works != null) {
			Iterator<MyWork> iterator = works.iterator();
			while (iterator.hasNext()) {
				MyWork work = iterator.next();
				if (work.getIsDel() == 1) {
					works.remove(work);
				}
			}
			fragment.appendWorks(works);
			// Emptiness is checked on the original page list, not the filtered one. A page holding
			// only deleted works therefore does not count as the end.
			if (basePaging.getPageList().size() == 0 && !fragment.refreshing) {
				fragment.showInfoToast(StringResourceIds.no_anymore_news);
				fragment.refreshView.setEnablePullLoadMoreDataStatus(false);
			}
			fragment.loadWorkContents(works);
		}
		fragment.delayedRefresh();
	}

	@Override
	public void failed(int errorCode, Object error) {
		fragment.showInfoToast(String.valueOf(error));
		fragment.delayedRefresh();
	}

	@Override
	public void failed(Object error) {
		if (error instanceof AuthFailureError) {
			ActivityNavigator.startDialogActivity(fragment.activity2);
		} else {
			fragment.showInfoToast(StringResourceIds.connect_disable);
		}
		fragment.delayedRefresh();
	}
}
