package com.caldario.epaper.modules.me.ui;

import android.content.DialogInterface;

/**
 * Cancel on the delete-service dialog: closes it and keeps the service.
 */
class DeleteServiceCancelListener implements DialogInterface.OnClickListener {

    final ServiceDeleteClickListener owner;

    DeleteServiceCancelListener(ServiceDeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
