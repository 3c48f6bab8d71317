package com.caldario.epaper.modules.epaper.ui;

/**
 * Runnable that selects the first item in the bookcase list.
 */
class SelectFirstItemRunnable implements Runnable {
    final EpaperItemSelector selector;

    SelectFirstItemRunnable(EpaperItemSelector selector) {
        this.selector = selector;
    }

    @Override
    public void run() {
        // Touches the ListView, so this must run on the UI thread.
        selector.listener.fragment.bookGallery.setSelection(0);
    }
}
