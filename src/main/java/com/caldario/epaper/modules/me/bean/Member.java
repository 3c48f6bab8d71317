package com.caldario.epaper.modules.me.bean;

import java.io.Serializable;

/**
 * A member of a class as listed with it: rote 2 with isAdmin 1 is the class teacher.
 */
public class Member implements Serializable {
	private String userName;
	private String mobile;
	private int rote;
	private int isAdmin;

	public String getUserName() {
		return userName;
	}

	public String getMobile() {
		return mobile;
	}

	public int getRote() {
		return rote;
	}

	public int getIsAdmin() {
		return isAdmin;
	}

}
