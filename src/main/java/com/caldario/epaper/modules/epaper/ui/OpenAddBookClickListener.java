/*
 * Opens the add-book screen for a result on every click, with the fragment as receiver and request
 * code 102. Unlike GotoAddBookClickListener, it does not check the tip button text.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.view.View;

import com.caldario.epaper.modules.epaper.util.ActivityNavigator;
import com.caldario.epaper.StringResourceIds;

/**
 * Click listener for the add-book button.
 */
class OpenAddBookClickListener implements View.OnClickListener {
    final BookcaseFragment fragment;

    OpenAddBookClickListener(BookcaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.startAddBookForResult(StringResourceIds.go_back, fragment.activity, fragment, 102);
    }
}
