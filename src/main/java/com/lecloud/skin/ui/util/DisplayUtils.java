/*
 * Screen-size queries, left and right edge zones used for touch gestures, the current
 * configuration orientation, and a fullscreen toggle for an activity window. Every size method
 * casts the context to Activity, so passing any other Context throws ClassCastException.
 */
package com.lecloud.skin.ui.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class DisplayUtils {
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        // Reads the current default display metrics, so width and height swap when the screen
        // rotates.
        WindowManager wm = ((Activity) context).getWindowManager();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = ((Activity) context).getWindowManager();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        return dm.heightPixels;
    }

    public static boolean isInRightArea(Context context, int x) {
        // The right quarter of the screen width, e.g. a width of 1080 gives x > 810.
        return x>getScreenWidth(context)*3/4;
    }

    public static boolean isInLeftArea(Context context, int x) {
        // The left quarter of the screen width, e.g. a width of 1080 gives x < 270.
        return x<getScreenWidth(context)*1/4;
    }

    /**
     * 当前方向，横向还是竖向
     */
    public static int getOrientation(Context context) {
        // Returns a Configuration value such as ORIENTATION_PORTRAIT or ORIENTATION_LANDSCAPE.
        return context.getResources().getConfiguration().orientation;
    }


    public static void setFullscreen(Activity activity, boolean fullscreen) {
        if (fullscreen) {
            // FLAG_FULLSCREEN is set through the attributes, while FLAG_LAYOUT_NO_LIMITS uses
            // addFlags. The else branch reverses both.
            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            activity.getWindow().setAttributes(attrs);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().setAttributes(attrs);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }
}
