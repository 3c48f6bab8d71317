package com.caldario.epaper.modules.scan.ui;

import android.view.View;

import com.caldario.epaper.AnimRes;

class CloseClickListener implements View.OnClickListener {

    final SelectObjectDialogActivity activity;

    CloseClickListener(SelectObjectDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();

        // Set right after finish so the picker leaves with down_bottom_out while the screen
        // beneath gets no enter animation.
        activity.overridePendingTransition(AnimRes.down_bottom_out, 0);
    }
}
