/*
 * Dialog button handler that only dismisses the dialog it belongs to, whichever button index is
 * pressed.
 */
package com.caldario.epaper.modules.me.ui;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    DismissDialogListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
