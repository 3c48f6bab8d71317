/*
 * Static connectivity checks that ask ConnectivityManager and turn every failure into false
 * instead of throwing to the caller.
 */
package com.lecloud.skin.ui.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

@TargetApi(9)
public class NetworkUtils {

    public static String wifiInterface="wlan0";
    public static String ethernetInterface="eth0";

    /**
     * Any exception, a missing manager or no active network all give false.
     */
    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null)
                return false;
            // Only the active network counts; any other networks on the device are not checked.
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            if (info != null && info.isAvailable()) {
                return true;
            }
        } catch (Exception e) {

        }
        return false;

    }

    /**
     * Checks only the TYPE_WIFI network; any exception gives false.
     */
    public static boolean isWifiConnected(Context context){
        try {
            // A null manager throws on the next line, and the catch turns that into false.
            ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiNetInfo= manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifiNetInfo != null) {
                // A present Wi-Fi entry returns its connected state; a null entry falls through to
                // false.
                return wifiNetInfo.isConnected();
            }
        }catch (Exception e){
            return false;
        }
        return false;
    }


}
