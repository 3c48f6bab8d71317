package com.caldario.epaper.modules.epaper.ui;

import com.caldario.mobilelib.listener.GoBackListener;

/**
 * Back listener for the ListenSpeakResultActivity.
 * Shows confirm submit dialog if not submitted, otherwise finishes.
 */
class ListenSpeakBackListener implements GoBackListener {
    final ListenSpeakResultActivity activity;

    ListenSpeakBackListener(ListenSpeakResultActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void goBack() {
        // Back while unsubmitted asks to submit rather than leaving; once WorkSubmitCallback sets
        // submitted, back just finishes.
        if (!activity.submitted) {
            activity.showConfirmSubmitDialog();
        } else {
            activity.finish();
        }
    }
}
