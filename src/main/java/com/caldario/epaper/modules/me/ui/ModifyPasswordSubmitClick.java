package com.caldario.epaper.modules.me.ui;

import android.view.View;

import com.caldario.mobilelib.listener.ClickListener;

/**
 * The title bar's confirm button: checks the inputs and sends the password change.
 */
class ModifyPasswordSubmitClick extends ClickListener {

    final ModifyPasswordActivity activity;

    ModifyPasswordSubmitClick(ModifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void avertRepeatOnClick(View v) {
        activity.submitPasswordChange();
    }
}
