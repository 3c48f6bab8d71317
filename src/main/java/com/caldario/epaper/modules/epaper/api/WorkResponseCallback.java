/*
 * Response callback for getPagedWorks: transport errors keep their code and text, and a parsed
 * reply succeeds only when both code and status are zero.
 */
package com.caldario.epaper.modules.epaper.api;

import com.caldario.libs.utils.volley.BaseRequest;
import com.caldario.mobilelib.callback.RequestCallback;

final class WorkResponseCallback extends BaseRequest.ResponseCallback {
	final RequestCallback requestCallback;


	WorkResponseCallback(RequestCallback requestCallback) {
		this.requestCallback = requestCallback;
	}

	@Override
	public void error(int errorCode, String errorInfo) {
		requestCallback.failed(errorCode, errorInfo);
	}

	@Override
	public void success(Object result, int code, int status, String info) {
		// For example, code 0 with status 2 calls failed(2, info).
		if(code == 0 && status == 0) {
			requestCallback.success(result);
		} else {
			requestCallback.failed(status, info);
		}
	}

}
