/*
 * Confirm button of the logout dialog. It shows a progress bar, changes the loading dialog's
 * message to the logout text and runs LogoutRunnable through executeOtherThread with argument 10.
 */
package com.caldario.epaper.modules.me.ui;

import android.content.DialogInterface;

import com.caldario.epaper.StringResourceIds;
import com.caldario.mobilelib.widget.MessageDialog;

class LogoutConfirmListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;
    final MessageDialog loadingDialog;

    LogoutConfirmListener(SettingActivity activity, MessageDialog messageDialog) {
        this.activity = activity;
        this.loadingDialog = messageDialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.showMiddleProgressBar(activity.getString(StringResourceIds.setting));
        loadingDialog.setMessage(activity.getString(StringResourceIds.logout));
        // The clicked dialog is handed over so that LogoutRunnable can dismiss it.
        activity.executeOtherThread(new LogoutRunnable(this, dialogInterface), 10);
    }
}
