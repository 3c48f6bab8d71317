package com.caldario.epaper.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date parsing helpers.
 */
public class DateUtils {
    /**
     * Parses text with the given pattern, e.g. "yyyy-MM-dd HH:mm:ss"; null when it does not match.
     */
    public static Date parseDate(String pattern, String text) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
