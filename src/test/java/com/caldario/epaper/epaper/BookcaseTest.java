package com.caldario.epaper.epaper;

import android.widget.Gallery;

import com.caldario.epaper.StartApp;
import com.caldario.epaper.modules.epaper.ui.AddBookActivity;
import com.caldario.epaper.modules.epaper.ui.CatalogActivity;
import com.caldario.epaper.modules.epaper.ui.EditBookActivity;
import com.caldario.epaper.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Issue 4: the bookcase tab, adding books through the service picker, deleting, opening a book. */
@RunWith(RobolectricTestRunner.class)
public class BookcaseTest {

    static int shelfSize() {
        return ((Gallery) StartApp.view("bookcase_gallery")).getAdapter().getCount();
    }

    @Test
    public void shelfLoadsFromServer() {
        Epaper.bookcase("13900000042");
        assertTrue(StartApp.current() instanceof MainActivity);
        assertEquals(2, shelfSize());
        assertTrue(StartApp.texts().toString(), StartApp.texts().contains("三年级英语上册同步练习"));
    }

    @Test
    public void addTwoBooksFromTheServices() {
        StartApp.start();
        StartApp.server.markPaid(10041, 3, 12);
        StartApp.server.markPaid(10041, 7, 12);
        Epaper.bookcase("13900000041");
        assertEquals(0, shelfSize());
        Epaper.steps("click:right_add_book_btn;wait:2000");
        assertTrue(StartApp.current() instanceof AddBookActivity);
        assertTrue(StartApp.texts().toString(), StartApp.texts().containsAll(java.util.Arrays.asList(
                "三年级英语上册同步练习", "三年级英语课外阅读", "七年级英语听说训练", "小学英语同步练", "初中英语听说")));
        Epaper.steps("tap:添加;wait:1500");
        assertTrue(StartApp.texts().toString(), StartApp.texts().toString().contains("从这里继续"));
        Epaper.steps("tap:从这里继续;tap:添加;wait:1500;back;wait:1500");
        assertTrue(StartApp.current() instanceof MainActivity);
        assertTrue(shelfSize() > 0);
        Epaper.bookcase("13900000041");
        assertEquals(2, shelfSize());
    }

    @Test
    public void deleteBookInEditScreen() {
        Epaper.bookcase("13900000044");
        assertEquals(2, shelfSize());
        Gallery g = (Gallery) StartApp.view("bookcase_gallery");
        g.getOnItemLongClickListener().onItemLongClick(g, g.getChildAt(0), 0, 0);
        StartApp.settle(500);
        assertTrue(StartApp.current() instanceof EditBookActivity);
        Epaper.steps("click:icon_delete_book;tap:确定;wait:1500;tap:完成;wait:1000");
        assertTrue(StartApp.current() instanceof MainActivity);
        assertEquals(1, shelfSize());
        Epaper.bookcase("13900000044");
        assertEquals(1, shelfSize());
    }

    @Test
    public void tapOnBookOpensItsCatalogue() {
        Epaper.bookcase("13900000042");
        Epaper.steps("pick:bookcase_gallery=0;wait:2000");
        assertTrue(StartApp.current() instanceof CatalogActivity);
        assertTrue(StartApp.texts().contains("Lesson 1"));
    }
}
