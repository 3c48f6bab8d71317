/*
 * Reads one property from a properties file under the app root and loads the file on every call. A
 * missing file, a read error and a missing key all give null.
 */
package com.caldario.libs.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 本地配置：读取 <应用根目录>/<folderName>/localconfig.properties 中的地址，用来替换默认服务器。
 */
public class LocalConfigUtils {

	public static final String CONFIG_FILE = "localconfig.properties";

	/**
	 * 没有配置文件或没有该 key 时返回 null。
	 */
	public static String getUrl(String key, String folderName) {
		// getCaldarioRoot may create the root directory as a side effect; folderName itself is
		// never created here.
		File file = new File(CWSys.getCaldarioRoot() + File.separator + folderName, CONFIG_FILE);
		if (!file.exists()) {
			return null;
		}
		Properties properties = new Properties();
		try {
			InputStream in = new FileInputStream(file);
			try {
				// Properties.load reads the stream as ISO 8859-1, with backslash escapes for other
				// characters.
				properties.load(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			CWLog.e("LocalConfigUtils", "读取本地配置失败:" + e.getMessage());
			return null;
		}
		return properties.getProperty(key);
	}
}
