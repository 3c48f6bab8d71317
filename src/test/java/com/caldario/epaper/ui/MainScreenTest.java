/*
 * Checks what the main screen does after login: it loads the user's services, default class and
 * push registration, and its three tabs switch which fragment is visible. It also covers leaving
 * the screen. Logout from settings returns to login and stops auto-login, and expired tokens lead
 * through a dialog back to login. toMain and logoutFromSettings are also used by SignInTest.
 */
package com.caldario.epaper.ui;

import android.view.View;

import com.caldario.epaper.StartApp;
import com.caldario.epaper.application.EApplication;
import com.caldario.epaper.modules.me.ui.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.MsgRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The main screen's tabs and start-up loads, logout and an expired session. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /** Goes back to the main screen past whatever its tabs opened on top of it. */
    static MainActivity toMain() {
        // Steps back at most five times. The assertion after the loop fails if the main screen is
        // still not on top.
        for (int i = 0; i < 5 && !(StartApp.current() instanceof MainActivity); i++) {
            StartApp.step("back");
        }
        assertTrue(StartApp.current().toString(), StartApp.current() instanceof MainActivity);
        return (MainActivity) StartApp.current();
    }

    /** Me tab, settings, logout, OK. */
    static void logoutFromSettings() {
        toMain();
        StartApp.step("click:main_tab3");
        StartApp.step("click:me_setting");
        assertTrue(StartApp.current() instanceof SettingActivity);
        StartApp.step("click:lylogout");
        // Confirms the logout dialog, then settles for 1 s so the app can close its screens.
        StartApp.step("click:cw_dialog_button_ok");
        StartApp.settle(1000);
    }

    @Test
    public void tabsSwitchAndStartLoadsServicesClassesAndPush() {
        // Account 10033 is marked paid for service type 3 before login, so the first loaded
        // service has that type.
        StartApp.server.markPaid(10033, 3, 12);
        StartApp.start();
        SignInTest.login("10033", "123456");
        MainActivity main = toMain();
        EApplication app = (EApplication) main.getApplication();
        assertEquals(3, app.getServiceDetailList().get(0).getServiceType());
        assertEquals("三年级(1)班", app.getDefaultClazz().getClassName());
        // A stored push id for the user shows that the start-up push registration reached the
        // server.
        assertNotNull(MsgRoutes.pushIdOf(StartApp.server, 10033));
        String[] tabs = {"main_tab1", "main_tab2", "main_tab3"};
        for (int i = 0; i < 3; i++) {
            StartApp.step("click:" + tabs[i]);
            // A tab may open a screen on top, so toMain returns to the main screen before
            // visibility is checked.
            toMain();
            assertTrue(main.fragments.get(i).isVisible());
            // The next tab's fragment must be hidden. (i + 1) % 3 wraps, so for i = 2 it is
            // fragment 0.
            assertFalse(main.fragments.get((i + 1) % 3).isVisible());
        }
    }

    @Test
    public void logoutFromSettingsEndsOnLoginWithoutAutoLogin() {
        StartApp.start();
        SignInTest.login("10033", "123456");
        logoutFromSettings();
        assertTrue(StartApp.current() instanceof LoginActivity);
        assertNull(StartApp.find(MainActivity.class));
        // A new start after logout must still show the login form after 1.5 s, so no saved session
        // logs in by itself.
        StartApp.start();
        StartApp.settle(1500);
        assertTrue(StartApp.current() instanceof LoginActivity);
        assertEquals(View.VISIBLE, StartApp.view("loginContainer").getVisibility());
    }

    @Test
    public void expiredSessionAsksToLogInAgain() {
        StartApp.start();
        SignInTest.login("10033", "123456");
        toMain();
        // Tokens expire on the server after the main screen is up, so the request made by the next
        // tab click meets the expiry.
        StartApp.server.expireTokens(10033);
        StartApp.step("click:main_tab3");
        StartApp.settle(1000);
        assertTrue(StartApp.current() instanceof DialogActivity);
        assertTrue(StartApp.texts().toString(), StartApp.texts().contains("登录已过期，请重新登录"));
        StartApp.step("click:cw_dialog_button_ok");
        StartApp.settle(1000);
        assertTrue(StartApp.current() instanceof LoginActivity);
        assertNull(StartApp.find(MainActivity.class));
    }
}
