package com.caldario.epaper.modules.epaper.ui;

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
        // 0 is RESULT_CANCELED, set before finish() so the caller sees it.
        activity.setResult(0);
        activity.finish();
    }
}
