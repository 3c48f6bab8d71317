/*
 * Starts payment with the screen's service, price, pay price and selected option, but only once
 * all four are set.
 */
package com.caldario.epaper.modules.me.ui;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {

    private final BuyServiceActivity activity;

    SubmitClickListener(BuyServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A value of -1 marks an unset price, pay price or selection, so a tap before loading does
        // nothing.
        if (activity.service == null || activity.price == -1 || activity.payPrice == -1 || activity.selectedIndex == -1) {
            return;
        }

        activity.startPayment(activity.service, activity.price, activity.payPrice, activity.selectedIndex);
    }
}
