/*
 * Exercises the bookcase tab of MainActivity through the Epaper helpers. It covers loading the
 * shelf from the server and, offline, from its cache; adding books through AddBookActivity and
 * through a book's catalogue; deleting in EditBookActivity; and opening a catalogue with a tap.
 * Shelf size is read from the gallery's adapter, one test checks BookAdapter's filter modes
 * without any UI, and the last checks that the shelf cache is kept per user.
 */
package com.caldario.epaper.epaper;

import android.widget.Gallery;

import com.caldario.epaper.StartApp;
import com.caldario.epaper.modules.epaper.adapter.BookAdapter;
import com.caldario.epaper.modules.epaper.bean.EpaperInfo;
import com.caldario.epaper.modules.epaper.ui.AddBookActivity;
import com.caldario.epaper.modules.epaper.ui.BookcaseFragment;
import com.caldario.epaper.modules.epaper.ui.CatalogActivity;
import com.caldario.epaper.modules.epaper.ui.EditBookActivity;
import com.caldario.epaper.ui.MainActivity;
import com.caldario.libs.utils.CWSys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The bookcase tab, adding books through the service picker, deleting, opening a book. */
@RunWith(RobolectricTestRunner.class)
public class BookcaseTest {

    /**
     * Counts through the adapter rather than the child views, so books scrolled out of the gallery
     * still count.
     */
    static int shelfSize() {
        return ((Gallery) StartApp.view("bookcase_gallery")).getAdapter().getCount();
    }

    static BookcaseFragment fragment() {
        // Only valid while MainActivity is current with a fragment shown; otherwise the casts
        // fail.
        return (BookcaseFragment) ((MainActivity) StartApp.current()).getCurrentFragment();
    }

    @Test
    public void shelfLoadsFromServerAndFromCacheOffline() {
        Epaper.bookcase("13900000042");
        assertTrue(StartApp.current() instanceof MainActivity);
        assertEquals(2, shelfSize());
        assertTrue(StartApp.texts().toString(), StartApp.texts().contains("三年级英语上册同步练习"));
        // the reload MainActivity asks for when a screen returns (services, school): cache first, then the server
        Epaper.offline(true);
        // The finally restores the network even when an assertion fails, so no later step runs
        // offline.
        try {
            fragment().reloadBooksForced();
            StartApp.settle(1500);
            assertEquals(2, shelfSize());
            assertTrue(StartApp.texts().toString(), StartApp.texts().contains("三年级英语上册同步练习"));
            // The cache served the shelf, so the no-network view stays hidden.
            assertTrue(StartApp.view("no_net").getVisibility() != android.view.View.VISIBLE);
        } finally {
            Epaper.offline(false);
        }
        int requests = StartApp.server.requestCount();
        fragment().reloadBooksForced();
        StartApp.settle(1500);
        // Back online, the forced reload must reach the server again, which shows as a higher
        // request count.
        assertTrue(StartApp.server.requestCount() > requests);
        assertEquals(2, shelfSize());
    }

    @Test
    public void addBooksFromTheServicesAndCatalogue() {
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
        // The first add shows a 从这里继续 hint that must be tapped before the second add. Back then
        // returns to the shelf holding two books.
        Epaper.steps("tap:从这里继续;tap:添加;wait:1500;back;wait:1500");
        assertTrue(StartApp.current() instanceof MainActivity);
        assertEquals(2, shelfSize());
        // the third from its catalogue: 加入书柜, then 去书柜 opens the main screen anew
        Epaper.steps("click:right_add_book_btn;wait:2000;tap:七年级英语听说训练;wait:2000");
        assertTrue(StartApp.current() instanceof CatalogActivity);
        Epaper.steps("click:btn_add_book_to_bookcase;wait:1500");
        assertTrue(StartApp.texts().toString(), StartApp.texts().contains("《七年级英语听说训练》已加入书柜"));
        // 去书柜 opens the main screen anew, so the bookcase tab is chosen again before counting.
        Epaper.steps("tap:去书柜;wait:2000;click:main_tab2;wait:1500");
        assertTrue(StartApp.current() instanceof MainActivity);
        assertEquals(3, shelfSize());
    }

    @Test
    public void deleteBookInEditScreen() {
        Epaper.bookcase("13900000044");
        assertEquals(2, shelfSize());
        Gallery g = (Gallery) StartApp.view("bookcase_gallery");
        // The long-click listener is called directly with the first child, because no gesture is
        // simulated on the gallery.
        g.getOnItemLongClickListener().onItemLongClick(g, g.getChildAt(0), 0, 0);
        StartApp.settle(500);
        assertTrue(StartApp.current() instanceof EditBookActivity);
        Epaper.steps("click:icon_delete_book;tap:确定;wait:1500;tap:完成;wait:1000");
        assertTrue(StartApp.current() instanceof MainActivity);
        assertEquals(1, shelfSize());
        // Logging in again reloads the shelf, so one remaining book proves the delete reached the
        // stored shelf and not just the view.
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

    @Test
    public void bookAdapterFilterModes() {
        java.util.List<EpaperInfo> books = new java.util.ArrayList<EpaperInfo>();
        for (int i = 0; i < 3; i++) {
            EpaperInfo b = new EpaperInfo();
            b.setPackageId("p" + i);
            b.setAdded(i == 0);
            books.add(b);
        }
        android.content.Context ctx = org.robolectric.RuntimeEnvironment.getApplication();
        // Of three books only the first is added: mode 0 counts all three, and mode 1 counts only
        // the added one. Mode 2 with the last flag true counts the two not added.
        assertEquals(3, new BookAdapter(ctx, 0, books, false).getCount());
        assertEquals(1, new BookAdapter(ctx, 1, books, false).getCount());
        BookAdapter notAdded = new BookAdapter(ctx, 2, books, true);
        assertEquals(2, notAdded.getCount());
        // Adding a book that is already added leaves the not-added adapter at two.
        notAdded.addBooks(books.subList(0, 1));
        assertEquals(2, notAdded.getCount());
    }

    @Test
    public void bookcaseCachePerUser() throws Exception {
        Epaper.bookcase("13900000042");
        assertEquals(2, shelfSize());
        Epaper.bookcase("13900000043");
        assertEquals(1, shelfSize());
        StartApp.settle(500);
        // Each user's shelf is cached under its own key, with sizes 2 and 1 matching what each
        // login showed.
        assertEquals(2, ((java.util.List<?>) CWSys.getSharedSerializable("SHARE_KEY_BOOKCASE,10042")).size());
        assertEquals(1, ((java.util.List<?>) CWSys.getSharedSerializable("SHARE_KEY_BOOKCASE,10043")).size());
    }
}
