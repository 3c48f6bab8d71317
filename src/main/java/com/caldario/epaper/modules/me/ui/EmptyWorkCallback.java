/*
 * Request callback that holds a MyWorkFragment but ignores the outcome: success and both failure
 * overloads do nothing.
 */
package com.caldario.epaper.modules.me.ui;

import com.caldario.mobilelib.callback.RequestCallback;

class EmptyWorkCallback extends RequestCallback {

	final MyWorkFragment fragment;

	EmptyWorkCallback(MyWorkFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void success(Object result) {
	}

	@Override
	public void failed(int errorCode, Object error) {
	}

	@Override
	public void failed(Object error) {
	}

}
