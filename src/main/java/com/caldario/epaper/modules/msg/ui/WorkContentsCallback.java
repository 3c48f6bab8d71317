/*
 * Receives the work contents fetched by WorkMessageActivity.fetchDoWorkInfo and opens the work
 * with the service type captured at construction. A null result does nothing, a coded failure
 * shows its message as an error toast, and a failure without a code is ignored.
 */
package com.caldario.epaper.modules.msg.ui;

import com.caldario.epaper.modules.me.bean.WorkContents;
import com.caldario.mobilelib.callback.RequestCallback;

class WorkContentsCallback extends RequestCallback {
	
	final WorkMessageActivity activity;
	final int serviceType;
	
	WorkContentsCallback(final WorkMessageActivity activity, final int serviceType) {
		super();
		this.activity = activity;
		this.serviceType = serviceType;
	}

	public void success(Object data) {
		WorkContents contents = null;
		if(data != null){
			contents = (WorkContents) data;
			activity.openWork(contents, serviceType);
		}
	}

	public void failed(int rcode, Object msg) {
		activity.showToastError(String.valueOf(msg));
	}

	public void failed(Object msg) {
	}
}
