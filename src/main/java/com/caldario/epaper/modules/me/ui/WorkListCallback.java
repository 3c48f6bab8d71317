/*
 * A successful result refills the fragment's work list and refreshes the list view. Both that case
 * and a coded failure then call requestWorks(true); the other failure overload does nothing.
 */
package com.caldario.epaper.modules.me.ui;

import com.caldario.mobilelib.callback.RequestCallback;

import java.util.List;

class WorkListCallback extends RequestCallback {

	final MyWorkFragment fragment;

	WorkListCallback(MyWorkFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void success(Object result) {
		// A null result keeps the current works, but requestWorks still runs.
		if (result != null) {
			List works = (List) result;
			fragment.myWorks.clear();
			fragment.myWorks.addAll(works);
			fragment.refreshListView();
		}
		fragment.requestWorks(true);
	}

	@Override
	public void failed(Object error) {
	}

	@Override
	public void failed(int errorCode, Object error) {
		fragment.requestWorks(true);
	}
}
