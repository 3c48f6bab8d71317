package com.caldario.epaper.ui;

import com.caldario.epaper.modules.me.bean.NewUserInfo;

/**
 * The user id of the new account is known: ask for its token.
 */
class AutoLoginCallback extends RegisterCallback {
	final String phone;

	AutoLoginCallback(RegisterActivity activity, String phone, String pass) {
		super(activity, pass);
		this.phone = phone;
	}

	@Override
	public void success(Object data) {
		activity.fetchUserToken(((NewUserInfo) data).getUser_id(), phone, password, true);
	}
}
