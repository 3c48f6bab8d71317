/*
 * Drives the account screens through StartApp steps against the test server. The flows are
 * registering a new phone, refusing a registered phone and a wrong code, resetting a forgotten
 * password, and binding a phone for a user who has none. confirmPhone is the shared part: it fills
 * the phone screen and then the code screen. Each flow then checks where it lands and the user
 * data held by the application, using SignInTest's login and waiting helpers.
 */
package com.caldario.epaper.ui;

import android.widget.EditText;

import com.caldario.epaper.StartApp;
import com.caldario.epaper.modules.me.ui.BindPhoneActivity;
import com.caldario.epaper.modules.me.ui.BindPhoneDetailActivity;
import com.caldario.epaper.modules.me.ui.ResetPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Register, forgot password and binding a phone, each through an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class AccountFlowsTest {

    /** Types the phone on the phone screen and the code the server sent on the code screen. */
    static void confirmPhone(String phone) {
        // Callers must already be on the phone screen when they call this.
        assertTrue(StartApp.current() instanceof BindPhoneActivity);
        StartApp.step("type:input_phone_tv=" + phone);
        StartApp.step("click:next_step_btn");
        // A successful next step moves to the code screen, which names the phone the code went to.
        assertTrue(StartApp.current() instanceof BindPhoneDetailActivity);
        assertTrue(StartApp.texts().contains("验证码已发送至" + phone));
        StartApp.step("sms:input_veritycode_tv=" + phone);
        StartApp.step("click:next_step_btn_vtcode");
    }

    @Test
    public void registerThenLoggedInAsTheNewUser() {
        StartApp.start();
        StartApp.step("click:login_register");
        confirmPhone("13900000301");
        assertTrue(StartApp.current() instanceof RegisterActivity);
        StartApp.step("type:reg_name=王小红");
        StartApp.step("type:reg_pass=abc123");
        StartApp.step("type:reg_pass1=abc123");
        StartApp.step("click:btn_reg");
        // Registration ends logged in: the main screen opens with no login step.
        SignInTest.untilOpen(MainActivity.class);
        assertNotNull(StartApp.find(MainActivity.class));
        // The real name typed at registration becomes the logged-in user's name.
        assertEquals("王小红", SignInTest.app().getUserInfo().getRealName());
        // After the registration succeeds, the server keeps no code for this phone.
        assertNull(StartApp.server.lastSmsCode("13900000301"));
    }

    @Test
    public void registeredPhoneIsRefusedAWrongCodeToo() {
        StartApp.start();
        StartApp.step("click:login_register");
        StartApp.step("type:input_phone_tv=13900000001");
        StartApp.step("click:next_step_btn");
        // A phone the server already knows is refused at the first step.
        assertTrue(StartApp.texts().contains("该手机号已注册，请直接登录!"));
        StartApp.step("back");
        StartApp.step("click:login_register");
        StartApp.step("type:input_phone_tv=13900000302");
        StartApp.step("click:next_step_btn");
        String code = StartApp.server.lastSmsCode("13900000302");
        // Picks a code that always differs from the one sent: 111111 if the sent code is 000000,
        // otherwise 000000.
        StartApp.step("type:input_veritycode_tv=" + (code.equals("000000") ? "111111" : "000000"));
        StartApp.step("click:next_step_btn_vtcode");
        // A wrong code leaves the user on the code screen with an error text.
        assertTrue(StartApp.current() instanceof BindPhoneDetailActivity);
        assertTrue(StartApp.texts().contains("验证码不正确，请重新输入!"));
    }

    @Test
    public void forgotPasswordResetsItAndLogsInWithTheNewOne() {
        StartApp.start();
        StartApp.step("click:forgit_passwrd");
        confirmPhone("13900000032");
        assertTrue(StartApp.current() instanceof ResetPasswordActivity);
        StartApp.step("type:reset_psw__pass=xyz789");
        StartApp.step("type:reset_psw_pass1=xyz789");
        StartApp.step("click:reset_psw__step_btn");
        assertTrue(StartApp.texts().contains("密码重置成功！"));
        // The return to the login screen happens after a delay, and 1.5 s of settling lets it take
        // place.
        StartApp.settle(1500);
        assertTrue(StartApp.current() instanceof LoginActivity);
        // The login form comes back filled with the phone and the new password.
        assertEquals("13900000032", ((EditText) StartApp.view("loginAccount")).getText().toString());
        assertEquals("xyz789", ((EditText) StartApp.view("loginPassword")).getText().toString());
        StartApp.step("click:loginLogin");
        SignInTest.untilOpen(MainActivity.class);
        // The login with phone 13900000032 resolves to user id 10032.
        assertEquals(10032L, SignInTest.app().getUserInfo().getUserId());
    }

    @Test
    public void userWithoutPhoneBindsOneThenReachesMainScreen() {
        StartApp.start();
        SignInTest.login("10031", "123456");
        // User 10031 has no phone, so the login leads to the bind screen instead of the main
        // screen.
        SignInTest.untilOpen(BindPhoneActivity.class);
        assertNull(StartApp.find(MainActivity.class));
        assertTrue(StartApp.texts().contains("绑定手机号"));
        confirmPhone("13900000311");
        StartApp.settle(1500);
        assertNotNull(StartApp.find(MainActivity.class));
        // A fresh start logs in with the newly bound phone and the old password, and reaches the
        // same user id.
        StartApp.start();
        SignInTest.login("13900000311", "123456");
        assertEquals(10031L, SignInTest.app().getUserInfo().getUserId());
    }
}
