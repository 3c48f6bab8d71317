package com.caldario.epaper.epaper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.caldario.epaper.StartApp;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the e-paper tests: log in, leave the first-login screens, open the bookcase tab. */
public final class Epaper {

    private Epaper() {
    }

    /** Runs steps separated by ';' (StartApp's verbs), printing each. */
    static void steps(String steps) {
        for (String s : steps.split(";")) {
            StartApp.step(s.trim());
            System.out.println("== " + s + " -> " + StartApp.current().getClass().getSimpleName() + " " + StartApp.texts());
        }
    }

    /** The device on Wi-Fi with free storage (chapter downloads ask first on a mobile network). */
    public static void wifi() {
        org.robolectric.shadows.ShadowStatFs.registerStats(com.caldario.epaper.util.StoragePaths.getBaseDir(), 100000, 50000, 50000);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Without network (off): the device has none and the server can't be reached; on again with Wi-Fi. */
    static void offline(boolean off) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        System.setProperty("http.proxyPort", off ? "1" : String.valueOf(StartApp.server.port()));
        if (!off) {
            wifi();
        }
    }

    /** Logs in, leaves the first-login screens and opens the bookcase tab (its help tip closed). */
    static void bookcase(String phone) {
        if (StartApp.start() instanceof com.caldario.epaper.ui.LoginActivity) {
            steps("type:loginAccount=" + phone + ";type:loginPassword=123456;click:loginLogin;wait:3000");
        }
        for (int i = 0; i < 10 && !(StartApp.current() instanceof com.caldario.epaper.ui.MainActivity); i++) {
            steps("back");
        }
        steps("click:main_tab2;wait:1500");
        android.app.Dialog tip = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        for (int i = 0; i < 5 && tip != null && tip.isShowing(); i++) {
            steps("click:btn_i_know");
        }
    }
}
