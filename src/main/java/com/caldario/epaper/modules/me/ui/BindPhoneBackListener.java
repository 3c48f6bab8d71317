/*
 * Back handler for the bind phone screen. In mode 1 it also opens the login screen and queues an
 * ActivityUtilRunnable; in every mode it finishes the activity.
 */
package com.caldario.epaper.modules.me.ui;

import com.caldario.epaper.modules.me.helper.ActivityNavigator;
import com.caldario.mobilelib.listener.GoBackListener;

class BindPhoneBackListener implements GoBackListener {
    final BindPhoneActivity activity;

    BindPhoneBackListener(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void goBack() {
        if (activity.mode == 1) {
            ActivityNavigator.openLogin(activity);
            // Queued through executeOtherThread with argument 10 after login has been opened, and
            // before finish runs.
            activity.executeOtherThread(new ActivityUtilRunnable(this), 10);
        }
        activity.finish();
    }
}
