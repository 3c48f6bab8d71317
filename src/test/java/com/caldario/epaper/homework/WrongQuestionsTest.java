/*
 * Has the server mark a submitted answer card with question 1 right and questions 2 to 12 wrong,
 * then opens the card from the me tab. On the first grid page it checks the reference answer, the
 * user's answer and the explanation of a tapped question. It then turns to the second page for
 * question 12. A second pass opens the card again, picks 12 on page two first, and collects every
 * selected number cell across both pages to prove that only one cell is lit.
 */
package com.caldario.epaper.homework;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldario.epaper.R;
import com.caldario.epaper.StartApp;
import com.caldario.epaper.modules.me.ui.MyWrongQuesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The teacher marks the user's answer card; its wrong questions show page by page. */
@RunWith(RobolectricTestRunner.class)
public class WrongQuestionsTest {

    @Test
    public void markedPaperShowsItsWrongQuestionsPageByPage() throws Exception {
        StartApp.start();
        StartApp.server.markPaid(10062, 3, 12);
        Homework.login("13900000062");
        String doWorkId = Homework.submitAnswerCard(10062);
        // the teacher reads the card: only question 1 is right, 11 wrong ones make two pages
        StartApp.server.markPaper(10062, doWorkId, "B", "D", "D", "D", "D", "D", "D", "D", "D", "D", "hi", "bye");

        StartApp.step("click:main_tab3");
        StartApp.step("click:me_answer");
        StartApp.step("wait:1000");
        assertTrue(StartApp.texts().toString(), StartApp.texts().contains("5分")); // marked: 5 of 60
        StartApp.step("tap:三年级英语第一单元测试卷");
        StartApp.step("wait:1000");
        assertTrue(StartApp.current() instanceof MyWrongQuesActivity);
        List<String> t = StartApp.texts();
        assertTrue(t.toString(), t.contains("参考答案A") && t.contains("我的答案D") && t.toString().contains("解析：第2题选 A。"));
        // Eleven wrong questions, 2 to 12, are listed; 1 was answered right, so no cell reads "1".
        assertTrue(t.contains("2") && t.contains("11") && !t.contains("1"));
        StartApp.step("tap:4");
        assertTrue(StartApp.texts().toString().contains("解析：第4题选 A。"));
        // the second page holds question 12
        ViewPager pager = (ViewPager) StartApp.view("ques_view_pager");
        // The first page ends at 11, so it holds ten cells, and 12 spills onto a second page.
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        StartApp.settle(300);
        // The second dot of the bottom indicator follows the pager to page two.
        assertTrue(((ViewGroup) StartApp.view("wrong_ques_bottom_point_view")).getChildAt(1).isSelected());
        StartApp.step("tap:12");
        t = StartApp.texts();
        assertTrue(t.toString(), t.contains("参考答案goodbye") && t.contains("我的答案bye"));
        // opened again, picking 12 on the second page first leaves only 12 highlighted, one grid per page
        StartApp.step("back");
        StartApp.step("tap:三年级英语第一单元测试卷");
        StartApp.step("wait:1000");
        pager = (ViewPager) StartApp.view("ques_view_pager");
        pager.setCurrentItem(1);
        StartApp.settle(300);
        StartApp.step("tap:12");
        // The loop walks every attached page and every cell in each grid, appending the number of
        // each selected cell followed by a space.
        StringBuilder lit = new StringBuilder();
        for (int p = 0; p < pager.getChildCount(); p++) {
            ViewGroup grid = (ViewGroup) pager.getChildAt(p);
            for (int i = 0; i < grid.getChildCount(); i++) {
                TextView no = (TextView) grid.getChildAt(i).findViewById(R.id.item_ques_no_tv);
                lit.append(no.isSelected() ? no.getText() + " " : "");
            }
        }
        assertEquals("12 ", lit.toString());
        // Both pages are attached, so the loop above saw the first page's cells as well and found
        // none of them selected.
        assertEquals(2, pager.getChildCount());
    }
}
