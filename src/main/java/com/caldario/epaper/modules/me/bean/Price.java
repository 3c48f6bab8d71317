package com.caldario.epaper.modules.me.bean;

import java.io.Serializable;

/**
 * A price row of a service: price for unit months.
 */
public class Price implements Serializable {
	private float price;
	private int unit;

	public float getPrice() {
		return price;
	}

	public int getUnit() {
		return unit;
	}

}
