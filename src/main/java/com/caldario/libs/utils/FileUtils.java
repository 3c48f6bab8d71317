/*
 * Static file helpers. They append a timestamped line to log.txt in the directory set by
 * setLogPath, copy a file, delete a file or a whole tree, and write a string as UTF-8. copyFile
 * and save first create any missing parent directories, and both overwrite an existing target.
 * appendLog is package-private and is reached from CWLog.eOut.
 */
package com.caldario.libs.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 文件工具：复制、删除、保存文本和日志文件。
 */
public class FileUtils {

	private static final String LOG_FILE = "log.txt";
	private static String logPath;

	public static void setLogPath(String path) {
		logPath = path;
	}

	/**
	 * 追加一行到日志文件；没有设置日志目录时不写。
	 */
	static void appendLog(String line) {
		if (logPath == null) {
			return;
		}
		try {
			// true opens the file in append mode; nothing here creates logPath, so a missing
			// directory gives an IOException that is printed and swallowed.
			FileWriter writer = new FileWriter(new File(logPath, LOG_FILE), true);
			try {
				String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
				writer.write(time + " " + line + "\n");
			} finally {
				writer.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void copyFile(String srcPath, String destPath) throws IOException {
		File dest = new File(destPath);
		File parent = dest.getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		InputStream in = new FileInputStream(srcPath);
		try {
			OutputStream out = new FileOutputStream(dest);
			try {
				byte[] buffer = new byte[8 * 1024];
				int len;
				// The loop ends when read returns -1 at end of stream; it also stops on 0, which a
				// file stream returns only for an empty buffer.
				while ((len = in.read(buffer)) > 0) {
					out.write(buffer, 0, len);
				}
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
	}

	/**
	 * 删除文件或目录（递归）。
	 */
	public static void delete(String path) {
		if (path == null) {
			return;
		}
		delete(new File(path));
	}

	private static void delete(File file) {
		// listFiles is null for a plain file or a missing path, which ends the recursion; children
		// go first because File.delete fails on a non-empty directory.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		// The result is ignored, so a path that cannot be deleted is left in place without notice.
		file.delete();
	}

	/**
	 * 以 UTF-8 保存文本，覆盖原文件。
	 */
	public static void save(String content, String path) throws IOException {
		File file = new File(path);
		File parent = file.getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		OutputStream out = new FileOutputStream(file);
		try {
			// Naming the encoding can throw UnsupportedEncodingException, an IOException that is
			// passed on to the caller.
			out.write(content.getBytes("UTF-8"));
		} finally {
			out.close();
		}
	}
}
