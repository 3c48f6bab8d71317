/*
 * Lists the entry names of a zip archive, printing I/O errors instead of throwing them.
 */
package com.caldario.zip;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 压缩包工具。
 */
public class ZipUtils {

	/**
	 * 压缩包内的条目名（按包内顺序）；读取失败时返回空列表。
	 */
	public static List<String> getEntryNames(File zip) {
		List<String> names = new ArrayList<String>();
		try {
			ZipFile zipFile = new ZipFile(zip);
			try {
				Enumeration<? extends ZipEntry> entries = zipFile.entries();
				while (entries.hasMoreElements()) {
					names.add(entries.nextElement().getName());
				}
			} finally {
				// In finally, so the archive is closed even if reading the entries throws.
				zipFile.close();
			}
		} catch (IOException e) {
			// If opening fails the list is empty; if only closing fails, the names already read
			// are still returned.
			e.printStackTrace();
		}
		return names;
	}
}
