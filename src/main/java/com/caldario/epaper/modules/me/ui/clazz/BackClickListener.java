package com.caldario.epaper.modules.me.ui.clazz;

import android.view.View;

import com.caldario.mobilelib.listener.ClickListener;

/**
 * Back on the class detail's own title bar: leaves the screen.
 */
class BackClickListener extends ClickListener {

    final ClassDetailActivity activity;

    BackClickListener(ClassDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void avertRepeatOnClick(View v) {
        activity.finish();
    }
}
