package com.caldario.epaper.modules.me.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Message 1 hides the error tip of the bound-phone screen, keeping its space.
 */
class ModifyPhoneHandler extends Handler {

    final ModifyMyPhoneActivity activity;

    ModifyPhoneHandler(ModifyMyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.errorTipsText.setVisibility(View.INVISIBLE);
        }
    }
}
