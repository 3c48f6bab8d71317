/*
 * Subclasses HttpRequest, passing all constructor arguments through and changing only the declared
 * body content type.
 */
package com.caldario.epaper.modules.epaper.api;

import com.android.volley.Response.ErrorListener;
import com.caldario.libs.utils.volley.BaseRequest.ResponseCallback;
import com.caldario.libs.utils.volley.HttpRequest;

import java.util.Map;

public class JsonHttpRequest extends HttpRequest {

	public JsonHttpRequest(int method, Map<String, String> params,
			ErrorListener errorListener, ResponseCallback reponseCallback) {
		super(method, params, errorListener, reponseCallback);
	}

	/**
	 * Volley sends this value as the request's Content-Type header.
	 */
	@Override
	public String getBodyContentType() {
		return "application/json";
	}
}
