package com.caldario.epaper.homework;

import com.caldario.epaper.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The class's works with their items; pull to refresh; and the paging rule. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkTabTest {

    @Test
    public void listsTheClassWorksAndRefreshes() {
        Homework.openTab();
        List<String> t = StartApp.texts();
        assertTrue(t.toString(), t.contains("作业名称  Unit 1 Hello 练习"));
        assertTrue(t.contains("Lesson 1 练习") && t.contains("Lesson 2 跟读") && t.contains("整体朗读/"));
        // a work the teacher deleted and another class's work are not shown
        assertFalse(t.toString().contains("Unit 2 Colours") || t.toString().contains("课外阅读"));
        int before = StartApp.server.requestCount();
        StartApp.step("pull:my_work_refresh_view=400");
        StartApp.step("wait:1000");
        assertTrue(StartApp.server.requestCount() > before);
        assertEquals(1, Collections.frequency(StartApp.texts(), "作业名称  Unit 1 Hello 练习"));
        assertTrue(StartApp.texts().contains("下拉刷新"));
    }

    @Test
    public void loadMoreAfterTheLastPageSaysThereIsNoMore() {
        Homework.openTab();
        StartApp.step("pull:my_work_refresh_view=-400");
        StartApp.step("wait:1000");
        assertTrue(StartApp.texts().contains("toast: 没有更多消息了"));
        assertEquals(1, Collections.frequency(StartApp.texts(), "作业名称  Unit 1 Hello 练习"));
        // loading more is now off: a second pull up asks the server nothing
        int before = StartApp.server.requestCount();
        StartApp.step("pull:my_work_refresh_view=-400");
        StartApp.step("wait:500");
        assertEquals(before, StartApp.server.requestCount());
    }
}
