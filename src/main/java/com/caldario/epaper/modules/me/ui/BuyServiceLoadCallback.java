/*
 * Handles the paper list for the buy-service screen. On success it labels each paper with the
 * current service's name, shows the list, caches it and shows the count. A coded failure starts
 * the price load instead.
 */
package com.caldario.epaper.modules.me.ui;

import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.epaper.adapter.BookAdapter;
import com.caldario.epaper.modules.epaper.bean.BasePaging;
import com.caldario.epaper.modules.epaper.bean.EpaperInfo;
import com.caldario.epaper.util.PreferenceStore;
import com.caldario.mobilelib.callback.RequestCallback;

import java.io.Serializable;
import java.util.List;

class BuyServiceLoadCallback extends RequestCallback {

    final BuyServiceActivity activity;

    BuyServiceLoadCallback(BuyServiceActivity activity) {
        this.activity = activity;
    }

    /**
     * A coded failure still moves on to loading prices, so the screen continues without a paper
     * list; the uncoded failure below does nothing.
     */
    @Override
    public void failed(int errId, Object errMsg) {
        activity.loadPriceInfo();
    }

    @Override
    public void failed(Object error) {
    }

    @Override
    public void success(Object data) {
        BasePaging pageData = (BasePaging) data;
        // Each paper gets its own new Server object that carries only the name of
        // activity.service.
        List<EpaperInfo> epaperList = (List<EpaperInfo>) pageData.getPageList();
        for (EpaperInfo ei : epaperList) {
            EpaperInfo.Server server = new EpaperInfo.Server();
            server.setName(activity.service.getName());
            ei.setServer(server);
        }

        BookAdapter bookAdapter = new BookAdapter(activity, 0, epaperList, false);
        activity.bookList.setAdapter(bookAdapter);
        // The cache key ends with the service type, so type 2 is stored under
        // "SHARE_KEY_NEWSPAPER_LIST_2". The cast needs the list from getPageList to be
        // Serializable, or it throws ClassCastException.
        PreferenceStore.getInstance().saveSerializable("SHARE_KEY_NEWSPAPER_LIST_" + activity.serviceType,
                (Serializable) epaperList);

        activity.sumText.setHint(activity.getString(StringResourceIds.buy_service_sum, epaperList.size()));
    }
}
