package com.caldario.mobilelib.activity;

/**
 * Writes a question number in Chinese numerals, e.g. 3 -> "三", 12 -> "十二", 40 -> "四十".
 */
public class NumberFormatter {

	private static final String[] DIGITS = { "零", "一", "二", "三", "四", "五", "六", "七", "八", "九" };

	public static String format(int number) {
		if (number < 10) {
			return DIGITS[number];
		}
		if (number < 100) {
			int tens = number / 10;
			int ones = number % 10;
			return (tens == 1 ? "" : DIGITS[tens]) + "十" + (ones == 0 ? "" : DIGITS[ones]);
		}
		return String.valueOf(number);
	}
}
