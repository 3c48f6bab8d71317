/*
 * Handles the buy dialog's button. It dismisses activity.buyDialog. With exactly one server it
 * opens the buy-service screen for that server. With several it shows a ServerSelectDialog whose
 * items open that screen, and with none it does nothing.
 */
package com.caldario.epaper.modules.scan.ui;

import android.content.DialogInterface;

import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.epaper.util.ServerSelectDialog;
import com.caldario.epaper.modules.me.helper.ActivityNavigator;

class ServerChooseClickListener implements DialogInterface.OnClickListener {
	final EpaperQRDetailActivity activity;

	ServerChooseClickListener(EpaperQRDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		activity.buyDialog.dismiss();
		if (activity.servers.size() > 0) {
			if (activity.servers.size() == 1) {
				ActivityNavigator.openBuyService(activity,
						StringResourceIds.go_back, activity.servers.get(0)
								.getId(), 22);
			} else {
				// Passing this lets the item listener reach the activity through its parent field.
				new ServerSelectDialog(activity, activity.servers,
						new ServerItemClickListener(this)).show();
			}
		}
	}
}
