/*
 * Passes a non-null services list to ServicesActivity.showServices; both failure overloads and a
 * null result do nothing.
 */
package com.caldario.epaper.modules.me.ui;

import java.util.List;

class ServicesListCallback extends com.caldario.mobilelib.callback.RequestCallback {
    final ServicesActivity activity;

    ServicesListCallback(ServicesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void failed(int i, Object obj) {
    }

    @Override
    public void failed(Object obj) {
    }

    @Override
    public void success(Object obj) {
        if (obj != null) {
            // The result is assumed to be a List; its element type is not checked here.
            List list = (List) obj;
            activity.showServices(list);
        }
    }
}
