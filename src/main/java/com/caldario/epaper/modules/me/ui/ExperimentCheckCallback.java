/*
 * Handles the trial-check reply on the buy-service screen. A positive result reloads the service
 * details with 2; any other result shows an error toast and hides the progress bar.
 */
package com.caldario.epaper.modules.me.ui;

import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.me.bean.ExperimentService;
import com.caldario.mobilelib.callback.RequestCallback;

class ExperimentCheckCallback extends RequestCallback {
    
    private final BuyServiceActivity activity;

    ExperimentCheckCallback(BuyServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object obj) {
        ExperimentService service = (ExperimentService) obj;
        // On the positive branch, the progress bar is not hidden here.
        if (service.isResult()) {
            activity.reloadServiceDetails(2);
        } else {
            activity.showToastError(StringResourceIds.experiment_error);
            activity.hideMiddleProgressBar();
        }
    }

    @Override
    public void failed(int requestId, Object obj) {
        // A server failure shows obj's text; a transport failure shows the no-connection message
        // instead.
        activity.showToastError(String.valueOf(obj));
        activity.hideMiddleProgressBar();
    }

    @Override
    public void failed(Object obj) {
        activity.showToastError(StringResourceIds.connect_disable);
        activity.hideMiddleProgressBar();
    }
}
