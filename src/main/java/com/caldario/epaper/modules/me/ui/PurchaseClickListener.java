/*
 * Starts the trial flow for the screen's current service through openExperiment2; that service may
 * still be null before loading finishes.
 */
package com.caldario.epaper.modules.me.ui;

import android.view.View;

class PurchaseClickListener implements View.OnClickListener {

    private final BuyServiceActivity activity;

    PurchaseClickListener(BuyServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openExperiment2(activity.service);
    }
}
