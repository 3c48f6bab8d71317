/*
 * Handles a tap on a bookcase item. The book at the tapped position in the adapter becomes the
 * fragment's selectedBook, its catalog opens with the book's server id as service type, and the
 * book moves to the front. Each tap also starts a background thread running EpaperItemSelector.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.view.View;
import android.widget.AdapterView;

import com.caldario.epaper.modules.epaper.bean.EpaperInfo;
import com.caldario.epaper.modules.epaper.util.ActivityNavigator;
import com.caldario.epaper.modules.me.bean.ServiceDetail;
import com.caldario.epaper.StringResourceIds;
import com.caldario.libs.utils.CWLog;

/**
 * Click listener for the epaper bookcase list items.
 * Opens the catalog of the tapped book and moves it to the front.
 */
class EpaperItemClickListener implements AdapterView.OnItemClickListener {
    final BookcaseFragment fragment;

    EpaperItemClickListener(BookcaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        // pos indexes the adapter's book list directly, so it relies on the list matching the
        // displayed order.
        EpaperInfo book = fragment.bookAdapter.getBooks().get(pos);
        // This server id is what startCatalog receives as the service type.
        int serviceType = book.getServer().getId();

        for (ServiceDetail serviceDetail : fragment.app.getServiceDetailList()) {
            if (serviceDetail.getServiceType() == serviceType) {
            }
        }

        CWLog.e("", "");

        if (book != null) {
            fragment.selectedBook = book;
            ActivityNavigator.startCatalog(StringResourceIds.go_back, fragment.activity, fragment.selectedBook, 0, -1, serviceType);
            fragment.moveBookToFront(fragment.selectedBook);
        }
        new Thread(new EpaperItemSelector(this)).start();
    }
}
