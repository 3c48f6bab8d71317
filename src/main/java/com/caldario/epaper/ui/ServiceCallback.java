/*
 * Callback for MainActivity's service-details request. On success it forces the bookcase fragment
 * at index 1 to reload its books. A coded failure toasts the returned data as text, and a request
 * error always shows the no-connection message whatever the error type.
 */
package com.caldario.epaper.ui;

import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.epaper.ui.BookcaseFragment;
import com.caldario.libs.widget.CWToast;
import com.caldario.mobilelib.callback.RequestCallback;

class ServiceCallback extends RequestCallback {
    final MainActivity activity;

    ServiceCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void failed(int code, Object data) {
        // String.valueOf turns null data into the text "null" rather than throwing.
        CWToast.makeText(activity, String.valueOf(data), 1, true).setToastType(CWToast.TYPE_ERROR).show();
    }

    @Override
    public void failed(Object error) {
        CWToast.makeText(activity, StringResourceIds.connect_disable, 1, true).setToastType(CWToast.TYPE_ERROR).show();
    }

    @Override
    public void success(Object data) {
        ((BookcaseFragment) activity.fragments.get(1)).reloadBooksForced();
    }
}
