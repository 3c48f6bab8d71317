/*
 * Cancelling the dialog, for example with the back key, dismisses it and also finishes the
 * activity, so the user leaves the work screen.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
    final ListenSpeakWorkActivity activity;

    DialogCancelListener(ListenSpeakWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
        activity.finish();
    }
}
