package com.caldario.epaper.modules.epaper.ui;

import android.view.View;

import com.caldario.epaper.modules.epaper.util.ActivityNavigator;
import com.caldario.epaper.StringResourceIds;

/**
 * Click listener for the tip button that opens the add-book screen when the text is the add-book prompt.
 */
class GotoAddBookClickListener implements View.OnClickListener {
    final BookcaseFragment fragment;

    GotoAddBookClickListener(BookcaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The button's label decides its action: only when it reads the add-book prompt does a tap
        // open the screen; other labels do nothing.
        if (fragment.activity.getString(StringResourceIds.goto_add_book).equals(fragment.tipButton.getText().toString())) {
            ActivityNavigator.startAddBookForResult(StringResourceIds.go_back, fragment.activity, fragment, 102);
        }
    }
}
