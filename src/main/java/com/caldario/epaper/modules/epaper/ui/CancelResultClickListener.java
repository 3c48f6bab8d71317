package com.caldario.epaper.modules.epaper.ui;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Dismisses the dialog, sets RESULT_CANCELED and finishes.
 */
class CancelResultClickListener implements DialogInterface.OnClickListener {
    final ListenSpeakVideoActivity activity;

    CancelResultClickListener(ListenSpeakVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // RESULT_CANCELED is set before finish() so the caller sees it.
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
