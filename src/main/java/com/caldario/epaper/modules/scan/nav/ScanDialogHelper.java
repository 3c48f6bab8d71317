package com.caldario.epaper.modules.scan.nav;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class ScanDialogHelper {

	/**
	 * Shows a scanned text that is neither a link nor a known code; the button closes it.
	 */
	public static void showTipDialog(Activity activity, int titleRes, String msg, int okRes,
			DialogInterface.OnClickListener listener) {
		new AlertDialog.Builder(activity).setTitle(titleRes).setMessage(msg)
				.setPositiveButton(okRes, listener).setCancelable(false).show();
	}
}
