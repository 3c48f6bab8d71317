package com.caldario.epaper.modules.me.bean;

import java.io.Serializable;

/**
 * The phone number bound to the user.
 */
public class BindInfo implements Serializable {
	private String mobile;

	public String getMobile() {
		return mobile;
	}

}
