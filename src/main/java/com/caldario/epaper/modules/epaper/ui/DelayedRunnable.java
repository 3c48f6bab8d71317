package com.caldario.epaper.modules.epaper.ui;

/**
 * Runs shortly after a request answered with nothing to list: ends the pull-to-refresh states.
 */
class DelayedRunnable implements Runnable {
    final AddBookActivity activity;

    DelayedRunnable(AddBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshView.onHeaderRefreshComplete();
        activity.refreshView.onFooterRefreshComplete();
    }
}
