/*
 * Converts between date text and epoch milliseconds, and formats seconds as minutes and seconds.
 * Each call creates a new SimpleDateFormat with the China locale and the default time zone.
 */
package com.caldario.libs.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期、时长格式化。
 */
public class DateFormat {

	/**
	 * "yyyy-MM-dd HH:mm:ss" 转为毫秒，无法解析时返回 0。
	 */
	public static long convertTime(String time) {
		try {
			// A null time throws NullPointerException here, which the ParseException catch does
			// not handle.
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
		} catch (ParseException e) {
			CWLog.e("DateFormat", "convertTime:" + time);
			return 0;
		}
	}

	/**
	 * 毫秒转为 "yyyy-MM-dd HH:mm"。
	 */
	public static String getDateString(long time) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
	}

	/**
	 * 秒数转为 "mm:ss"。
	 */
	public static String showTime(long seconds) {
		// Minutes are not capped at 59: 3725 seconds gives "62:05".
		return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
	}
}
