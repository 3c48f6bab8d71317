package com.caldario.epaper.services;

import com.caldario.epaper.StartApp;
import com.caldario.epaper.ui.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** Issue 10, job 5: WeChat's login answer reaches the login screen through WXEntryActivity. */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {

    @Test
    public void cancelledWeChatLoginReturnsToLoginScreen() {
        StartApp.start();
        StartApp.step("click:loginWEIXIN");
        assertTrue(StartApp.current() instanceof LoginActivity);
        assertTrue(StartApp.texts().toString(), StartApp.texts().contains("toast: 用户取消"));
        assertTrue(StartApp.view("loginLogin").isEnabled());
    }
}
