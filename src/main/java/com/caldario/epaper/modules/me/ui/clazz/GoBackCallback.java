/*
 * Sends title-bar back presses to ChangeClassActivity.onBackPressed, which cancels and closes the
 * screen.
 */
package com.caldario.epaper.modules.me.ui.clazz;

import com.caldario.mobilelib.listener.GoBackListener;

class GoBackCallback implements GoBackListener {
    private final ChangeClassActivity activity;

    GoBackCallback(ChangeClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void goBack() {
        activity.onBackPressed();
    }
}
