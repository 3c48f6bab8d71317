/*
 * Receives a book list loaded from the serialized bookcase store and installs it in the bookcase
 * adapter. It then updates the empty state, gallery selection, selected-book panel and cover
 * loading, in that order. Both failure callbacks do nothing.
 */
package com.caldario.epaper.modules.epaper.ui;

import java.util.List;

import com.caldario.epaper.modules.epaper.bean.EpaperInfo;
import com.caldario.mobilelib.callback.RequestCallback;

class BookListCallback extends RequestCallback {

    final BookcaseFragment bookcase;

    BookListCallback(final BookcaseFragment bookcase) {
        this.bookcase = bookcase;
    }

    @Override
    public void success(Object object) {
        // Only the cast to List is checked at runtime; elements that are not EpaperInfo fail
        // later, where they are read.
        List<EpaperInfo> bookList = (List<EpaperInfo>) object;
        bookcase.bookAdapter.setBooks(bookList);
        bookcase.bookAdapter.notifyDataSetChanged();
        bookcase.updateEmptyState(bookcase.bookAdapter.getBooks() == null || bookcase.bookAdapter.getBooks().size() == 0);
        // Moves the gallery back to the first book before the selected-book panel is refreshed
        // from selectedIndex.
        bookcase.bookGallery.setSelection(0);
        bookcase.refreshSelectedBook();
        bookcase.loadCoverImages(bookList);
    }

    @Override
    public void failed(Object object) {
    }

    @Override
    public void failed(int totalPages, Object object) {

    }
}
