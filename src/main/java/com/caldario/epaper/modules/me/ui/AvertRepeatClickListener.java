/*
 * Forwards clicks from the ClickListener base, through its avertRepeatOnClick hook, to callService
 * on the buy-service screen.
 */
package com.caldario.epaper.modules.me.ui;

import android.view.View;

import com.caldario.mobilelib.listener.ClickListener;

class AvertRepeatClickListener extends ClickListener {

    private final BuyServiceActivity activity;

    AvertRepeatClickListener(BuyServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void avertRepeatOnClick(View v) {
        activity.callService();
    }
}
