/*
 * Callback for a resubmitted answer. Success only writes a debug log entry, and both failure forms
 * are ignored, so the user sees nothing either way.
 */
package com.caldario.epaper.modules.me.ui;

import android.util.Log;

import com.caldario.mobilelib.callback.RequestCallback;

class ResubmitCallback extends RequestCallback {

	final SubmitWorkRunnable parent;

	ResubmitCallback(SubmitWorkRunnable parent) {
		this.parent = parent;
	}

	public void failed(int i, Object object) {
	}

	public void failed(Object object) {
	}

	public void success(Object object) {
		Log.d("caldario", "#######重交成功##########");
	}
}
