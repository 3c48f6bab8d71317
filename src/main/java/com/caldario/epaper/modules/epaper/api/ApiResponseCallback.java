/*
 * Relays a request's outcome to a RequestCallback: transport errors pass their code and text to
 * failed, and a parsed reply succeeds only under the check below.
 */
package com.caldario.epaper.modules.epaper.api;

import com.caldario.libs.utils.volley.BaseRequest;
import com.caldario.mobilelib.callback.RequestCallback;

final class ApiResponseCallback extends BaseRequest.ResponseCallback {
	final RequestCallback requestCallback;


	ApiResponseCallback(RequestCallback requestCallback) {
		this.requestCallback = requestCallback;
	}

	@Override
	public void error(int errorCode, String errorInfo) {
		requestCallback.failed(errorCode, errorInfo);
	}

	@Override
	public void success(Object result, int code, int status, String info) {
		// Both values must be zero; for example, code 0 with status 3 calls failed(3, info), so
		// status becomes the error code.
		if(code == 0 && status == 0) {
			requestCallback.success(result);
		} else {
			requestCallback.failed(status, info);
		}
	}

}
