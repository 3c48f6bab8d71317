package com.caldario.epaper.services;

import com.caldario.epaper.StartApp;
import com.caldario.epaper.application.EApplication;
import com.caldario.epaper.modules.me.ui.ChooseSchoolActivity;
import com.caldario.epaper.modules.me.ui.ServicesActivity;
import com.caldario.epaper.ui.MainActivity;

import org.robolectric.RuntimeEnvironment;

/** Steps the service tests share: a user of their own, registered through the app, and the mall. */
final class Shop {
    private static int users;
    /** The phone of the latest user made by newUser (password 123456). */
    static String phone;

    private Shop() {
    }

    /** Starts the app and registers a new user (signed in afterwards); returns the user's id. */
    static long newUser() {
        StartApp.start();
        phone = String.format("13977%06d", ++users);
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
        if (StartApp.current() instanceof ChooseSchoolActivity) {
            StartApp.step("pick:chooseSchoolLV=0");
            StartApp.step("click:button_right");
            StartApp.step("wait:2000");
        }
        return ((EApplication) RuntimeEnvironment.getApplication()).getUserInfo().getUserId();
    }

    /** Starts the app again and signs the latest user in. */
    static void signInAgain() {
        StartApp.start();
        StartApp.step("type:loginAccount=" + phone);
        StartApp.step("type:loginPassword=123456");
        StartApp.step("click:loginLogin");
        StartApp.step("wait:3000");
    }

    /** Opens the buy screen of the mall's first service row (service 3, the promoted one). */
    static void openFirstService() {
        toMall();
        StartApp.step("click:btn_item_buy_service");
        StartApp.step("wait:1000");
    }

    /** Clicks the view idName inside the row of a list that shows the given text. */
    static void clickInRow(String listId, String text, String idName) {
        android.view.ViewGroup list = (android.view.ViewGroup) StartApp.view(listId);
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id", "com.caldario.epaper");
        for (int i = 0; i < list.getChildCount(); i++) {
            java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
            list.getChildAt(i).findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty() && list.getChildAt(i).findViewById(id) != null) {
                list.getChildAt(i).findViewById(id).performClick();
                StartApp.settle(1000);
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** My services, from the "me" tab. */
    static void toMyServices() {
        for (int i = 0; i < 5 && !(StartApp.current() instanceof MainActivity); i++) {
            StartApp.step("back");
        }
        StartApp.step("click:main_tab3");
        StartApp.step("click:btn_mine_services");
        StartApp.step("wait:1000");
    }

    /** The mall: opened by the first sign-in's add-book step, else from the "me" tab. */
    static void toMall() {
        for (int i = 0; i < 5 && !(StartApp.current() instanceof ServicesActivity)
                && !(StartApp.current() instanceof MainActivity); i++) {
            StartApp.step("back");
        }
        if (StartApp.current() instanceof MainActivity) {
            StartApp.step("click:main_tab3");
            StartApp.step("click:me_newpaper");
            StartApp.step("wait:1000");
        }
    }
}
