package com.caldario.mobilepay.util;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.InputStream;
import java.math.BigDecimal;

public class PayUtil {

	/**
	 * Loads a picture packed on the class path beside clazz (e.g. "/images_mobilepay/x.png"); null
	 * when it is missing.
	 */
	public static Drawable getDrawableFromJar(String path, Class<?> clazz) {
		InputStream in = clazz.getResourceAsStream(path);
		if (in == null) {
			return null;
		}
		try {
			return BitmapDrawable.createFromStream(in, path);
		} finally {
			try {
				in.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The amount with exactly digits decimals, rounded half up, e.g. (3.456, 2) gives "3.46".
	 */
	public static String radixPoint(double value, int digits) {
		return new BigDecimal(String.valueOf(value)).setScale(digits, BigDecimal.ROUND_HALF_UP).toPlainString();
	}
}
