package com.caldario.epaper.bean;

import java.io.Serializable;

/**
 * Answer of the third-party token endpoints: the token inside the envelope's data.
 */
public class LoginTokenInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private MCToken token;

	public MCToken getToken() {
		return token;
	}
}
