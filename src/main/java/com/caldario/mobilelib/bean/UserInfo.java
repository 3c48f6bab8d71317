package com.caldario.mobilelib.bean;

/**
 * A member in the class member list; same fields as UserInfoBase.
 */
public class UserInfo extends UserInfoBase {

	private static final long serialVersionUID = 1L;
}
