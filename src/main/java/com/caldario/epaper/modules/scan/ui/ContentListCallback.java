/*
 * On success, stores the reply, without a type check, as the activity's serviceDetails list. Both
 * failure callbacks do nothing, so serviceDetails keeps its old value.
 */
package com.caldario.epaper.modules.scan.ui;

import com.caldario.mobilelib.callback.RequestCallback;

import java.util.List;

class ContentListCallback extends RequestCallback {
	final EpaperQRDetailActivity activity;

	ContentListCallback(EpaperQRDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void failed(int status, Object data) {

	}

	@Override
	public void failed(Object data) {

	}

	@SuppressWarnings("unchecked")
	@Override
	public void success(Object data) {
		
		activity.serviceDetails = (List) data;
	}
}
