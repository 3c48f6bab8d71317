/*
 * Handles the result of loading locally stored books for AddBookActivity. On success the loaded
 * list becomes the activity's localBooks and replaces the adapter contents, then
 * loadServiceDetailList runs with the same reload flag. On either failure, a connected device
 * still calls loadServiceDetailList, while an offline one only shows noNetView.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.view.View;

import com.caldario.epaper.modules.epaper.bean.EpaperInfo;
import com.caldario.libs.utils.NetworkUtils;
import com.caldario.mobilelib.callback.RequestCallback;

import java.util.List;

/**
 * Network callback for loading book data in AddBookActivity.
 */
class AddBookLoadCallback extends RequestCallback {
    final AddBookActivity activity;
    /**
     * Passed unchanged to every loadServiceDetailList call.
     */
    final Boolean reload;

    AddBookLoadCallback(AddBookActivity activity, Boolean reload) {
        this.activity = activity;
        this.reload = reload;
    }

    @Override
    public void failed(int errorCode, Object error) {
        if (NetworkUtils.isOnline()) {
            activity.loadServiceDetailList(reload);
        } else {
            activity.noNetView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void failed(Object error) {
        if (NetworkUtils.isOnline()) {
            activity.loadServiceDetailList(reload);
        } else {
            activity.noNetView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void success(Object result) {
        activity.localBooks = (List<EpaperInfo>) result;
        // Clearing first makes a repeated load replace the shown books instead of appending
        // duplicates.
        activity.bookAdapter.clear();
        activity.bookAdapter.addBooks(activity.localBooks);
        activity.loadServiceDetailList(reload);
    }
}
