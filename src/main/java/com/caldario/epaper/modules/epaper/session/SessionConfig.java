/*
 * Builds session request URLs from API_CLIENT_URL and defers all other action URLs to ApiConfig.
 */
package com.caldario.epaper.modules.epaper.session;

import com.caldario.epaper.util.ApiConfig;

public class SessionConfig extends ApiConfig {
    static final String API_CLIENT_URL = "http://edugz.hivoice.cn:8088/sessions/";

    @Override
    public String getActionUrl(String api) {
        // An exact match of the base URL is passed back unchanged.
        if(api.equals(API_CLIENT_URL)) {
            return API_CLIENT_URL;
        }

        return super.getActionUrl(api);
    }

    /**
     * Appends the session id and chunk number to the base URL, for example sessionId "abc" and
     * number 3 give API_CLIENT_URL + "abc/chunks/3".
     */
    public static String chunkUrl(String sessionId, int number) {
        return API_CLIENT_URL + sessionId + "/chunks/" + number;
    }
}
