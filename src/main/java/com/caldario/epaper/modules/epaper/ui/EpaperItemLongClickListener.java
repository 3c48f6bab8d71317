package com.caldario.epaper.modules.epaper.ui;

import android.view.View;
import android.widget.AdapterView;

import com.caldario.epaper.modules.epaper.util.ActivityNavigator;
import com.caldario.epaper.StringResourceIds;

/**
 * Long-click listener for bookcase list items.
 * Enters edit mode when there are multiple books.
 */
class EpaperItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final BookcaseFragment fragment;

    EpaperItemLongClickListener(BookcaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int pos, long id) {
        // Editing needs at least two books; with exactly one, a toast is shown instead.
        if (fragment.bookAdapter.getCount() == 1) {
            fragment.showInfoToast(StringResourceIds.exist_one_book);
        } else {
            ActivityNavigator.startEditBook(
                    StringResourceIds.go_back, fragment.activity, fragment, fragment.bookAdapter.getBooks(), 101);
        }
        // The long press is consumed, so no item click fires on release.
        return true;
    }
}
