package com.caldario.epaper.modules.epaper.ui;

import android.view.View;

import com.caldario.libs.utils.NetworkUtils;
import com.caldario.libs.widget.CWToast;
import com.caldario.epaper.StringResourceIds;

/**
 * Click listener for the "Retry" button on the no-network view.
 * Refreshes the book list when online.
 */
class RetryClickListener implements View.OnClickListener {
    final BookcaseFragment fragment;

    RetryClickListener(BookcaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Offline taps only show a toast and leave the no-network view up. Online, the sync starts
        // before the view is hidden.
        if (NetworkUtils.isOnline()) {
            fragment.syncBookList();
            fragment.noNetView.setVisibility(View.GONE);
        } else {
            CWToast.makeText(fragment.activity, StringResourceIds.connect_disable,
                    1, true).setToastType(CWToast.TYPE_ERROR).show();
        }
    }
}
