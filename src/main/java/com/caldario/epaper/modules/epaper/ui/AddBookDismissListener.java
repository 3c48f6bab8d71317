/*
 * Dialog dismiss listener that sets the activity's isShowSuccessTip flag to true each time the
 * dialog it is attached to closes.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.content.DialogInterface;

class AddBookDismissListener implements DialogInterface.OnDismissListener {
   final AddBookActivity activity;

   AddBookDismissListener(AddBookActivity activity) {
      this.activity = activity;
   }

   public void onDismiss(DialogInterface dialog) {
      this.activity.isShowSuccessTip = true;
   }
}
