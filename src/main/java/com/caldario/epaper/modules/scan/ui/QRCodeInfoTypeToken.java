/*
 * Subclassing fixes List<QRCodeInfo> as the type Gson reads through getType. The stored activity
 * does not affect that type.
 */
package com.caldario.epaper.modules.scan.ui;

import com.caldario.epaper.modules.scan.bean.QRCodeInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Type of a chapter's QR code file.
 */
class QRCodeInfoTypeToken extends TypeToken<List<QRCodeInfo>> {
	final EpaperQRDetailActivity activity;

	QRCodeInfoTypeToken(EpaperQRDetailActivity activity) {
		this.activity = activity;
	}
}
