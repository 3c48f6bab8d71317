package com.caldario.epaper.modules.me.bean;

import java.io.Serializable;

/**
 * A promotion price row: original and discounted price for month months.
 */
public class ProPrice implements Serializable {
	private float oprice;
	private float dprice;
	private int month;

	public float getOprice() {
		return oprice;
	}

	public float getDprice() {
		return dprice;
	}

	public int getMonth() {
		return month;
	}

}
