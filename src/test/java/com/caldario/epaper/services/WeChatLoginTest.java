package com.caldario.epaper.services;

import com.caldario.eqlianenglish.wxapi.WXEntryActivity;
import com.caldario.epaper.StartApp;
import com.caldario.epaper.modules.me.ui.BindPhoneActivity;
import com.caldario.epaper.ui.LoginActivity;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** WeChat's login answer reaches the login screen through WXEntryActivity. */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {

    @Test
    public void cancelledWeChatLoginStaysOnLoginAndAnOkOneOpensTheMainScreen() {
        StartApp.start();
        StartApp.step("click:loginWEIXIN");
        assertTrue(StartApp.current() instanceof LoginActivity);
        assertTrue(StartApp.texts().toString(), StartApp.texts().contains("toast: 用户取消"));
        assertTrue(StartApp.view("loginLogin").isEnabled());
        // WeChat's OK answer handed to the callback screen: the main screen opens and, the new
        // WeChat user having no phone, hands over to binding one (type "2"), as after a password login
        SendAuth.Resp ok = new SendAuth.Resp();
        ok.code = "wx-code-21";
        Robolectric.buildActivity(WXEntryActivity.class).create().get().onResp(ok);
        StartApp.settle(3000);
        assertNull(StartApp.find(LoginActivity.class));
        assertEquals("2", StartApp.find(BindPhoneActivity.class).getIntent().getStringExtra("INTENT_FLAG_ID"));
    }
}
