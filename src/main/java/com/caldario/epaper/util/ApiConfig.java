/*
 * Keeps the server host URLs in static fields, lets local config entries replace the defaults when
 * the class loads, and derives the upgrade URL from the final host.
 */
package com.caldario.epaper.util;

import com.caldario.libs.utils.LocalConfigUtils;
import com.caldario.libs.utils.volley.BaseRequest;
import com.caldario.mobilelib.activity.AppPaths;

public class ApiConfig implements BaseRequest.CWAction {
    public static String BASE_HOST = "http://api.service.example";
    public static String HOST = "http://api.service.example";
    public static String NEW_BASE_HOST = "http://192.168.2.121:3038";
    public static String UPGRADE_URL;

    static {
        String url = LocalConfigUtils.getUrl("BASE_HOST", AppPaths.folderName);
        // A null or empty entry keeps the built-in default.
        if (url != null && !"".equals(url)) {
            BASE_HOST = url;
        }
        String hostUrl = LocalConfigUtils.getUrl("MY_APP_HOST", AppPaths.folderName);
        if (hostUrl != null && !"".equals(hostUrl)) {
            HOST = hostUrl;
        }
        // Computed once, so later writes to HOST leave it unchanged; with the default host it is
        // the host followed by /update/update.xml.
        UPGRADE_URL = HOST + "/update/update.xml";
    }

    public String getActionUrl(String actionName) {
        return null;
    }

    public static String getUpgradeUrl() {
        return UPGRADE_URL;
    }
}
