/*
 * Opens My classes for account 10001 and picks the first class. Picking it makes class 2001 the
 * application's default class, and the detail screen shows the teacher, the phone, the school and
 * the grade. From there the members screen lists a student and the teacher.
 */
package com.caldario.epaper.me;

import com.caldario.epaper.StartApp;
import com.caldario.epaper.application.EApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My classes: the list, the default class, the class detail and its members. */
@RunWith(RobolectricTestRunner.class)
public class ClassesTest {

    @Test
    public void classListDetailAndMembers() {
        Me.meTab("10001");
        StartApp.step("click:me_head_iv");
        StartApp.step("click:my_info_class_layout");
        assertEquals("ClassListActivity", Me.screen());
        assertTrue(StartApp.texts().toString(), Me.shows("三年级(1)班") && Me.shows("李老师"));
        // Picking row 0 both opens the detail and sets the default class that is checked next.
        StartApp.step("pick:class_list=0");
        StartApp.settle(500);
        assertEquals("ClassDetailActivity", Me.screen());
        assertEquals(2001, ((EApplication) Me.current().getApplication()).getDefaultClazz().getId());
        for (String t : new String[]{"李老师", "13800000001", "阳光实验小学", "三年级"}) {
            assertTrue(t + " " + StartApp.texts(), Me.shows(t));
        }
        StartApp.step("click:btn_class_member");
        StartApp.settle(500);
        assertEquals("ClassMemberActivity", Me.screen());
        assertTrue(StartApp.texts().toString(), Me.shows("张小明") && Me.shows("李老师"));
    }
}
