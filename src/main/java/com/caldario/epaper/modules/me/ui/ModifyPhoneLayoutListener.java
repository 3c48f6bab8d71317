package com.caldario.epaper.modules.me.ui;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Keeps the button visible above the soft keyboard: while the keyboard covers the bottom of the
 * window the container is scrolled up so the button's bottom edge shows, else back to the top.
 */
class ModifyPhoneLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ModifyMyPhoneActivity activity;
    final View main;
    final View scroll;

    ModifyPhoneLayoutListener(ModifyMyPhoneActivity activity, View main, View scroll) {
        this.activity = activity;
        this.main = main;
        this.scroll = scroll;
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        main.getWindowVisibleDisplayFrame(rect);
        int hiddenHeight = main.getRootView().getHeight() - rect.bottom;
        if (hiddenHeight > 100) {
            int[] location = new int[2];
            scroll.getLocationInWindow(location);
            main.scrollTo(0, location[1] + scroll.getHeight() - rect.bottom);
        } else {
            main.scrollTo(0, 0);
        }
    }
}
