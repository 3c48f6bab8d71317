package com.caldario.mobilepay.bean;

import java.io.Serializable;

/**
 * Whether UnionPay reports the order paid.
 */
public class UnionPayResult implements Serializable {
	private static final long serialVersionUID = 1L;

	private boolean result;

	public boolean isResult() {
		return result;
	}
}
