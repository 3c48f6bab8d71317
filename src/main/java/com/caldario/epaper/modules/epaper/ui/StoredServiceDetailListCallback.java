/*
 * Loads stored service details into AddBookActivity's dialog adapter. Then, whether the load
 * succeeded or failed, it calls fetchServiceDetails with the flag it was given.
 */
package com.caldario.epaper.modules.epaper.ui;

import com.caldario.mobilelib.callback.RequestCallback;

import java.util.List;

class StoredServiceDetailListCallback extends RequestCallback {
    private final AddBookActivity activity;
    private final Boolean flag;
    StoredServiceDetailListCallback(AddBookActivity activity, Boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public void success(Object data) {
        activity.serviceDetails = (List) data;
        // A null result still overwrites serviceDetails with null, but it leaves the adapter's old
        // entries in place.
        if (activity.serviceDetails != null) {
            activity.dialogAdapter.clear();
            activity.dialogAdapter.addAll(activity.serviceDetails);
        }
        activity.fetchServiceDetails(flag);
    }

    @Override
    public void failed(int errorCode, Object data) {
        activity.fetchServiceDetails(flag);
    }

    @Override
    public void failed(Object data) {
        activity.fetchServiceDetails(flag);
    }
}
