/*
 * Starts submission from the result screen. The button is disabled first, and the dialog listeners
 * or WorkSubmitCallback turn it back on. With no default class the no-class dialog appears;
 * otherwise submitAnswer(true) runs.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.view.View;

import com.caldario.epaper.application.EApplication;

/**
 * Click listener for the submit button on the result screen.
 */
class SubmitClickListener implements View.OnClickListener {
    final ListenSpeakResultActivity activity;

    SubmitClickListener(ListenSpeakResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitButton.setEnabled(false);
        if (((EApplication) activity.getBaseApplication()).getDefaultClazz() == null) {
            activity.showNoAddClassDialog();
        } else {
            activity.submitAnswer(true);
        }
    }
}
