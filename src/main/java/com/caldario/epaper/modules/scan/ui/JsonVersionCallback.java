/*
 * On success, builds a ChooseModeDialog from the module, resource index and name captured at
 * construction plus the reply's JSON version. It shows the dialog and stores it in the activity's
 * serviceDialog. A one-argument failure shows its Integer code through showToastError.
 */
package com.caldario.epaper.modules.scan.ui;

import android.app.Activity;

import com.caldario.epaper.modules.epaper.bean.Module;
import com.caldario.epaper.widget.ChooseModeDialog;
import com.caldario.mobilelib.bean.Main;
import com.caldario.mobilelib.callback.RequestCallback;

class JsonVersionCallback extends RequestCallback {
	final EpaperQRDetailActivity activity;
	final Activity context;
	final Module module;
	final int resourceIndex;
	final String resourceName;

	JsonVersionCallback(EpaperQRDetailActivity activity, Activity context,
			Module module, int resourceIndex, String resourceName) {
		this.activity = activity;
		this.context = context;
		this.module = module;
		this.resourceIndex = resourceIndex;
		this.resourceName = resourceName;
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
		// The dialog is created on context, which can be a different Activity from the detail
		// activity that holds it.
		activity.serviceDialog = new ChooseModeDialog(context,
				"0", activity.downloadInfo, module,
				resourceIndex, resourceName, main.getJsonVersion(), -1);
		activity.serviceDialog.show();
	}
}
