/*
 * Formats seconds as a clock duration and epoch milliseconds as a date-time string. Both use the
 * default locale.
 */
package com.lecloud.skin.ui.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

public class TimeUtils {

    private static StringBuilder builder;
    private static Formatter formatter;

    /** Init it to handle calls statically */
    private static void ensureInitialized(){
        // Created once, on first use. The Formatter writes into this shared builder, and the
        // builder is cleared before each format.
        if(builder==null){
            builder = new StringBuilder();
            formatter = new Formatter(builder, Locale.getDefault());
        }
    }


    /**
     * Takes whole seconds. 3725 gives "1:02:05", and 125 gives "02:05" because the hour appears
     * only when it is above zero.
     */
    public static String formatDuration(int duration){
        ensureInitialized();
        int seconds = duration%60;
        int minutes = (duration/60)%60;
        int hours = duration/3600;
        builder.setLength(0);
        String s;
        if(hours>0) {
            s = formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        }else{
            s = formatter.format("%02d:%02d", minutes, seconds).toString();
        }
        return s;
    }


    public static String formatTimestamp(long timestamp){
        // Uses the default time zone, with no year; 24-hour HH.
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm:ss");
        return format.format(new Date(timestamp));
    }
}
