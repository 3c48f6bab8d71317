/*
 * Runnable that logs out through LogoutHelper, using the context held by the LogoutHandler it was
 * built with.
 */
package com.caldario.epaper.ui;

import com.caldario.epaper.util.LogoutHelper;

class DelayedRunnable implements Runnable {
    final LogoutHandler activity;

    DelayedRunnable(LogoutHandler logoutHandler) {
        this.activity = logoutHandler;
    }

    @Override
    public void run() {
        LogoutHelper.logout(this.activity.context);
    }
}
