/*
 * Writes a Bitmap as a JPEG at quality 90 after creating any missing parent directories. Failure
 * is reported as false or null rather than thrown.
 */
package com.caldario.libs.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 图片保存工具。
 */
public class ImageUtils {

	/**
	 * 以 JPEG 保存到 dir 下的 "IMG_<时间>.jpg"，返回路径；失败返回 null。
	 */
	public static String saveBitmapCamera(Bitmap bitmap, String dir) {
		// The name uses a millisecond timestamp, so two saves into one dir in the same millisecond
		// write the same file and the second overwrites the first.
		String path = dir + File.separator + "IMG_" + System.currentTimeMillis() + ".jpg";
		return saveBitmap(bitmap, path) ? path : null;
	}

	/**
	 * 以 JPEG 保存到 path，成功返回 true。
	 */
	public static boolean saveBitmap(Bitmap bitmap, String path) {
		File file = new File(path);
		File parent = file.getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		try {
			OutputStream out = new FileOutputStream(file);
			try {
				// compress returns false when the bitmap could not be written; the finally block
				// closes the stream in both cases.
				return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			CWLog.e("ImageUtils", "保存图片失败:" + e.getMessage());
			return false;
		}
	}
}
