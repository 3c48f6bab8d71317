/*
 * Forwards a click on one view to the target view through performClick, so both views run the
 * target's click listener.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.view.View;

class ProxyClickListener implements View.OnClickListener {
    final ListenSpeakWorkActivity activity;
    final View target;

    ProxyClickListener(ListenSpeakWorkActivity activity, View target) {
        this.activity = activity;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.performClick();
    }
}
