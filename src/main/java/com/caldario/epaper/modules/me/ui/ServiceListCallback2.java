/*
 * Stores the fetched service details on the buy-service screen and hides the progress bar, then
 * acts on the action code the callback was built with.
 */
package com.caldario.epaper.modules.me.ui;

import android.app.Activity;

import com.caldario.epaper.StringResourceIds;
import com.caldario.mobilelib.callback.RequestCallback;

import java.util.List;

class ServiceListCallback2 extends RequestCallback {

    private final BuyServiceActivity activity;
    private final int action;

    ServiceListCallback2(BuyServiceActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void success(Object obj) {
        activity.details = (List) obj;
        activity.hideMiddleProgressBar();
        // Action 1 lets BuyServiceHandler return the result after 2000 ms. Action 2 shows the
        // trial success message with the service name. Any other value only sets RESULT_OK,
        // without closing the screen.
        switch (action) {
            case 1:
                activity.handler.sendEmptyMessageDelayed(1, 2000);
                break;
            case 2:
                activity.showExperimentSuccess(activity.service.getName());
                break;

            default:
                activity.setResult(Activity.RESULT_OK);
                break;
        }
    }

    @Override
    public void failed(Object obj) {
        activity.hideMiddleProgressBar();
        activity.showToastError(StringResourceIds.quest_err);
    }

    @Override
    public void failed(int requestId, Object obj) {
        activity.hideMiddleProgressBar();
        activity.showToastError(String.valueOf(obj));
    }
}
