/*
 * Dialog button handler on the video screen whose click only dismisses the dialog and takes no
 * other action.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.content.DialogInterface;

class ListenSpeakVideoDismissClickListener implements DialogInterface.OnClickListener {
    final ListenSpeakVideoActivity activity;

    ListenSpeakVideoDismissClickListener(ListenSpeakVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
