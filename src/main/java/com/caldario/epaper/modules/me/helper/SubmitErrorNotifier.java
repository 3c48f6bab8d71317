package com.caldario.epaper.modules.me.helper;

/**
 * Passes a submit refused by the server (status and message) on to the caller's callback, on the
 * caller's handler.
 */
class SubmitErrorNotifier implements Runnable {
    final AnswerSubmitCallback callback;
    final int status;
    final Object message;

    SubmitErrorNotifier(AnswerSubmitCallback callback, int status, Object message) {
        this.callback = callback;
        this.status = status;
        this.message = message;
    }

    @Override
    public void run() {
        callback.callback.failed(status, message);
    }
}
