package com.caldario.epaper.bean;

import java.io.Serializable;

/**
 * A registered account handed back to the login screen.
 */
public class RegistUser implements Serializable {
	private static final long serialVersionUID = 1L;
	private long userId;

	public long getUserId() {
		return userId;
	}
}
