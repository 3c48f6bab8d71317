/*
 * Carries out logout: it dismisses the confirm dialog, sets RESULT_OK on the settings activity and
 * calls LogoutHelper.logout.
 */
package com.caldario.epaper.modules.me.ui;

import android.app.Activity;
import android.content.DialogInterface;

import com.caldario.epaper.util.LogoutHelper;

class LogoutRunnable implements Runnable {
    final LogoutConfirmListener parent;
    final DialogInterface dialog;

    LogoutRunnable(LogoutConfirmListener confirmListener, DialogInterface dialogInterface) {
        this.parent = confirmListener;
        this.dialog = dialogInterface;
    }

    @Override
    public void run() {
        this.dialog.dismiss();
        // The result is set before logout, so the caller that receives this activity's result sees
        // RESULT_OK.
        parent.activity.setResult(Activity.RESULT_OK);
        LogoutHelper.logout(parent.activity);
    }
}
