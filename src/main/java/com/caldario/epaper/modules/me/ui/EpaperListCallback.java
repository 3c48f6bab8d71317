/*
 * Fills the buy-service screen's book list from a fetched list and shows the book count in the sum
 * hint. An empty reply or a server failure asks the activity to load the list again with the same
 * type.
 */
package com.caldario.epaper.modules.me.ui;

import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.epaper.adapter.BookAdapter;
import com.caldario.mobilelib.callback.RequestCallback;

import java.util.List;

class EpaperListCallback extends RequestCallback {

    private final BuyServiceActivity activity;
    private final int type;

    EpaperListCallback(BuyServiceActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void success(Object obj) {
        List<com.caldario.epaper.modules.epaper.bean.EpaperInfo> books = (List<com.caldario.epaper.modules.epaper.bean.EpaperInfo>) obj;
        // A null or empty list is treated as a server failure, so it takes the same reload path
        // through loadBookList(type).
        if (books == null || books.isEmpty()) {
            this.failed(0, null);
            return;
        }

        activity.sumText.setHint(activity.getString(StringResourceIds.buy_service_sum, books.size()));

        BookAdapter bookAdapter = new BookAdapter(activity, 0, books, false);
        activity.bookList.setAdapter(bookAdapter);
    }

    @Override
    public void failed(int requestId, Object obj) {
        activity.loadBookList(type);
    }

    /**
     * Transport failures are ignored here, so no reload is attempted.
     */
    @Override
    public void failed(Object obj) {

    }
}
