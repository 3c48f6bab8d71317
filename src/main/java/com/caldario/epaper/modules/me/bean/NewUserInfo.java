package com.caldario.epaper.modules.me.bean;

import java.io.Serializable;

/**
 * User id found by a phone number.
 */
public class NewUserInfo implements Serializable {
	private String user_id;

	public String getUser_id() {
		return user_id;
	}

}
