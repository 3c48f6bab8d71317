/*
 * Blanks the speech view through showEmpty, wrapped as a Runnable so it can be posted to a
 * handler.
 */
package com.caldario.epaper.modules.evaluate.speech;

class ResetViewRunnable implements Runnable {
    final SpeechController controller;

    ResetViewRunnable(SpeechController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.speechView.showEmpty();
    }
}
