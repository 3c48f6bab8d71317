/*
 * Handles the reply to a paged book request for AddBookActivity. On success it appends the
 * returned products and updates the empty state only while refreshing. Every success and failure
 * path shown then hides the progress spinner and schedules the delayed check. Only the coded
 * failure also shows the error text as a toast.
 */
package com.caldario.epaper.modules.epaper.ui;

import com.caldario.epaper.modules.epaper.bean.BasePaging;
import com.caldario.epaper.modules.epaper.bean.EpaperInfo;
import com.caldario.mobilelib.callback.RequestCallback;

import java.util.ArrayList;

class AddBookCallback extends RequestCallback {
    final AddBookActivity activity;

    AddBookCallback(AddBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void failed(int erroCode, Object object) {
        activity.hideCricleProgress();
        activity.showToastError(String.valueOf(object));
        activity.postDelayedCheck();
    }

    @Override
    public void failed(Object object) {
        activity.hideCricleProgress();
        activity.postDelayedCheck();
    }

    @Override
    public void success(Object object) {
        BasePaging paging = (BasePaging) object;
        // Unchecked cast: the paging product must be an ArrayList of EpaperInfo, and it must not
        // be null, because its size is read below.
        ArrayList<EpaperInfo> temp = (ArrayList<EpaperInfo>) paging.getProduct();
        activity.appendBooks(temp);

        if (temp.size() == 0 && !activity.isRefresh) {
        }

        if (activity.isRefresh) {
            activity.updateEmptyState(temp);
        }
        activity.hideCricleProgress();
        activity.postDelayedCheck();
        activity.checkFirstShowTip();
    }
}
