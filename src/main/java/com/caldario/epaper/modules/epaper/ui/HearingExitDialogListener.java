/*
 * Dialog button listener that dismisses the dialog and then finishes TheHearingActivity, whichever
 * button was pressed.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.content.DialogInterface;

class HearingExitDialogListener implements DialogInterface.OnClickListener {
   final TheHearingActivity activity;

   HearingExitDialogListener(TheHearingActivity p_owner) {
      this.activity = p_owner;
   }

   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
      this.activity.finish();
   }
}
