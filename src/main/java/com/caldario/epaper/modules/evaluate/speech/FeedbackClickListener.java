/*
 * Dialog button handler. It dismisses the MessageDialog it was built with, sets the controller's
 * skipped flag and calls notifyPlay. It then shows the tip_back toast for a short time (duration 0
 * is Toast.LENGTH_SHORT) and reports success to the optional RequestCallback. Unlike
 * NextClickListener, it closes its stored dialog rather than the one passed to onClick.
 */
package com.caldario.epaper.modules.evaluate.speech;

import android.content.DialogInterface;
import android.widget.Toast;

import com.caldario.epaper.R;
import com.caldario.mobilelib.widget.MessageDialog;

class FeedbackClickListener implements DialogInterface.OnClickListener {
    final BaseSpeechController controller;
    final MessageDialog dialog;
    final com.caldario.mobilelib.callback.RequestCallback callback;

    FeedbackClickListener(BaseSpeechController controller, MessageDialog dialog, com.caldario.mobilelib.callback.RequestCallback callback) {
        this.controller = controller;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.dialog.dismiss();
        this.controller.skipped=true;
        this.controller.notifyPlay();
        Toast.makeText(this.controller.context, R.string.tip_back, 0).show();
        if (this.callback != null)
            this.callback.success();
    }
}
