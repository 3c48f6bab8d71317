/*
 * Receives the service price list, hides the progress bar, stores the list on the activity and in
 * preferences, then asks the activity to load its paper list.
 */
package com.caldario.epaper.modules.me.ui;

import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.util.PreferenceStore;
import com.caldario.mobilelib.callback.RequestCallback;

import java.io.Serializable;
import java.util.List;

class ServicePriceCallback extends RequestCallback {

    final BuyServiceActivity activity;

    ServicePriceCallback(BuyServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void failed(int errCode, Object errMsg) {
        activity.hideMiddleProgressBar();
        activity.showToastError(String.valueOf(errMsg));
    }

    @Override
    public void failed(Object errMsg) {
        activity.hideMiddleProgressBar();
        activity.showToastError(StringResourceIds.quest_err);
    }

    @Override
    public void success(Object data) {
        activity.hideMiddleProgressBar();
        List priceList = (List) data;
        activity.priceList = priceList;
        PreferenceStore sp = PreferenceStore.getInstance();
        // There is no separator before the service type, so type 3 gives
        // "SHARE_KEY_SERVICE_PRICE_LIST3".
        String shareKey = "SHARE_KEY_SERVICE_PRICE_LIST" + activity.serviceType;
        sp.saveSerializable(shareKey, (Serializable) priceList);
        // Runs only after the prices are stored, so the paper step sees activity.priceList already
        // set.
        activity.cacheNewspaperList();
    }
}
