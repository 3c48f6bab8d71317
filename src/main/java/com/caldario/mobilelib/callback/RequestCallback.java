package com.caldario.mobilelib.callback;

/**
 * Result of a request or background job. Every method does nothing until overridden, so a
 * subclass overrides only the results it cares about.
 */
public abstract class RequestCallback {

	public RequestCallback() {
	}

	public void success() {
	}

	public void success(Object data) {
	}

	/**
	 * A transport failure, usually a VolleyError.
	 */
	public void failed(Object error) {
	}

	/**
	 * A failure reported with a code, e.g. the server's errcode and message.
	 */
	public void failed(int code, Object data) {
	}
}
