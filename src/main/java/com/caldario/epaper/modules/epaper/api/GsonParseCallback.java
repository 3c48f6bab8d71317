/*
 * Parses a successful result with Gson into the stored Type before forwarding it; failures pass
 * straight through, and a null inner callback drops every outcome.
 */
package com.caldario.epaper.modules.epaper.api;

import com.caldario.mobilelib.callback.RequestCallback;
import com.google.gson.Gson;

import java.lang.reflect.Type;

class GsonParseCallback extends RequestCallback {
	final EpaperRequestManager owner;
final RequestCallback callback;
final Type type;


	GsonParseCallback(EpaperRequestManager owner, RequestCallback callback, Type type) {
		this.owner = owner;
		this.callback = callback;
		this.type = type;
	}
	@Override
	public void failed(Object result) {
		if(callback != null) {
			callback.failed(result);
		}
	}
	@Override
	public void failed(int errorCode, Object result) {
		if(callback != null) {
			callback.failed(errorCode, result);
		}
	}
	@Override
	public void success(Object result) {
		if(callback != null) {
			Gson gson = new Gson();
			// String.valueOf runs first, so a null result parses to null; malformed JSON throws
			// JsonSyntaxException instead of calling failed.
			Object data = gson.fromJson(String.valueOf(result), type);
			callback.success(data);
		}
	}
}
