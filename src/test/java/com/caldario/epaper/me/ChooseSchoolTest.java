package com.caldario.epaper.me;

import com.caldario.epaper.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A user with no school picks one from the server's list after signing in; the me tab shows it. */
@RunWith(RobolectricTestRunner.class)
public class ChooseSchoolTest {

    @Test
    public void pickedSchoolShowsOnMeTab() throws Exception {
        Me.register("13922220003", "林小校");
        StartApp.start();
        StartApp.step("type:loginAccount=13922220003");
        StartApp.step("type:loginPassword=123456");
        StartApp.step("click:loginLogin");
        StartApp.settle(2000);
        assertEquals("ChooseSchoolActivity", Me.screen());
        assertTrue(Me.shows("阳光实验小学") && Me.shows("育才中学"));
        StartApp.step("pick:chooseSchoolLV=2"); // row 0 is the list's refresh header
        StartApp.step("click:button_right");
        for (int i = 0; i < 10 && !Me.screen().equals("MainActivity"); i++) {
            StartApp.step("back");
        }
        StartApp.step("click:main_tab3");
        assertTrue(StartApp.texts().toString(), Me.shows("育才中学"));
    }
}
