// Stand-in for the outside notification helper library (com.notification.util.NotificationUtil):
// show(context, id, icon) posts a plain "new message" notification under id, clear(context, id)
// removes it.
package com.notification.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

public class NotificationUtil {

    public static void show(Context context, int id, int icon) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(icon)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText("您有一条新消息")
                .setAutoCancel(true)
                .build();
        manager.notify(id, notification);
    }

    public static void clear(Context context, int id) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(id);
    }
}
