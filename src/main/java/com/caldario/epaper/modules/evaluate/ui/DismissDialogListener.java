/*
 * Runs whenever the help dialog closes, by any route, and stores the tip flag as false.
 */
package com.caldario.epaper.modules.evaluate.ui;

import android.app.Dialog;
import android.content.DialogInterface;

import com.caldario.libs.utils.CWSys;

/**
 * 帮助提示关闭后记下, 该用户以后不再显示
 */
final class DismissDialogListener implements DialogInterface.OnDismissListener {
    private final BaseSpeechActivity activity;
    private final Dialog dialog;

    DismissDialogListener(BaseSpeechActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Appending the user id to the key gives each account on the device its own flag.
        CWSys.setSharedBoolean("SHARE_KEY_REPEAT_READ_HELP_TIP"
                + activity.getUserInfoBase().getUserId(), false);
    }
}
