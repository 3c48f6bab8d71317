/*
 * On success, passes the reply's QR-code file to the activity's loadDetail. A one-argument failure
 * shows its Integer code through showToastError, and the status variant is ignored.
 */
package com.caldario.epaper.modules.scan.ui;

import com.caldario.mobilelib.bean.Main;
import com.caldario.mobilelib.callback.RequestCallback;

class QrCodeFileCallback extends RequestCallback {
	final EpaperQRDetailActivity activity;

	QrCodeFileCallback(EpaperQRDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void failed(Object data) {
		int errorCode = (Integer) data;
		activity.showToastError(errorCode);
	}

	@Override
	public void failed(int status, Object data) {

	}

	@Override
	public void success(Object data) {
		Main main = (Main) data;
		activity.loadDetail(main.getQrCodeFile());
	}
}
