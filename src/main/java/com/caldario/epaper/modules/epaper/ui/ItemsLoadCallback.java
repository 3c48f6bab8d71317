/*
 * Stores the saved completion record for the exam's questions as questionDone. If the load fails
 * or yields a null or empty list, initAnswerFlags sets up fresh flags instead.
 */
package com.caldario.epaper.modules.epaper.ui;

import com.caldario.mobilelib.callback.RequestCallback;

import java.util.ArrayList;

class ItemsLoadCallback extends RequestCallback {
    private final ExamLoadCallback parent;
    ItemsLoadCallback(ExamLoadCallback examLoadCallback) {
        parent = examLoadCallback;
    }

    @Override
    public void success(Object data) {
        // The cast throws if the stored object is not an ArrayList.
        parent.activity.questionDone = (ArrayList) data;
        if (parent.activity.questionDone == null || parent.activity.questionDone.isEmpty()) {
            parent.activity.initAnswerFlags();
        }
    }

    @Override
    public void failed(int errorCode, Object data) {
        failed(null);
    }

    @Override
    public void failed(Object data) {
        parent.activity.initAnswerFlags();
    }
}
