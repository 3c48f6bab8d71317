/*
 * Dialog button handler that returns the chosen EpaperInfo to whatever started CatalogActivity,
 * then closes the activity.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.caldario.epaper.modules.epaper.bean.EpaperInfo;

class CatalogConfirmListener implements android.content.DialogInterface.OnClickListener {
    final CatalogActivity activity;
    final EpaperInfo info;

    CatalogConfirmListener(CatalogActivity activity, EpaperInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent2 = new Intent();
        intent2.putExtra("INTENT_FLAG_OBJ", info);
        // The book travels under INTENT_FLAG_OBJ beside a CLOSE_ADDBOOKACTIVITY flag of true, for
        // the caller to read from the result.
        intent2.putExtra("CLOSE_ADDBOOKACTIVITY", true);
        // setResult must come before finish so that RESULT_OK and these extras reach the caller.
        activity.setResult(Activity.RESULT_OK, intent2);
        activity.finish();
    }
}
