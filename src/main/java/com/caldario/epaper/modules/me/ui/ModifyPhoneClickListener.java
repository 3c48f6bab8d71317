package com.caldario.epaper.modules.me.ui;

import android.view.View;

/**
 * The "change phone" button: opens the bind-phone screen in change mode.
 */
class ModifyPhoneClickListener implements View.OnClickListener {

    final ModifyMyPhoneActivity activity;

    ModifyPhoneClickListener(ModifyMyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.returnToPrevious("");
    }
}
