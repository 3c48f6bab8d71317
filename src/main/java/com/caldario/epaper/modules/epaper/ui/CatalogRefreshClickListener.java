/*
 * Click handler that adds the book to the bookcase when NetworkUtils reports the device online.
 * Offline, it shows the activity's add-error dialog and makes no request.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.view.View;

import com.caldario.libs.utils.NetworkUtils;

class CatalogRefreshClickListener implements View.OnClickListener {
    final CatalogActivity activity;

    CatalogRefreshClickListener(CatalogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.isOnline()) {
            activity.addBookToBookcase();
        } else {
            activity.showAddErrorDialog();
        }
    }
}
