/*
 * Holds one saved login account: user id, password, avatar, a phone-login flag and the phone
 * number. Identity rests on userId alone, since equals and hashCode both ignore every other field,
 * so a set or a contains check treats two entries with the same id as one account even if their
 * passwords differ.
 */
package com.caldario.epaper.bean;

import java.io.Serializable;

/**
 * One saved account of the login drop-down. Two entries are the same account when their user ids
 * match.
 */
public class LoginAccountInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private long userId;
	private String userPwd;
	private String avatar;
	/**
	 * Starts as false but, being a boxed Boolean, can be set to null; unboxing a null value in a
	 * condition throws NullPointerException.
	 */
	private Boolean phonelogin = false;
	private String phoneNumber;

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public String getUserPwd() {
		return userPwd;
	}

	public void setUserPwd(String userPwd) {
		this.userPwd = userPwd;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public Boolean getPhonelogin() {
		return phonelogin;
	}

	public void setPhonelogin(Boolean phonelogin) {
		this.phonelogin = phonelogin;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof LoginAccountInfo && ((LoginAccountInfo) o).userId == userId;
	}

	@Override
	public int hashCode() {
		// Folds the 64-bit id into 32 bits as Long.hashCode does, e.g. userId 0x100000002 gives
		// 0x100000002 ^ 1, cast to int 3; equal ids always give equal hashes.
		return (int) (userId ^ (userId >>> 32));
	}
}
