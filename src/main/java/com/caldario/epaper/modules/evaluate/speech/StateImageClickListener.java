/*
 * Click listener placed on the state image while recording; its onClick is empty, so taps have no
 * effect.
 */
package com.caldario.epaper.modules.evaluate.speech;

import android.view.View;

class StateImageClickListener implements View.OnClickListener {
    final StartRecordRunnable parent;

    StateImageClickListener(StartRecordRunnable startRecordRunnable) {
        this.parent = startRecordRunnable;
    }

    @Override
    public void onClick(View v) {

    }
}
