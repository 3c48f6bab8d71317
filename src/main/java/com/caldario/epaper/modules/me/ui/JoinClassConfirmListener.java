/*
 * Positive button of the join confirmation dialog: it dismisses the dialog, then asks the activity
 * to join with the code the preview callback was created with.
 */
package com.caldario.epaper.modules.me.ui;

import android.content.DialogInterface;

class JoinClassConfirmListener implements DialogInterface.OnClickListener {

    final JoinClassPreviewCallback callback;

    JoinClassConfirmListener(JoinClassPreviewCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        callback.activity.joinClassByCode(callback.code);
    }
}
