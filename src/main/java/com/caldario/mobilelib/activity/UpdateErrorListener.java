/*
 * Volley error listener for the update request. It reports -1 and then the no-arg call, and
 * neither checks nor sets ApkUpdater.updateHandled.
 */
package com.caldario.mobilelib.activity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.caldario.libs.utils.CWLog;

class UpdateErrorListener implements ErrorListener {

	final ApkUpdater updater;

	UpdateErrorListener(ApkUpdater updater) {
		this.updater = updater;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		CWLog.i("erron", "))))");
		if (null != updater.callback) {
			updater.callback.excuteSelfMethod(-1);
			updater.callback.excuteSelfMethod();
		}
	}
}
