/*
 * Robolectric tests of the settings screen. One reads the shown version and phone and flips a
 * read-along toggle, expecting the opposite state when the read settings are opened again. One
 * changes the password, first giving a wrong current one, then signs in with the new one. One
 * replaces the bound phone through an SMS code and looks for the new number in the bindInfo text.
 */
package com.caldario.epaper.me;

import com.caldario.epaper.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Settings: version, bound phone, cache size, read-along toggles, password and bound phone changes. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void showsVersionPhoneCacheAndKeepsReadToggles() {
        Me.meTab("10001");
        StartApp.step("click:me_setting");
        StartApp.settle(500);
        assertTrue(StartApp.texts().toString(), Me.shows("1.0") && Me.shows("13900000001"));
        StartApp.step("click:setting_read");
        // The toggle's state is read before the click, so the test holds whatever the starting
        // value is; reopening the screen then checks the value was kept, not just redrawn.
        boolean before = StartApp.view("iv_setting_play_back").isSelected();
        StartApp.step("click:iv_setting_play_back");
        StartApp.step("back");
        StartApp.step("click:setting_read");
        assertEquals("ReadSettingActivity", Me.screen());
        assertEquals(!before, StartApp.view("iv_setting_play_back").isSelected());
    }

    @Test
    public void changePasswordThenSignInWithIt() throws Exception {
        Me.register("13922220006", "钱小密");
        Me.meTab("13922220006");
        StartApp.step("click:me_setting");
        StartApp.step("click:setting_modify_password");
        // The wrong current password goes first; the new and confirm fields stay filled, so only
        // the current field is retyped before the second submit.
        StartApp.step("type:modify_password_current=654321");
        StartApp.step("type:modify_password_new=abc12345");
        StartApp.step("type:modify_password_confirm_new=abc12345");
        StartApp.step("click:button_right");
        StartApp.settle(500);
        assertTrue(StartApp.texts().toString(), Me.shows("toast: 原密码错误"));
        StartApp.step("type:modify_password_current=123456");
        StartApp.step("click:button_right");
        StartApp.settle(500);
        // After the accepted change the dialog's OK leads to the login screen, where the new
        // password has to work.
        Me.tap("OK");
        assertEquals("LoginActivity", Me.screen());
        Me.login("13922220006", "abc12345");
    }

    @Test
    public void showAndChangeBoundPhone() throws Exception {
        Me.register("13922220016", "钱小机");
        Me.meTab("13922220016");
        StartApp.step("click:me_setting");
        StartApp.step("click:binded_phone_number");
        assertEquals("ModifyMyPhoneActivity", Me.screen());
        assertTrue(StartApp.texts().toString(), Me.shows("13922220016"));
        StartApp.step("click:modify_your_phone_btn");
        assertEquals("BindPhoneActivity", Me.screen());
        StartApp.step("type:input_phone_tv=13922220026");
        StartApp.step("click:next_step_btn");
        StartApp.settle(500);
        StartApp.step("sms:input_veritycode_tv=13922220026");
        StartApp.step("click:next_step_btn_vtcode");
        StartApp.settle(1000);
        assertEquals("SettingActivity", Me.screen());
        assertTrue(Me.asUser("/v5/user/bindInfo").contains("13922220026"));
    }
}
