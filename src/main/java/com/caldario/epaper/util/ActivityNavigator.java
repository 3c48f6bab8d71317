package com.caldario.epaper.util;

import android.app.Activity;
import android.content.Intent;

import com.caldario.epaper.ui.DialogActivity;
import com.caldario.epaper.ui.MainActivity;
import com.caldario.epaper.ui.RegisterActivity;
import com.caldario.mobilelib.activity.IntentHelper;

public class ActivityNavigator extends IntentHelper {
    /**
     * The arguments cross over: data is stored under INTENT_FLAG_SMS and data2 under
     * INTENT_FLAG_STR. There is no isFinishing check here.
     */
    public static void startRegisterActivity(int id, Activity activity, String data, String data2) {
        Intent intent = createIntent(id, activity, RegisterActivity.class);
        intent.putExtra("INTENT_FLAG_STR", data2);
        intent.putExtra("INTENT_FLAG_SMS", data);
        activity.startActivity(intent);
    }

    public static void startMainActivity(int id, Activity activity) {
        // Nothing is started from an activity that is already finishing. The activity must not be
        // null.
        if (!activity.isFinishing()) {
            activity.startActivity(createIntent(id, activity, MainActivity.class));
        }
    }

    public static void startDialogActivity(Activity act) {
        if (act != null && !act.isFinishing()) {
            // Always passes 0 as the intent id. A null activity is ignored.
            act.startActivity(createIntent(0, act, DialogActivity.class));
        }
    }
}
