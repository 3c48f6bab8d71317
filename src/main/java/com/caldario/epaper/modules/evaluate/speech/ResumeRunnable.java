/*
 * Resets the controller's speech view to its empty display when run.
 */
package com.caldario.epaper.modules.evaluate.speech;

class ResumeRunnable implements Runnable {
    final ListenRepeatController controller;

    ResumeRunnable(ListenRepeatController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.speechView.showEmpty();
    }
}
