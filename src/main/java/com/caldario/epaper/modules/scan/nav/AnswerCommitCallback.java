package com.caldario.epaper.modules.scan.nav;

import com.caldario.mobilelib.callback.RequestCallback;

/**
 * Passes the outcome of an answer-card submission on to the screen's callback (both success
 * forms, as screens override one or the other).
 */
class AnswerCommitCallback extends RequestCallback {
	final AnswerCardManager manager;
	final RequestCallback callback;

	AnswerCommitCallback(AnswerCardManager manager, RequestCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void success(Object data) {
		callback.success(data);
		callback.success();
	}

	@Override
	public void failed(Object data) {
		callback.failed(data);
	}

	@Override
	public void failed(int code, Object data) {
		callback.failed(code, data);
	}
}
