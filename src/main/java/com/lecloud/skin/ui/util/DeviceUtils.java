/*
 * Static helpers for the player's status display: battery percentage, the current clock time as
 * HH:mm, and a network value that is 70 on a connected Wi-Fi network and 100 otherwise.
 */
package com.lecloud.skin.ui.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.provider.Settings;

import java.util.Calendar;

public class DeviceUtils {

    public static int getBatteryLevel(Context context) {
        // Registering a null receiver for ACTION_BATTERY_CHANGED returns the last sticky broadcast
        // without keeping a receiver registered.
        Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // Are we charging?
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        // When not charging, level*100/scale gives the percentage, e.g. 45*100/50 = 90.
        boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING;
        //电池充电中直接返回120
        return isCharging?120:intent.getExtras().getInt("level") * 100 / intent.getExtras().getInt("scale");
    }

    public static String getCurrentTime(Context context) {
        Calendar c = Calendar.getInstance();
        int minute = c.get(Calendar.MINUTE);
        int hour = 0;
        // The system TIME_12_24 setting chooses the hour field; a null or any other value falls
        // back to 12-hour.
        String string = Settings.System.getString(context.getContentResolver(), Settings.System.TIME_12_24);

        if(string != null && string.equals("24")){
            hour = c.get(Calendar.HOUR_OF_DAY);
        }else {
            // HOUR runs 0–11, so 12 o'clock shows as 00. With zero padding, 9:05 becomes "09:05".
            hour = c.get(Calendar.HOUR);
        }
        return String.format("%02d", hour) + ":" + String.format("%02d", minute);
    }

    public static int getNetworkQuality(Context context) {
        ConnectivityManager connec =  (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(connec==null){
            return 100;
        }
        // A null service or null array also yields 100.
        NetworkInfo[] networkInfos = connec.getAllNetworkInfo();
        if(networkInfos==null){
            return 100;
        }
        for (int i = 0; i < networkInfos.length; i++) {
            // Matches by the type name "WIFI" and returns 70 on the first connected match.
            if (networkInfos[i].getTypeName().equals("WIFI") && networkInfos[i].isConnected()) {
                //当前使用wifi
                return 70;
            }
        }

        return 100;
    }
}
