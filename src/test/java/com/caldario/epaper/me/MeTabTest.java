/*
 * A Robolectric test of the me tab. It first checks the user's name, school and class and the zero
 * work counts, then walks a table of row ids and expected screen names. For each row it steps into
 * the screen and back, and it expects MainActivity after every return, so each row starts from the
 * same place.
 */
package com.caldario.epaper.me;

import com.caldario.epaper.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The me tab shows the user, school and class, the work counts, and each row opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    @Test
    public void showsUserAndOpensEachRow() {
        Me.meTab("10001");
        assertTrue(StartApp.texts().toString(), Me.shows("张小明"));
        assertTrue(Me.shows("阳光实验小学,三年级(1)班"));
        assertTrue(StartApp.texts().toString(), Me.shows("0分，0次"));
        // Each pair is a clickable id and the screen name expected after it; two ids both lead to
        // StudyRecordActivity, so a wrong screen is reported with the id as the message.
        String[][] rows = {{"me_head_iv", "MyInfoActivity"}, {"me_setting", "SettingActivity"},
                {"me_answer", "StudyRecordActivity"}, {"me_learn_record", "StudyRecordActivity"},
                {"me_cache", "OfflineBookActivity"}, {"btn_mine_services", "MyServicesActivity"},
                {"me_newpaper", "ServicesActivity"}};
        for (String[] row : rows) {
            StartApp.step("click:" + row[0]);
            StartApp.settle(500);
            assertEquals(row[0], row[1], Me.screen());
            StartApp.step("back");
            StartApp.settle(300);
            assertEquals("MainActivity", Me.screen());
        }
    }
}
