/*
 * Download helpers: a pass-through to the request manager's getQrUrls, mapping a remote URL to a
 * file in the download folder, and human-readable byte sizes.
 */
package com.caldario.epaper.util;

import com.caldario.epaper.modules.epaper.api.EpaperRequestManager;
import com.caldario.epaper.util.download.DownloadManager;

import java.text.DecimalFormat;

public class DownloadFileUtils {
    public static String lookupText(String classId, String userId) {
        return EpaperRequestManager.getInstance().getQrUrls(classId, userId);
    }

    public static String getLocalDownloadPath(String url) {
        String result = "";
        try {
            return StoragePaths.getDownloadDir() + url.substring(url.lastIndexOf("/"));
        } catch (Exception e) {
            return result;
        }
    }

    public static String formatFileSize(long fileS) {
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        // Each band divides by 1024 raised to that band's power and prints two decimals, so 1536
        // gives "1.50KB". Sizes of 1024^5 bytes or more match no band and return an empty string.
        if (fileS < 1024.0f) {
            return String.valueOf(fileS) + "B";
        }
        if (fileS >= 1024.0f && fileS < Math.pow(1024.0d, 2.0d)) {
            return df.format(fileS / 1024.0f) + "KB";
        }
        if (fileS >= Math.pow(1024.0d, 2.0d) && fileS < Math.pow(1024.0d, 3.0d)) {
            return df.format(fileS / Math.pow(1024.0d, 2.0d)) + "MB";
        }
        if (fileS >= Math.pow(1024.0d, 3.0d) && fileS < Math.pow(1024.0d, 4.0d)) {
            return df.format(fileS / Math.pow(1024.0d, 3.0d)) + "GB";
        }
        if (fileS >= Math.pow(1024.0d, 4.0d) && fileS < Math.pow(1024.0d, 5.0d)) {
            return df.format(fileS / Math.pow(1024.0d, 4.0d)) + "TB";
        }
        return fileSizeString;
    }
}
