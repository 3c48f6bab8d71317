package com.caldario.epaper.modules.msg.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.caldario.epaper.modules.msg.bean.MessageInfo;
import com.caldario.epaper.modules.msg.ui.MyMessageActivity;
import com.caldario.epaper.modules.msg.ui.WorkDetailActivity;
import com.caldario.epaper.modules.msg.ui.WorkMessageActivity;
import com.caldario.mobilelib.activity.IntentHelper;

public class MessageNavigator extends IntentHelper {
    public MessageNavigator() {
    }

    /**
     * Starts MyMessageActivity from an Activity, so no task flag is needed here.
     */
    public static void openMyMessages(Activity contex, int goBackId) {
        Activity activity = contex;
        Intent intent = createIntent(goBackId, contex, MyMessageActivity.class);

        activity.startActivity(intent);
    }

    /**
     * A Context that is not an Activity can only start an activity with FLAG_ACTIVITY_NEW_TASK, so
     * this variant sets it and also clears anything above an existing instance.
     */
    public static void openMyMessageFromContext(Context context, int goBackId) {
        Intent intent = new Intent(context, MyMessageActivity.class);
        intent.putExtra("INTENT_FLAG_SOURCE", true);
        intent.putExtra("GO_BACK_ID", goBackId);
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP
        intent.setFlags(335544320);
        context.startActivity(intent);
    }

    /**
     * The result returns to the caller's onActivityResult under requestCode; extra travels under
     * "INTENT_FLAG_OBJ".
     */
    public static void openWorkMessage(Activity context, int goBackId, MessageInfo extra, int requestCode) {
        Intent intent = createIntent(goBackId, context, WorkMessageActivity.class);
        intent.putExtra("INTENT_FLAG_OBJ", extra);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * workId and workName go in as plain string extras, null included.
     */
    public static void openWorkDetail(Activity context, int goBackId, String workId, String workName) {
        Intent intent = createIntent(goBackId, context, WorkDetailActivity.class);
        intent.putExtra("workId", workId);
        intent.putExtra("workName", workName);
        context.startActivity(intent);

    }

}
