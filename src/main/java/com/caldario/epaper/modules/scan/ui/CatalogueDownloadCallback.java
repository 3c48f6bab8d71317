/*
 * Handles the reply to a catalogue request made from EpaperQRDetailActivity. On success it passes
 * the reply's catalogue file and JSON version to openResource, together with the download item,
 * module type, resource path and flag captured at construction. A one-argument failure shows its
 * Integer code as a long error toast.
 */
package com.caldario.epaper.modules.scan.ui;

import android.widget.Toast;

import com.caldario.epaper.util.download.DownloadInfo;
import com.caldario.libs.widget.CWToast;
import com.caldario.mobilelib.bean.Main;
import com.caldario.mobilelib.callback.RequestCallback;

class CatalogueDownloadCallback extends RequestCallback {
	final EpaperQRDetailActivity activity;
	final DownloadInfo downloadItem;
	final int moduleType;
	final String resourcePath;
	final int flag;

	CatalogueDownloadCallback(EpaperQRDetailActivity activity, DownloadInfo downloadItem, int moduleType, String resourcePath, int flag) {
		this.activity = activity;
		this.downloadItem = downloadItem;
		this.moduleType = moduleType;
		this.resourcePath = resourcePath;
		this.flag = flag;
	}

	@Override
	public void failed(Object data) {
		// data must be an Integer, shown as a long error toast.
		int errorCode = (Integer) data;
		CWToast.makeText(activity, errorCode, Toast.LENGTH_LONG, true).setToastType(CWToast.TYPE_ERROR).show();
	}

	/**
	 * The status-and-data failure variant is ignored, so no message is shown for it.
	 */
	@Override
	public void failed(int status, Object data) {

	}

	@Override
	public void success(Object data) {
		Main main = (Main) data;
		activity.openResource(main.getCatalogueFile(), main.getJsonVersion(), downloadItem, moduleType, resourcePath, flag);
	}
}
