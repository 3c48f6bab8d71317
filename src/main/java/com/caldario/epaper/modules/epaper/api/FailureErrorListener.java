/*
 * Volley error listener that hands the VolleyError object itself, not a code and message, to
 * RequestCallback.failed; queryServicePage uses it.
 */
package com.caldario.epaper.modules.epaper.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.caldario.mobilelib.callback.RequestCallback;

final class FailureErrorListener implements Response.ErrorListener {
	final RequestCallback requestCallback;


	FailureErrorListener(RequestCallback requestCallback) {
		this.requestCallback = requestCallback;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		requestCallback.failed(error);
	}

}
