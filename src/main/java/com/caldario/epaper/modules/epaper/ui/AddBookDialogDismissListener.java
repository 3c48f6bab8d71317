/*
 * Click listener that only dismisses the Dialog it was built with; the stored AddBookActivity is
 * kept but not read here.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.app.Dialog;
import android.view.View;

class AddBookDialogDismissListener implements View.OnClickListener {
   final AddBookActivity activity;
   final Dialog dialog;

   AddBookDialogDismissListener(AddBookActivity activity, Dialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   public void onClick(View view) {
      this.dialog.dismiss();
   }
}
