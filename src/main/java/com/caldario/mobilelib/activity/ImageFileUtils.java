/*
 * Stores and reads bitmaps in the images folder from AppPaths, keyed by the last path segment of a
 * url, and fetches bitmaps from http, https or local paths into memory. saveWatermarked and
 * saveBitmap write there, and isCached and loadLocalBitmap look up the same file name, so a url
 * that is saved and later loaded maps to one file.
 */
package com.caldario.mobilelib.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public abstract class ImageFileUtils {

	public static boolean isCached(String url) {
		boolean isCached = false;
		try {
			String savePath = getFileName(url);
			File file = new File(AppPaths.getImageDir() + savePath);
			isCached = file.exists();
		} catch (Exception localException) {
		}

		return isCached;
	}

	public static String getFileName(String pathandname) {

		int start = pathandname.lastIndexOf("/");

		if (start != -1) {
			return pathandname.substring(start);
		} else {
			return "";
		}
	}

	public static void saveWatermarked(Bitmap image, Bitmap watermark,
			String path) {
		if (null != image) {
			Bitmap watermarked = Bitmap.createBitmap(image.getWidth(),
					image.getHeight(), image.getConfig());
			Canvas canvas = new Canvas(watermarked);
			Paint paint = new Paint();
			// An alpha of 150 out of 255 makes the watermark about 59% opaque; the paint applies
			// only to the watermark, and the base image is drawn unchanged.
			paint.setAlpha(150);
			canvas.drawBitmap(image, new Matrix(), null);
			if (null != watermark) {
				canvas.drawBitmap(watermark, 0, 0, paint);
			}
			saveBitmap(watermarked, path);
		}
	}

	public static void saveBitmap(Bitmap bitmap, String path) {
		if (null != bitmap && !bitmap.isRecycled()) {

			// Only the last segment of path is kept, so the file always lands in the images folder
			// whatever directory path names, and it is JPEG-encoded even if the name says
			// otherwise.
			String fileName = ImageFileUtils.getFileName(path);

			String pathStr = AppPaths.getImageDir() + fileName;

			File file = new File(pathStr);

			try {
				FileOutputStream out = new FileOutputStream(file);

				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

				out.flush();

				out.close();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static Bitmap loadLocalBitmap(String url) {

		Bitmap bitmap = null;

		String fileName = getFileName(url);

		String savePath = AppPaths.getImageDir() + fileName;

		bitmap = downloadBitmap(savePath);

		return bitmap;
	}

	public static Bitmap downloadBitmap(String url) {
		final int IO_BUFFER_SIZE = 1024;

		// Bare file paths become file URLs, so the same URL reading code serves both local and
		// remote sources.
		if (!url.startsWith("http://") && !url.startsWith("https://")) {
			url = "file:///" + url;
		}

		Bitmap bitmap = null;
		InputStream in = null;
		BufferedOutputStream out = null;

		try {
			ByteArrayOutputStream byteArrayOutputStream = null;

			in = new BufferedInputStream(new URL(url).openStream(),
					IO_BUFFER_SIZE);

			byteArrayOutputStream = new ByteArrayOutputStream();

			out = new BufferedOutputStream(byteArrayOutputStream,
					IO_BUFFER_SIZE);

			copyStream(in, out);

			// The buffered stream must be flushed before toByteArray, or its last partial buffer
			// would be missing from the decoded data.
			out.flush();

			final byte[] data = byteArrayOutputStream.toByteArray();

			// The result is null on IOException or when the bytes do not decode as an image.
			bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (out != null) {
					out.close();
				}

				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return bitmap;
	}

	private static void copyStream(InputStream input, OutputStream output)
			throws IOException {
		int read;
		final byte[] buffer = new byte[1024];
		while ((read = input.read(buffer)) != -1) {
			output.write(buffer, 0, read);
		}
	}

	public static long getDirSize(File dir) {
		long size = 0;
		try {
			// listFiles returns null for a non-directory; that and any other exception stop the
			// walk and return the bytes counted so far.
			File[] files = dir.listFiles();

			for (int i = 0; i < files.length; i++) {
				if (files[i].isDirectory()) {
					size += getDirSize(files[i]);
				} else {
					size += files[i].length();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return size;
	}
}
