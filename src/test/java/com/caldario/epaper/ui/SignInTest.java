/*
 * Logs in through the login form in several ways and checks the results: by password, with a
 * refused password, by phone number, by auto-login on the next start, and through the
 * saved-accounts drop-down. login, untilOpen and app are helpers that AccountFlowsTest and
 * MainScreenTest also call. They wait by settling the app in 300 ms steps and stop as soon as the
 * awaited state shows.
 */
package com.caldario.epaper.ui;

import android.widget.AdapterView;
import android.widget.EditText;

import com.caldario.epaper.StartApp;
import com.caldario.epaper.application.EApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Logging in by account or phone, auto-login, the saved-accounts drop-down. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Waits at most 20 settles of 300 ms, about 6 s. It returns without failing either way, so
     * each caller must assert the outcome itself.
     */
    static void login(String account, String password) {
        StartApp.step("type:loginAccount=" + account);
        StartApp.step("type:loginPassword=" + password);
        StartApp.step("click:loginLogin");
        // until the main screen opens or the login button is enabled again (refused)
        for (int i = 0; i < 20 && StartApp.find(MainActivity.class) == null
                && !(StartApp.current() instanceof LoginActivity && StartApp.view("loginLogin").isEnabled()); i++) {
            StartApp.settle(300);
        }
    }

    /** Lets time pass (the app's delayed steps and the server's replies) until such a screen is open. */
    static void untilOpen(Class<? extends android.app.Activity> cls) {
        // Uses the same 20-step, roughly 6 s limit and returns silently if the screen never opens.
        for (int i = 0; i < 20 && StartApp.find(cls) == null; i++) {
            StartApp.settle(300);
        }
    }

    /**
     * Casts the application to EApplication to read the user and class data held after login.
     */
    static EApplication app() {
        return (EApplication) StartApp.current().getApplication();
    }

    @Test
    public void passwordLoginOpensMainScreenWithUserData() {
        StartApp.start();
        login("10001", "123456");
        assertNotNull(StartApp.find(MainActivity.class));
        assertNull(StartApp.find(LoginActivity.class));
        assertEquals("张小明", app().getUserInfo().getRealName());
        // the class list needs the token: it came with the later call
        assertEquals("三年级(1)班", app().getDefaultClazz().getClassName());
    }

    @Test
    public void wrongPasswordShowsRefusalAndStays() {
        StartApp.start();
        login("10001", "654321");
        // The refusal shows as a toast text, while the form stays open with the login button
        // enabled again.
        assertTrue(StartApp.texts().toString(), StartApp.texts().contains("toast: 账号或密码错误"));
        assertTrue(StartApp.current() instanceof LoginActivity);
        assertTrue(StartApp.view("loginLogin").isEnabled());
    }

    @Test
    public void phoneLoginLooksUpTheUserId() {
        StartApp.start();
        // a phone number no user has: refused, with the form usable again and no spinner left
        login("13900000077", "123456");
        // An unknown phone gets its own refusal toast, which differs from the wrong-password one.
        assertTrue(StartApp.texts().toString(), StartApp.texts().contains("toast: 账号不存在"));
        assertTrue(StartApp.view("loginLogin").isEnabled() && !ShadowDialog.getLatestDialog().isShowing());
        // The same password with a registered phone logs in as user 10001.
        login("13900000001", "123456");
        assertNotNull(StartApp.find(MainActivity.class));
        assertEquals(10001L, app().getUserInfo().getUserId());
    }

    @Test
    public void nextStartLogsInWithoutTyping() {
        StartApp.start();
        login("10001", "123456");
        assertNotNull(StartApp.find(MainActivity.class));
        // A second start with the saved session reaches the main screen without going through the
        // form.
        StartApp.start();
        untilOpen(MainActivity.class);
        assertNull(StartApp.find(LoginActivity.class));
        assertNotNull(StartApp.find(MainActivity.class));
    }

    @Test
    public void savedAccountIsPickedAndDeletedInDropDown() {
        StartApp.start();
        login("10001", "123456");
        MainScreenTest.logoutFromSettings();
        assertTrue(StartApp.current() instanceof LoginActivity);
        // The account field holds x before the pick, so the later check shows that picking
        // replaces it.
        StartApp.step("type:loginAccount=x");
        StartApp.step("click:login_more");
        AdapterView<?> list = (AdapterView<?>) StartApp.view("login_more_pop_lv");
        // The earlier login saved exactly one account, 10001.
        assertEquals(1, list.getAdapter().getCount());
        StartApp.step("pick:login_more_pop_lv=0");
        assertEquals("10001", ((EditText) StartApp.view("loginAccount")).getText().toString());
        assertEquals("123456", ((EditText) StartApp.view("loginPassword")).getText().toString());
        StartApp.step("click:login_more");
        // Builds the first row's view from the adapter and clicks its delete control directly.
        list.getAdapter().getView(0, null, list).findViewById(com.caldario.epaper.ResourceIds.login_delete).performClick();
        StartApp.settle(500);
        // After the delete, the list is empty and the account field is cleared.
        assertEquals(0, list.getAdapter().getCount());
        assertEquals("", ((EditText) StartApp.view("loginAccount")).getText().toString());
    }
}
