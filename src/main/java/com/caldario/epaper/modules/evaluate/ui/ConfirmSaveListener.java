/*
 * Positive-button handler for continuing saved work. It folds the stored time into the activity's
 * elapsedTime, then passes the saved list to the callback's success.
 */
package com.caldario.epaper.modules.evaluate.ui;

import android.content.DialogInterface;

import com.caldario.libs.utils.CWSys;
import com.caldario.mobilelib.callback.RequestCallback;

import java.util.ArrayList;

final class ConfirmSaveListener implements DialogInterface.OnClickListener {

    private final BaseSpeechActivity activity;
    private final RequestCallback callback;
    private final ArrayList list;

    ConfirmSaveListener(BaseSpeechActivity baseSpeechActivity, RequestCallback requestCallback, ArrayList arrayList) {
        activity = baseSpeechActivity;
        callback = requestCallback;
        list = arrayList;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 需要累加之前的时间
        activity.elapsedTime += CWSys.getSharedInt(activity.timeKey(), 0);
        // By now elapsedTime includes the stored time, which defaults to 0. For example, 5 counted
        // plus 40 stored gives 45, and the list is passed on unchanged.
        callback.success(list);
    }
}
