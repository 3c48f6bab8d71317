/*
 * Serializable user bean in which realName and avatar can be changed. userId has no setter, so it
 * comes only from deserialization or reflection and is 0 otherwise.
 */
package com.caldario.mobilelib.bean;

import java.io.Serializable;

/**
 * The signed-in user (user/get_info_base), kept under SHARE_KEY_USER_INFO_BASE.
 */
public class UserInfoBase implements Serializable {

	private static final long serialVersionUID = 1L;

	private long userId;
	private String realName;
	private String avatar;

	public long getUserId() {
		return userId;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
}
