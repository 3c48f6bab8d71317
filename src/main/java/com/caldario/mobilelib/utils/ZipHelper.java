/*
 * Zips files and folders recursively into one archive, either synchronously through zipFiles or in
 * the background through compress. compress runs zipFiles on DelayedTaskScheduler and posts its
 * outcome to the main thread. addEntry walks folders depth-first and skips the archive being
 * written.
 */
package com.caldario.mobilelib.utils;

import android.os.Handler;
import android.os.Looper;

import com.caldario.libs.utils.CWLog;
import com.caldario.mobilelib.activity.DelayedTaskScheduler;
import com.caldario.mobilelib.callback.RequestCallback;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Packs files and folders into a zip. A folder is stored with its own name as the top entry.
 */
public class ZipHelper {

	/**
	 * Created lazily on first getInstance and shared by all callers afterwards.
	 */
	private static ZipHelper instance;

	/**
	 * Bound to the main looper, so the callbacks in compress always run on the main thread.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private ZipHelper() {
	}

	public static synchronized ZipHelper getInstance() {
		if (instance == null) {
			instance = new ZipHelper();
		}
		return instance;
	}

	/**
	 * Each path becomes a top-level entry named after its file, and two paths with the same file
	 * name throw a duplicate-entry ZipException, which makes this return false.
	 */
	public boolean zipFiles(List<String> paths, String zipPath) {
		File zipFile = new File(zipPath);
		ZipOutputStream zos = null;
		try {
			zos = new ZipOutputStream(new FileOutputStream(zipFile));
			for (String path : paths) {
				File file = new File(path);
				// The zip file is passed down so that packing a folder that holds the archive does
				// not add the archive to itself.
				addEntry(zos, file, file.getName(), zipFile);
			}
			// Closing inside the try means a failure while writing the archive's end records also
			// returns false.
			zos.close();
			return true;
		} catch (IOException e) {
			CWLog.e("ZipHelper", "压缩失败:" + zipPath + " " + e);
			return false;
		} finally {
			// This covers the exception path, where the stream is still open.
			if (zos != null) {
				try {
					zos.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * Packs srcPath into destDir/&lt;name&gt;.zip in the background, then on the main thread calls
	 * success(zip path) or failed(srcPath).
	 */
	public void compress(final String srcPath, final String destDir, final RequestCallback callback) {
		DelayedTaskScheduler.getInstance().schedule(new Runnable() {
			@Override
			public void run() {
				// For example, srcPath /sdcard/a/photos and destDir /sdcard/out give
				// /sdcard/out/photos.zip.
				final String zipPath = destDir + File.separator + new File(srcPath).getName() + ".zip";
				final boolean ok = zipFiles(Collections.singletonList(srcPath), zipPath);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (ok) {
							callback.success(zipPath);
						} else {
							// On failure the callback gets the source path, not the exception.
							callback.failed(srcPath);
						}
					}
				});
			}
		}, 0);
	}

	private void addEntry(ZipOutputStream zos, File file, String name, File zipFile) throws IOException {
		// Compared with File.equals, which matches on the path as given.
		if (file.equals(zipFile)) {
			return;
		}
		if (file.isDirectory()) {
			// The trailing slash marks a folder entry, so empty folders are kept in the archive.
			zos.putNextEntry(new ZipEntry(name + "/"));
			zos.closeEntry();
			// listFiles returns null on an I/O error or when the path is not readable, and such a
			// folder is stored empty.
			File[] children = file.listFiles();
			if (children != null) {
				for (File child : children) {
					// Entry names build up the relative path, for example photos/sub/a.jpg.
					addEntry(zos, child, name + "/" + child.getName(), zipFile);
				}
			}
			return;
		}
		zos.putNextEntry(new ZipEntry(name));
		InputStream in = new BufferedInputStream(new FileInputStream(file));
		try {
			// Copied in 8 KB chunks, so a file is never held whole in memory.
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				zos.write(buffer, 0, len);
			}
		} finally {
			// The input is closed even when writing to the zip fails.
			in.close();
		}
		zos.closeEntry();
	}
}
