/*
 * Handles a service refresh request: success reloads the services and updates the empty view, and
 * every outcome hides the progress bar.
 */
package com.caldario.epaper.modules.me.ui;

import android.view.View;

import com.caldario.mobilelib.callback.RequestCallback;

class ServiceRefreshCallback extends RequestCallback {

    final MyServicesActivity activity;

    ServiceRefreshCallback(MyServicesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void failed(int responseCode, Object data) {
        activity.hideMiddleProgressBar();
    }

    @Override
    public void failed(Object data) {
        activity.hideMiddleProgressBar();
    }

    @Override
    public void success(Object data) {
        activity.loadServices();
        // The empty view follows the adapter count as it stands right after loadServices returns.
        activity.emptyView.setVisibility(activity.adapter.getItemCount() <= 0 ? View.VISIBLE : View.GONE);
        activity.hideMiddleProgressBar();
    }
}
