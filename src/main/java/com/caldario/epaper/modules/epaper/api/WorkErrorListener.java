/*
 * Volley error listener for getPagedWorks that forwards the raw VolleyError to failed(Object), not
 * to the code-and-message overload.
 */
package com.caldario.epaper.modules.epaper.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.caldario.mobilelib.callback.RequestCallback;

final class WorkErrorListener implements Response.ErrorListener {
	final RequestCallback requestCallback;


	WorkErrorListener(RequestCallback requestCallback) {
		this.requestCallback = requestCallback;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		requestCallback.failed(error);
	}

}
