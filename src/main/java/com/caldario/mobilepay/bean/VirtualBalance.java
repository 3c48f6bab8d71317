package com.caldario.mobilepay.bean;

import java.io.Serializable;

/**
 * The user's balance and when a payment from it needs the pay password (0 never, 1 always,
 * 2 when a password is set).
 */
public class VirtualBalance implements Serializable {
	private static final long serialVersionUID = 1L;

	private double amount;
	private int limitedPayUserType;
	private boolean paypwd;

	public double getAmount() {
		return amount;
	}

	public int getLimitedPayUserType() {
		return limitedPayUserType;
	}

	public boolean isPaypwd() {
		return paypwd;
	}
}
