/*
 * Reads a Boolean check result: only true reloads the exam. False, null, a non-Boolean value and
 * both failure callbacks fall back to storing text as the activity's sessionUuid and loading the
 * answer record.
 */
package com.caldario.epaper.modules.epaper.ui;

import com.caldario.mobilelib.callback.RequestCallback;

class SpeakCheckCallback extends RequestCallback {
    final ListenSpeakWorkActivity activity;
    final String text;

    SpeakCheckCallback(ListenSpeakWorkActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void success(Object object) {
        super.success(object);
        boolean isOk = false;
        // The instanceof test also rejects null, so anything other than a Boolean goes to the
        // fallback.
        if (object != null && object instanceof Boolean) {
            isOk = (Boolean) object;
            if (isOk) {
                activity.reloadExam();
            } else {
                failed(null);
            }
        } else {
            failed(null);
        }
    }

    @Override
    public void failed(Object object) {
        activity.sessionUuid = text;
        activity.loadAnswerRecord();
    }

    @Override
    public void failed(int result, Object object) {
        failed(null);
    }
}
