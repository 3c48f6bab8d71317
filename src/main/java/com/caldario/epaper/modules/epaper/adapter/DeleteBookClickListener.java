/*
 * Confirms before deleting one bookcase book. Each tap builds a new MessageDialog from the tapped
 * view's context, and only its positive button calls the adapter's deleteBook for the book
 * captured at construction.
 */
package com.caldario.epaper.modules.epaper.adapter;

import android.view.View;

import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.epaper.bean.EpaperInfo;
import com.caldario.mobilelib.widget.MessageDialog;

import android.content.DialogInterface;

/** The delete icon of a bookcase book: asks first, then removes the book. */
class DeleteBookClickListener implements View.OnClickListener {
    final BookshelfAdapter adapter;
    final EpaperInfo info;

    DeleteBookClickListener(BookshelfAdapter adapter, EpaperInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        MessageDialog dialog = new MessageDialog(v.getContext());
        dialog.setMessage(v.getContext().getString(StringResourceIds.confirm_delete_book));
        dialog.setPositiveButton(StringResourceIds.sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                // Dismissed first so the dialog is gone before deleteBook changes the bookcase.
                d.dismiss();
                adapter.deleteBook(info);
            }
        });
        // Cancel has no listener, so nothing on that path reaches deleteBook.
        dialog.setNegativeButton(StringResourceIds.str_cancel, null);
        dialog.show();
    }
}
