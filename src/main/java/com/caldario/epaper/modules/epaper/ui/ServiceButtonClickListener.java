/*
 * Repeat-guarded click handler. When a book is selected, it opens that book's catalog with the
 * book's server id as service type and moves the book to the front of the bookcase. These are the
 * same steps as EpaperItemClickListener, without the position lookup.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.view.View;

import com.caldario.epaper.modules.epaper.util.ActivityNavigator;
import com.caldario.epaper.modules.me.bean.ServiceDetail;
import com.caldario.epaper.StringResourceIds;
import com.caldario.mobilelib.listener.ClickListener;

/**
 * Opens the catalog of the selected book.
 */
class ServiceButtonClickListener extends ClickListener {
    final BookcaseFragment fragment;

    ServiceButtonClickListener(BookcaseFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void avertRepeatOnClick(View view) {
        // With no selectedBook, the click does nothing.
        if (fragment.selectedBook != null) {
            int serviceType = fragment.selectedBook.getServer().getId();

            for (ServiceDetail serviceDetail : fragment.app.getServiceDetailList()) {
                if (serviceDetail.getServiceType() == serviceType) {
                }
            }

            ActivityNavigator.startCatalog(StringResourceIds.go_back, fragment.activity, fragment.selectedBook, 0, -1, serviceType);
            fragment.moveBookToFront(fragment.selectedBook);
        }
    }
}
