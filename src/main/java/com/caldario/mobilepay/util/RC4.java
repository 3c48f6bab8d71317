/*
 * Single static helper. It builds a 256-entry permutation from the key, XORs each UTF-8 byte of
 * the data with the keystream drawn from that table, and hex-encodes the output at two characters
 * per byte.
 */
package com.caldario.mobilepay.util;

import java.io.UnsupportedEncodingException;

public class RC4 {

	/**
	 * RC4-encrypts the UTF-8 bytes of data with key and returns them as lower-case hex.
	 */
	public static String encry_RC4_string(String data, String key) {
		if (data == null || key == null) {
			return null;
		}
		try {
			byte[] input = data.getBytes("UTF-8");
			byte[] keyBytes = key.getBytes("UTF-8");
			int[] s = new int[256];
			for (int i = 0; i < 256; i++) {
				s[i] = i;
			}
			// Skipped for an empty key, which would otherwise divide by zero in i %
			// keyBytes.length; the table then stays unshuffled.
			if (keyBytes.length > 0) {
				for (int i = 0, j = 0; i < 256; i++) {
					j = (j + s[i] + (keyBytes[i % keyBytes.length] & 0xff)) & 0xff;
					int t = s[i];
					s[i] = s[j];
					s[j] = t;
				}
			}
			StringBuilder hex = new StringBuilder();
			for (int n = 0, i = 0, j = 0; n < input.length; n++) {
				i = (i + 1) & 0xff;
				j = (j + s[i]) & 0xff;
				int t = s[i];
				s[i] = s[j];
				s[j] = t;
				int b = (input[n] ^ s[(s[i] + s[j]) & 0xff]) & 0xff;
				// OR-ing with 0x100 forces three hex digits, so dropping the first keeps a leading
				// zero: 0x0a becomes 10a, then 0a.
				hex.append(Integer.toHexString(0x100 | b).substring(1));
			}
			return hex.toString();
		} catch (UnsupportedEncodingException e) {
			return null;
		}
	}
}
