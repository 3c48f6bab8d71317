/*
 * Copies the source pixels into an int array and runs three horizontal-then-vertical box-blur
 * passes, switching between two buffers. The result comes back as a new ARGB_8888 bitmap, and a
 * null or recycled source gives null.
 */
package com.caldario.mobilelib.activity;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs a bitmap with three box-blur passes of the given radius (close to a gaussian blur).
 */
public class ImageBlurUtil {

	public static Bitmap blur(Context context, Bitmap source, int radius) {
		if (source == null || source.isRecycled()) {
			return null;
		}
		int w = source.getWidth();
		int h = source.getHeight();
		int[] pixels = new int[w * h];
		source.getPixels(pixels, 0, w, 0, 0, w, h);
		int[] temp = new int[w * h];
		for (int pass = 0; pass < 3; pass++) {
			boxBlur(pixels, temp, w, h, radius, true);
			boxBlur(temp, pixels, w, h, radius, false);
		}
		Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		result.setPixels(pixels, 0, w, 0, 0, w, h);
		return result;
	}

	/**
	 * One pass along rows (horizontal) or columns, averaging 2 * radius + 1 pixels per channel.
	 */
	private static void boxBlur(int[] in, int[] out, int w, int h, int radius, boolean horizontal) {
		int lines = horizontal ? h : w;
		int length = horizontal ? w : h;
		for (int line = 0; line < lines; line++) {
			int a = 0, r = 0, g = 0, b = 0;
			// Seeds the running sum for position 0 with the window from -radius to radius, with
			// edge pixels repeated through clamp.
			for (int i = -radius; i <= radius; i++) {
				int p = in[index(line, clamp(i, length), w, horizontal)];
				a += p >>> 24;
				r += (p >> 16) & 0xff;
				g += (p >> 8) & 0xff;
				b += p & 0xff;
			}
			int div = radius * 2 + 1;
			for (int i = 0; i < length; i++) {
				out[index(line, i, w, horizontal)] = ((a / div) << 24) | ((r / div) << 16)
						| ((g / div) << 8) | (b / div);
				// Slides the window one step: drop the pixel leaving at i - radius and add the one
				// entering at i + radius + 1. With radius 1 and a red row of 10, 20, 30, the sums
				// are 40, 60 and 80, giving 13, 20 and 26.
				int pOut = in[index(line, clamp(i - radius, length), w, horizontal)];
				int pIn = in[index(line, clamp(i + radius + 1, length), w, horizontal)];
				a += (pIn >>> 24) - (pOut >>> 24);
				r += ((pIn >> 16) & 0xff) - ((pOut >> 16) & 0xff);
				g += ((pIn >> 8) & 0xff) - ((pOut >> 8) & 0xff);
				b += (pIn & 0xff) - (pOut & 0xff);
			}
		}
	}

	private static int clamp(int i, int length) {
		return i < 0 ? 0 : (i >= length ? length - 1 : i);
	}

	private static int index(int line, int i, int w, boolean horizontal) {
		return horizontal ? line * w + i : i * w + line;
	}
}
