package com.caldario.epaper.modules.msg.navigation;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatter {
    public DateFormatter() {
    }

    /**
     * Formats epoch milliseconds in the device's default time zone; returns null if formatting
     * throws.
     */
    public static String formatTime(long time) {
        String result = null;

        try {
            Date date = new Date(time);
            result = (new SimpleDateFormat("yyyy年MM月dd日 HH:mm")).format(date);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
