package com.caldario.epaper.modules.me.helper;

/**
 * Passes a failed submit on to the caller's callback, on the caller's handler.
 */
class SubmitFailedNotifier implements Runnable {
    final AnswerSubmitCallback callback;
    final Object message;

    SubmitFailedNotifier(AnswerSubmitCallback callback, Object message) {
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        callback.callback.failed(message);
    }
}
