/*
 * Shows a centred square error toast for the stored error code, using the controller's context, on
 * whichever thread runs this task.
 */
package com.caldario.epaper.modules.evaluate.speech;

import com.caldario.libs.widget.CWToast;

class ErrorToastTask implements Runnable {
    final BaseSpeechController controller;
    final int errorCode;

    ErrorToastTask(BaseSpeechController controller, int errorCode) {
        this.controller = controller;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        CWToast.centerSquareError(this.controller.context, this.errorCode).show();
    }
}
