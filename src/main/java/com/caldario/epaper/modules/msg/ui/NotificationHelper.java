/*
 * Posts a status bar notification with the app name as its title and the message content as its
 * text. Tapping it opens MyMessageActivity and dismisses the notification. It also sets a sound, a
 * vibration pattern and ticker text.
 */
package com.caldario.epaper.modules.msg.ui;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.caldario.epaper.DotDrawableResources;
import com.caldario.epaper.StringResourceIds;

@TargetApi(16)
public class NotificationHelper {
   public static void showNotification(Context context, String content, String title, String content2, long id) {
      NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
      String appName = context.getResources().getString(StringResourceIds.app_name);

      // Null or empty content is replaced by a fixed default message, which also becomes the
      // ticker text.
      if (content == null || content.equals("")) {
          content = "亲，您收到一条新消息哦";
      }

      Intent intent = new Intent(context, MyMessageActivity.class);
       PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,intent, 0);
      NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

      builder.setContentIntent(pendingIntent);


      builder.setAutoCancel(true) .setSmallIcon(DotDrawableResources.ic_launcher) .setContentTitle(appName) ;
      builder.setContentText(content);

      builder.build();
      Notification notification = builder.build();
      notification.sound = Uri.parse("content://settings/system/notification_sound");
      // Android vibration pattern: wait 0 ms, vibrate 100 ms, pause 200 ms, vibrate 300 ms.
      long[] pattern = {0, 100, 200, 300};
    notification.vibrate = pattern;
    notification.audioStreamType = -1;
    notification.icon = DotDrawableResources.ic_launcher;
    notification.tickerText = content;
    notification.flags = Notification.FLAG_AUTO_CANCEL;
      // The long id is narrowed to int, so only its low 32 bits count, and posting again with the
      // same value replaces the earlier notification.
      notificationManager.notify((int) id, notification);
   }

}
