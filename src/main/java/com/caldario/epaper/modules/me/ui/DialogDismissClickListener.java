/*
 * Click handler that only dismisses the settings activity's action sheet, for example as its
 * cancel option.
 */
package com.caldario.epaper.modules.me.ui;

import android.view.View;

import com.caldario.mobilelib.listener.ClickListener;

class DialogDismissClickListener extends ClickListener {
    final SettingActivity activity;

    DialogDismissClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void avertRepeatOnClick(View view) {
        activity.actionSheet.dismiss();
    }
}
