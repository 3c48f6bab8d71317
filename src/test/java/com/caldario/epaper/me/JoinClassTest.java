/*
 * Joins a new user to a class in two ways. One searches for a class by the teacher's phone from My
 * info, which has no class yet. The other enters an apply code from the answer screen's tip. Each
 * join is confirmed with OK. The test then checks the class shown in the app and asks the server's
 * member list, as the signed-in user, whether the new name is on it.
 */
package com.caldario.epaper.me;

import com.caldario.epaper.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Joining a class by a teacher's phone and by an apply code; the user is then among its members. */
@RunWith(RobolectricTestRunner.class)
public class JoinClassTest {

    @Test
    public void joinByTeacherPhone() throws Exception {
        Me.register("13922220005", "郑小班");
        Me.meTab("13922220005");
        StartApp.step("click:me_head_iv");
        // A freshly registered user has no class, so the class row reads "未添加" and leads to
        // ChangeClassActivity.
        assertTrue(Me.shows("未添加"));
        StartApp.step("click:my_info_class_layout");
        assertEquals("ChangeClassActivity", Me.screen());
        StartApp.step("type:edt_phone_num=13800000002");
        StartApp.step("click:btn_confirm");
        StartApp.settle(500);
        assertEquals("ClassListActivity", Me.screen());
        assertTrue(Me.shows("三年级(2)班") && Me.shows("王老师"));
        StartApp.step("click:btn_join_class");
        Me.tap("OK");
        StartApp.settle(1000);
        assertEquals("MyInfoActivity", Me.screen());
        assertTrue(StartApp.texts().toString(), Me.shows("三年级(2)班"));
        // The server's member list for class 2002 is asked directly, so the join is checked beyond
        // what the screen shows.
        assertTrue(Me.asUser("/v4/relation/class/get_members?_classId=2002").contains("郑小班"));
    }

    @Test
    public void joinByApplyCode() throws Exception {
        Me.register("13922220015", "郑小码");
        Me.meTab("13922220015");
        StartApp.step("click:me_answer");
        StartApp.settle(500);
        // The tip on the answer screen is the way to JoinClassActivity for a user with no class.
        StartApp.step("click:work_submit_tip");
        assertEquals("JoinClassActivity", Me.screen());
        StartApp.step("type:join_class_et=700103");
        StartApp.step("click:button_right");
        StartApp.settle(500);
        assertTrue(StartApp.texts().toString(), Me.shows("初一(3)班"));
        Me.tap("OK");
        StartApp.settle(1000);
        assertEquals("ClassListActivity", Me.screen());
        assertTrue(Me.shows("初一(3)班"));
        assertTrue(Me.asUser("/v4/relation/class/get_members?_classId=2003").contains("郑小码"));
    }
}
