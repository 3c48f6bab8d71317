/*
 * Starts the app and checks its login screen: the fields and links it shows, and that an empty
 * password is refused inside the app. The test server's request counter shows that no call went
 * out.
 */
package com.caldario.epaper.ui;

import android.view.View;

import com.caldario.epaper.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The app starts on its login screen, which checks its own input. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {

    @Test
    public void startShowsLoginForm() {
        StartApp.start();
        assertTrue(StartApp.current() instanceof LoginActivity);
        // Each listed control must be visible. Its id is the assertion message, so a failure names
        // the control.
        for (String id : new String[]{"loginAccount", "loginPassword", "login_more", "login_register", "forgit_passwrd"}) {
            assertEquals(id, View.VISIBLE, StartApp.view(id).getVisibility());
        }
        assertTrue(StartApp.texts().contains("注册"));
        assertTrue(StartApp.texts().contains("忘记密码"));
    }

    @Test
    public void emptyPasswordIsRefusedBeforeAnyRequest() {
        StartApp.start();
        int before = StartApp.server.requestCount();
        StartApp.step("type:loginAccount=10001");
        // The enter step submits from the password field while it is still empty.
        StartApp.step("enter:loginPassword");
        assertTrue(StartApp.texts().toString(), StartApp.texts().contains("toast: 请输入密码"));
        // The request count is unchanged, so the refusal happened before any request was sent.
        assertEquals(before, StartApp.server.requestCount());
        assertTrue(StartApp.current() instanceof LoginActivity);
        // the spinner shown at the start of the login is gone again
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }
}
