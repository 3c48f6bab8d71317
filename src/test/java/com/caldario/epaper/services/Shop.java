package com.caldario.epaper.services;

import com.caldario.epaper.StartApp;
import com.caldario.epaper.application.EApplication;
import com.caldario.epaper.modules.me.ui.ServicesActivity;
import com.caldario.epaper.ui.MainActivity;

import org.robolectric.RuntimeEnvironment;

/** Steps the service tests share: a user of their own, registered through the app, and the mall. */
final class Shop {
    private static int users;

    private Shop() {
    }

    /** Starts the app and registers a new user (signed in afterwards); returns the user's id. */
    static long newUser() {
        StartApp.start();
        String phone = String.format("13977%06d", ++users);
        StartApp.step("click:login_register");
        StartApp.step("type:input_phone_tv=" + phone);
        StartApp.step("click:next_step_btn");
        StartApp.step("type:input_veritycode_tv=" + StartApp.server.lastSmsCode(phone));
        StartApp.step("click:next_step_btn_vtcode");
        StartApp.step("type:reg_name=服务测试");
        StartApp.step("type:reg_pass=123456");
        StartApp.step("type:reg_pass1=123456");
        StartApp.step("click:btn_reg");
        StartApp.step("wait:3000");
        return ((EApplication) RuntimeEnvironment.getApplication()).getUserInfo().getUserId();
    }

    /** The mall: opened by the first sign-in's add-book step, else from the "me" tab. */
    static void toMall() {
        while (!(StartApp.current() instanceof ServicesActivity) && !(StartApp.current() instanceof MainActivity)) {
            StartApp.step("back");
        }
        if (StartApp.current() instanceof MainActivity) {
            StartApp.step("click:main_tab3");
            StartApp.step("click:me_newpaper");
            StartApp.step("wait:1000");
        }
    }
}
