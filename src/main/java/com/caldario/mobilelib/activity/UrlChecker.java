/*
 * Matches trimmed text against Android's web URL pattern; null gives false.
 */
package com.caldario.mobilelib.activity;

import android.util.Patterns;

public class UrlChecker {

	public static boolean isUrl(String text) {
		return text != null && Patterns.WEB_URL.matcher(text.trim()).matches();
	}
}
