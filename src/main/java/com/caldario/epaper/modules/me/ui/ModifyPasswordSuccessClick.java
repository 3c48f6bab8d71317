package com.caldario.epaper.modules.me.ui;

import android.content.DialogInterface;

import com.caldario.epaper.util.LogoutHelper;

/**
 * OK on the "password changed" dialog: the stored password is gone, so the user logs in again.
 */
class ModifyPasswordSuccessClick implements DialogInterface.OnClickListener {

    final ModifyPasswordActivity activity;

    ModifyPasswordSuccessClick(ModifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        LogoutHelper.logout(activity);
    }
}
