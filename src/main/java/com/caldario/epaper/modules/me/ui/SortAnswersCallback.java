/*
 * Result callback that moves processing of a successful answers result onto the UI thread through
 * SortAnswersRunnable; both failure overloads do nothing.
 */
package com.caldario.epaper.modules.me.ui;

class SortAnswersCallback extends com.caldario.mobilelib.callback.RequestCallback {
    final StudyRecordActivity activity;

    SortAnswersCallback(StudyRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void failed(int i, Object obj) {
    }

    @Override
    public void failed(Object obj) {
    }

    @Override
    public void success(Object obj) {
        // The runnable changes the adapter and views, so it has to run on the UI thread.
        activity.runOnUiThread(new SortAnswersRunnable(this, obj));
    }
}
