/*
 * Handles taps on the add-book list. Only a row whose adapter item is an EpaperInfo reacts; a null
 * or other item does nothing. The book, the owning AddBookActivity and the book's server id are
 * handed to ActivityNavigator.startCatalog.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.view.View;
import android.widget.AdapterView;

import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.epaper.bean.EpaperInfo;
import com.caldario.epaper.modules.epaper.util.ActivityNavigator;

/**
 * A book row of the add-book list opens its catalogue in add mode (action 1, request code 1).
 */
class BookItemClickListener implements AdapterView.OnItemClickListener {
    final AddBookActivity activity;

    BookItemClickListener(AddBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof EpaperInfo) {
            EpaperInfo book = (EpaperInfo) item;
            // A book without a server passes 0 as its server id instead of reading getId on null.
            ActivityNavigator.startCatalog(StringResourceIds.go_back, activity, book, 1, 1,
                    book.getServer() == null ? 0 : book.getServer().getId());
        }
    }
}
