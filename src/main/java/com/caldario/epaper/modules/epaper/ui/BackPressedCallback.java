/*
 * Passes the library's go-back event on to ListenSpeakWorkActivity.handleBack, which decides what
 * leaving the screen means.
 */
package com.caldario.epaper.modules.epaper.ui;

import com.caldario.mobilelib.listener.GoBackListener;

class BackPressedCallback implements GoBackListener {

    final ListenSpeakWorkActivity activity;

    BackPressedCallback(ListenSpeakWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void goBack() {
        activity.handleBack();
    }

}
