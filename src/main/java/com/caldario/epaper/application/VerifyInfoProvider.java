/*
 * Supplies HttpRequest with stored verification info; EApplication installs it as the listener in
 * checkVersionUpgrade.
 */
package com.caldario.epaper.application;

import com.caldario.libs.utils.CWSys;
import com.caldario.libs.utils.volley.BaseRequest.VerifyInfo;
import com.caldario.libs.utils.volley.BaseRequest.VerifyInfoListener;

import java.io.IOException;

class VerifyInfoProvider implements VerifyInfoListener {
	final EApplication application;

	VerifyInfoProvider(EApplication application) {
		this.application = application;
	}

	@Override
	public VerifyInfo getVerifyInfo() {
		// Stays null when nothing is stored or the read fails. Unlike EApplication's getters, the
		// key carries no per-user suffix.
		VerifyInfo verifyInfo = null;
		try {
			verifyInfo = (VerifyInfo) CWSys
					.getSharedSerializable("SHARE_KEY_VERITIFY_INFO");
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return verifyInfo;
	}
}
