package com.caldario.epaper.me;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldario.epaper.StartApp;
import com.caldario.epaper.ui.MainActivity;
import com.caldario.libs.utils.volley.HttpRequest;

import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import static org.junit.Assert.assertTrue;

/** Steps the me-tab tests share: a user of their own, signing in, reaching the me tab. */
final class Me {

    private Me() {
    }

    /** Registers a user with this phone through the server (SMS code, then sign-in) like the app does. */
    static void register(String phone, String name) throws Exception {
        StartApp.start();
        get("http://api.service.example/v5/user/sendVerifyCode?mobile=" + phone + "&template_id=2");
        get("http://api.service.example/v5/user/signIn?mobile=" + phone + "&verify_code=" + StartApp.server.lastSmsCode(phone)
                + "&username=" + URLEncoder.encode(name, "UTF-8") + "&password=123456&confirmPassword=123456");
    }

    /** A GET to the server stand-in (through the proxy, as the app's own requests go). */
    static String get(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        try (Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }

    /** A GET as the signed-in user (the app's token). */
    static String asUser(String path) throws Exception {
        return get("http://api.service.example" + path + (path.contains("?") ? "&" : "?") + "access_token="
                + HttpRequest.getVerifyInfo().getAccessToken());
    }

    /** Signs in from the login screen; a school asked for is confirmed; guides after it are left with back. */
    static void login(String account, String password) {
        StartApp.start();
        StartApp.step("type:loginAccount=" + account);
        StartApp.step("type:loginPassword=" + password);
        StartApp.step("click:loginLogin");
        StartApp.settle(2000);
        for (int i = 0; i < 6 && !(StartApp.current() instanceof MainActivity); i++) {
            if (StartApp.current().getClass().getSimpleName().equals("ChooseSchoolActivity")) {
                StartApp.step("click:button_right");
            } else {
                StartApp.step("back");
            }
            StartApp.settle(500);
        }
        assertTrue(String.valueOf(StartApp.current()), StartApp.current() instanceof MainActivity);
    }

    /** Signs in and opens the me tab. */
    static void meTab(String account) {
        login(account, "123456");
        StartApp.step("click:main_tab3");
        StartApp.settle(500);
    }

    static String screen() {
        return StartApp.current().getClass().getSimpleName();
    }

    /** Taps the text shown in the open dialog (or else on the screen). */
    static void tap(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        View v = d != null && d.isShowing() ? find(d.getWindow().getDecorView(), text) : null;
        if (v == null) {
            v = find(StartApp.current().getWindow().getDecorView(), text);
        }
        assertTrue("no " + text + " in " + StartApp.texts(), v != null);
        v.performClick();
        StartApp.settle(500);
    }

    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    static boolean shows(String text) {
        for (String t : StartApp.texts()) {
            if (t.contains(text)) {
                return true;
            }
        }
        return false;
    }

    static Activity current() {
        return StartApp.current();
    }
}
