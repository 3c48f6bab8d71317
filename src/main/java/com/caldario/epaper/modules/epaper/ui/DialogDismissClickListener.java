/*
 * View click listener that only dismisses the dialog it was built with; onClick never uses the
 * fragment reference.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.app.Dialog;
import android.view.View;

/**
 * Click listener that dismisses a dialog.
 */
class DialogDismissClickListener implements View.OnClickListener {
    final BookcaseFragment fragment;
    final Dialog dialog;

    DialogDismissClickListener(BookcaseFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
