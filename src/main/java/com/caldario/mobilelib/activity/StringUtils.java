package com.caldario.mobilelib.activity;

public class StringUtils {

	/**
	 * True for null, empty or only whitespace.
	 */
	public static boolean isBlank(String str) {
		return str == null || str.trim().length() == 0;
	}
}
