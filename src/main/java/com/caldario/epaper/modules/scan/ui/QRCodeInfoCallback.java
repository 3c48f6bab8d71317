/*
 * Handles the QR-code info list. A null or empty reply hides the list and shows the no-data
 * layout. Otherwise the first entry whose URL equals the activity's extraString becomes qrCodeInfo
 * and the view is refreshed. Any exception in success is printed and swallowed.
 */
package com.caldario.epaper.modules.scan.ui;

import android.view.View;

import com.caldario.epaper.modules.scan.bean.QRCodeInfo;
import com.caldario.mobilelib.callback.RequestCallback;

import java.util.List;

class QRCodeInfoCallback extends RequestCallback {
	final EpaperQRDetailActivity activity;

	QRCodeInfoCallback(EpaperQRDetailActivity activity) {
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

	@SuppressWarnings("unchecked")
	@Override
	public void success(Object data) {

		try {
			List<QRCodeInfo> qrCodeInfos = (List<QRCodeInfo>) data;
			if ((qrCodeInfos == null) || (qrCodeInfos.size() == 0)) {
				activity.listView.setVisibility(View.GONE);
				activity.noDataLayout.setVisibility(View.VISIBLE);
				return;
			}
			// When no URL matches, the activity is left unchanged.
			for (QRCodeInfo qr : qrCodeInfos) {
				if (activity.extraString.equals(qr.getUrl())) {
					activity.qrCodeInfo = qr;
					activity.refreshView();
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
