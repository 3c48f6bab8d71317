/*
 * Mutable model behind one pay-method row: a type code plus the name, hint and icon to show.
 */
package com.caldario.mobilepay.bean;

import android.graphics.drawable.Drawable;

/**
 * One pay method row: 0 WeChat, 1 Alipay, 2 UnionPay; -1 = none chosen.
 */
public class PayMethod {
	/**
	 * Starts at -1, the none-chosen value, until setPayType assigns a method.
	 */
	private int payType = -1;
	private String name;
	private String hint;
	private Drawable icon;

	public int getPayType() {
		return payType;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getHint() {
		return hint;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}

	public Drawable getIcon() {
		return icon;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}
}
