/*
 * Calls notifyAllComplete(true) on the controller, wrapped as a Runnable so the call can be posted
 * or handed to a thread.
 */
package com.caldario.epaper.modules.evaluate.speech;

class PlayAgainRunnable implements Runnable {
    final SpeechController controller;

    PlayAgainRunnable(SpeechController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.notifyAllComplete(true);
    }
}
