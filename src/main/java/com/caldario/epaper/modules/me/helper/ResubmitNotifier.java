package com.caldario.epaper.modules.me.helper;

import com.caldario.mobilelib.callback.RequestCallback;

/**
 * Tells the caller that an already uploaded package is being submitted again.
 */
class ResubmitNotifier implements Runnable {
    final AnswerSubmitter owner;
    final RequestCallback callback;

    ResubmitNotifier(AnswerSubmitter owner, RequestCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.success();
    }
}
