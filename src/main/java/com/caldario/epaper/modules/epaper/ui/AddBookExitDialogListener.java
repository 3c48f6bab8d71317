/*
 * Dialog button listener that finishes AddBookActivity whichever button was pressed, since the
 * which argument is ignored.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.content.DialogInterface;

class AddBookExitDialogListener implements DialogInterface.OnClickListener {
   final AddBookActivity activity;

   AddBookExitDialogListener(AddBookActivity activity) {
      this.activity = activity;
   }

   public void onClick(DialogInterface dialog, int which) {
      this.activity.finish();
   }
}
