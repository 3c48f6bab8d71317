/*
 * Dialog button handler that dismisses the clicked dialog, sets the controller's skipped flag,
 * calls notifyPlay and reports success to an optional RequestCallback. It does the same as
 * FeedbackClickListener, but without a toast.
 */
package com.caldario.epaper.modules.evaluate.speech;

import android.content.DialogInterface;

class NextClickListener implements DialogInterface.OnClickListener {
    final BaseSpeechController controller;
    final com.caldario.mobilelib.callback.RequestCallback callback;

    NextClickListener(BaseSpeechController controller, com.caldario.mobilelib.callback.RequestCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        controller.skipped=true;
        controller.notifyPlay();
        if (this.callback != null)
            this.callback.success();
    }
}
