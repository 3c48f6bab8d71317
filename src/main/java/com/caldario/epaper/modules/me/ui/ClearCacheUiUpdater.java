/*
 * Runs on the UI thread after the cache is cleared. It clears the size text, hides the progress
 * bar and broadcasts an ACTION_PACKAGE_DELETE intent.
 */
package com.caldario.epaper.modules.me.ui;

import android.content.Intent;

class ClearCacheUiUpdater implements Runnable {
    final ClearCacheTask parent;

    ClearCacheUiUpdater(ClearCacheTask clearCacheTask) {
        this.parent = clearCacheTask;
    }

    @Override
    public void run() {
        parent.parent.activity.accountNumberText.setText("");
        parent.parent.activity.hideMiddleProgressBar();
        // Receivers registered for this action string are notified that the cached content was
        // deleted.
        parent.parent.activity.sendBroadcast(new Intent("ACTION_PACKAGE_DELETE"));
    }
}
