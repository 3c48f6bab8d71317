package com.caldario.mobilelib.bean;

/**
 * A request that failed without a server answer; error is the transport error (a VolleyError).
 */
public class FaultInfo {

	private final Object error;

	public FaultInfo(Object error) {
		this.error = error;
	}

	public Object getError() {
		return error;
	}
}
