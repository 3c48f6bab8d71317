/*
 * Closes the edit-book screen when its back control is clicked, through the avertRepeatOnClick
 * hook of ClickListener.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.view.View;

import com.caldario.mobilelib.listener.ClickListener;

class EditBookBackClickListener extends ClickListener {
    final EditBookActivity activity;

    EditBookBackClickListener(final EditBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void avertRepeatOnClick(View v) {
        activity.finish();
    }
}
