/*
 * Opens the app's register, main and dialog screens from a given Activity, building each Intent
 * with the inherited createIntent and starting it on that activity. The register screen also
 * carries two string extras under fixed keys.
 */
package com.caldario.epaper.util;

import android.app.Activity;
import android.content.Intent;

import com.caldario.epaper.ui.DialogActivity;
import com.caldario.epaper.ui.MainActivity;
import com.caldario.epaper.ui.RegisterActivity;
import com.caldario.mobilelib.activity.IntentHelper;

public class ActivityNavigator extends IntentHelper {
    /**
     * data (the phone number) goes under INTENT_FLAG_STR and data2 (the SMS code) under
     * INTENT_FLAG_SMS. There is no isFinishing check here.
     */
    public static void startRegisterActivity(int id, Activity activity, String data, String data2) {
        Intent intent = createIntent(id, activity, RegisterActivity.class);
        intent.putExtra("INTENT_FLAG_STR", data);
        intent.putExtra("INTENT_FLAG_SMS", data2);
        activity.startActivity(intent);
    }

    /**
     * A null activity throws here, since isFinishing is called on it without a check.
     */
    public static void startMainActivity(int id, Activity activity) {
        if (!activity.isFinishing()) {
            activity.startActivity(createIntent(id, activity, MainActivity.class));
        }
    }

    public static void startDialogActivity(Activity act) {
        // Does nothing, with no sign to the caller, when the activity is null or already
        // finishing.
        if (act != null && !act.isFinishing()) {
            act.startActivity(createIntent(0, act, DialogActivity.class));
        }
    }
}
