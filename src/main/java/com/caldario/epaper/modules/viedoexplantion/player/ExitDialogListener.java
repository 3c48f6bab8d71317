/*
 * Dialog button handler that always dismisses the dialog. When built with finishActivity false it
 * also reloads the player through setPlayerDataSource; when true it does nothing more here.
 */
package com.caldario.epaper.modules.viedoexplantion.player;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {
    final VodPlayActivity activity;
    final boolean finishActivity;

    ExitDialogListener(VodPlayActivity vodPlayActivity, boolean finishActivity) {
        this.activity = vodPlayActivity;
        this.finishActivity = finishActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        if (!this.finishActivity) {
            this.activity.setPlayerDataSource();
        }
    }
}
