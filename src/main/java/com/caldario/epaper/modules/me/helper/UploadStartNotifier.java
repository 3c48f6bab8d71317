package com.caldario.epaper.modules.me.helper;

import com.caldario.mobilelib.callback.RequestCallback;

/**
 * Tells the caller that the answer package is queued for upload; the submit goes on in the
 * background.
 */
class UploadStartNotifier implements Runnable {
    final AnswerSubmitter owner;
    final RequestCallback callback;

    UploadStartNotifier(AnswerSubmitter owner, RequestCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.success();
    }
}
