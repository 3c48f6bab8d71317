package com.caldario.epaper.modules.epaper.ui;

/**
 * After a book was moved to the front of the shelf, selects the first gallery item on the UI
 * thread.
 */
class EpaperItemSelector implements Runnable {
    final EpaperItemClickListener listener;

    EpaperItemSelector(EpaperItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.fragment.activity != null) {
            listener.fragment.activity.runOnUiThread(new SelectFirstItemRunnable(this));
        }
    }
}
