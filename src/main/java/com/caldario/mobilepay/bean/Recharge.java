package com.caldario.mobilepay.bean;

import java.io.Serializable;

/**
 * State of a recharge order: 1 paid, 0 waiting.
 */
public class Recharge implements Serializable {
	private static final long serialVersionUID = 1L;

	private int status;

	public int getStatus() {
		return status;
	}
}
