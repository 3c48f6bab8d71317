/*
 * Dialog button handler. It returns the chosen EpaperInfo to CatalogActivity's caller as an OK
 * result, with CLOSE_ADDBOOKACTIVITY set to false, then finishes the activity.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.caldario.epaper.modules.epaper.bean.EpaperInfo;

class ConfirmAddBookListener implements DialogInterface.OnClickListener {
  final CatalogActivity activity;
  final EpaperInfo info;

  ConfirmAddBookListener(CatalogActivity activity, EpaperInfo info) {
    this.activity = activity;
    this.info = info;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    Intent intent = new Intent();
    intent.putExtra("INTENT_FLAG_OBJ", info);
    intent.putExtra("CLOSE_ADDBOOKACTIVITY", false);
    // The result must be set before finish for the caller to receive this intent.
    activity.setResult(Activity.RESULT_OK, intent);
    activity.finish();
  }

}
