/*
 * Gson type token for a list of QRCodeInfo, built with a reference to its EpaperRequestManager.
 */
package com.caldario.epaper.modules.epaper.api;

import com.caldario.epaper.modules.scan.bean.QRCodeInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class QRCodeListType extends TypeToken<List<QRCodeInfo>> {
	final EpaperRequestManager owner;


	QRCodeListType(EpaperRequestManager owner) {
		this.owner = owner;
	}
}
