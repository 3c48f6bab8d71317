/*
 * Runs on the UI thread after CacheSizeCalculator, and writes the activity's progressValue, passed
 * through String.format, into accountNumberText.
 */
package com.caldario.epaper.modules.me.ui;

class CacheSizeUpdater implements Runnable {
    final CacheSizeCalculator parent;

    CacheSizeUpdater(CacheSizeCalculator calculator) {
        this.parent = calculator;
    }

    @Override
    public void run() {
        String formatted = String.format("", new Object[]{Float.valueOf(parent.activity.progressValue)});
        parent.activity.accountNumberText.setText(formatted + "");
    }
}
