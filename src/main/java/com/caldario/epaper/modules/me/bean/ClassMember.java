package com.caldario.epaper.modules.me.bean;

import java.io.Serializable;

/**
 * One member of a class as returned by get_members (avatar and name).
 */
public class ClassMember implements Serializable {
	private String avatar;
	private String userName;

	public String getAvatar() {
		return avatar;
	}

	public String getUserName() {
		return userName;
	}

}
