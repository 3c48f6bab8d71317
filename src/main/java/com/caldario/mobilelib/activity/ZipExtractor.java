/*
 * Lazily created singleton that streams each zip entry into a file under destDir, creating folders
 * as needed. Any IOException, including a missing archive, is logged and turns into false. Files
 * written before the error stay on disk.
 */
package com.caldario.mobilelib.activity;

import com.caldario.libs.utils.CWLog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks a zip file into a folder, keeping the folders inside the archive.
 */
public class ZipExtractor {

	private static ZipExtractor instance;

	private ZipExtractor() {
	}

	public static synchronized ZipExtractor getInstance() {
		if (instance == null) {
			instance = new ZipExtractor();
		}
		return instance;
	}

	/**
	 * Returns false when the archive cannot be read or a file cannot be written.
	 */
	public boolean extract(String zipPath, String destDir) {
		ZipInputStream zis = null;
		try {
			zis = new ZipInputStream(new FileInputStream(zipPath));
			byte[] buffer = new byte[8192];
			ZipEntry entry;
			while ((entry = zis.getNextEntry()) != null) {
				File target = new File(destDir, entry.getName());
				// Rejects an entry whose canonical path leaves destDir: with destDir /a/b, the
				// entry ../c resolves to /a/c and stops extraction. The added separator keeps
				// /a/bc from passing as inside /a/b.
				String destCanonical = new File(destDir).getCanonicalPath();
				String targetCanonical = target.getCanonicalPath();
				if (!targetCanonical.equals(destCanonical)
						&& !targetCanonical.startsWith(destCanonical + File.separator)) {
					throw new IOException("Entry outside destination folder: " + entry.getName());
				}
				if (entry.isDirectory()) {
					target.mkdirs();
					continue;
				}
				// Parent folders are made here because an archive may list files without folder
				// entries.
				target.getParentFile().mkdirs();
				OutputStream out = new BufferedOutputStream(new FileOutputStream(target));
				try {
					int len;
					// read returns -1 at the end of the current entry, not at the end of the
					// archive.
					while ((len = zis.read(buffer)) != -1) {
						out.write(buffer, 0, len);
					}
				} finally {
					out.close();
				}
			}
			return true;
		} catch (IOException e) {
			CWLog.e("ZipExtractor", "解压失败:" + zipPath + " " + e);
			return false;
		} finally {
			close(zis);
		}
	}

	private static void close(InputStream in) {
		if (in != null) {
			try {
				in.close();
			} catch (IOException e) {
			}
		}
	}
}
