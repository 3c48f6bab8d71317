/*
 * Links the exit dialog to ListenSpeakWorkActivity, so the dialog's finish action closes the
 * activity.
 */
package com.caldario.epaper.modules.epaper.ui;

import com.caldario.epaper.modules.epaper.util.ExitDialogListener;

class ExitCallback implements ExitDialogListener {
    final ListenSpeakWorkActivity activity;

    ExitCallback(ListenSpeakWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void finishScreen() {
        activity.finish();
    }

    @Override
    public void onSkip() {
    }
}
