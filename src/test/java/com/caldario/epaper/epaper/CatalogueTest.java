/*
 * Opens a book's catalogue from the bookcase and follows chapter downloads from tap to content. It
 * covers the task status kept by DownloadCacheUtil, the progress circle each row draws, pause and
 * resume, a mobile-network prompt and failure, the content and listening screens of a downloaded
 * chapter, and the me tab's offline, in-progress and clear-cache screens. status reads the stored
 * task, while circle searches the current window for the row showing a chapter name and reads its
 * ProgressCircle, so both stored and drawn state are checked.
 */
package com.caldario.epaper.epaper;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.TextView;

import com.caldario.epaper.R;

import com.caldario.epaper.StartApp;
import com.caldario.epaper.event.DownloadEvent;
import com.caldario.epaper.modules.epaper.ui.CatalogActivity;
import com.caldario.epaper.modules.epaper.ui.ContentActivity;
import com.caldario.epaper.modules.epaper.ui.TheHearingActivity;
import com.caldario.epaper.modules.me.ui.LoadingFileActivity;
import com.caldario.epaper.modules.me.ui.OfflineBookActivity;
import com.caldario.epaper.modules.me.ui.OfflineCatalogActivity;
import com.caldario.epaper.modules.me.ui.WipeCacheActivity;
import com.caldario.epaper.util.StoragePaths;
import com.caldario.epaper.util.download.DownloadCacheUtil;
import com.caldario.epaper.util.download.DownloadInfo;
import com.caldario.event.BusRegistry;
import com.caldario.epaper.util.download.ProgressCircle;
import com.caldario.libs.audio.play.AudioPlayer;
import com.caldario.mobilelib.widget.ProgessBeakPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A book's catalogue, chapter downloads and their content. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

    /**
     * Wi-Fi is set after login; the mobile test later replaces the active network itself once this
     * returns.
     */
    static void openCatalogue(String phone) {
        Epaper.bookcase(phone);
        Epaper.wifi();
        Epaper.steps("click:bookcase_gallery_selected_iv;wait:2000");
    }

    static int status(String chapter) {
        // Only for chapters that have a task: listing creates one with status 0, but after a cache
        // clear getTask returns null and this would throw.
        return DownloadCacheUtil.getTask("5001", chapter).getStatus();
    }

    /** The state the shown row of this chapter draws (ProgressCircle: 1 paused, 2 progress, 3 done, 5 failed). */
    static int circle(View v, String chapter) {
        // The row must own the circle directly and show exactly this chapter name, so a circle
        // deeper down in another row is never taken.
        ProgressCircle p = v.findViewById(R.id.directory_item_min_pb);
        if (p != null && p.getParent() == v && chapter.equals(((TextView) v.findViewById(R.id.name_tv)).getText().toString())) {
            return p.getCurrentStatu();
        }
        // -9 means not found. The loop stops at the first match, depth first, so the first row on
        // screen with that name wins.
        int found = -9;
        for (int i = 0; v instanceof ViewGroup && found == -9 && i < ((ViewGroup) v).getChildCount(); i++) {
            found = circle(((ViewGroup) v).getChildAt(i), chapter);
        }
        return found;
    }

    static int circle(String chapter) {
        // Searches the whole decor view of the current activity, so it works on any screen that
        // lists chapter rows.
        return circle(StartApp.current().getWindow().getDecorView(), chapter);
    }

    @Test
    public void catalogueListsChapters() {
        openCatalogue("13900000042");
        assertTrue(StartApp.current() instanceof CatalogActivity);
        assertTrue(StartApp.texts().containsAll(java.util.Arrays.asList("Unit 1 Hello", "Lesson 1", "Lesson 2", "Lesson 3")));
        // Listing alone starts no download: the task exists with status 0.
        assertEquals(0, DownloadCacheUtil.getTask("5001", "500111").getStatus());
    }

    @Test
    public void downloadAndOpenChapter() {
        StartApp.start();
        StartApp.server.markPaid(10042, 3, 12);
        openCatalogue("13900000042");
        // Held downloads stay in progress so the pause can be seen, and the finally releases them
        // even if an assertion fails.
        StartApp.server.holdDownloads(true);
        try {
            Epaper.steps("tap:Lesson 1;wait:1500");
            assertEquals(2, status("500111"));
            assertEquals(2, circle("Lesson 1"));
            // A second tap pauses. The stored task becomes 4 while the circle draws 1, so task and
            // circle numbers differ for a pause.
            Epaper.steps("tap:Lesson 1;wait:500");
            assertEquals(4, status("500111"));
            assertEquals(1, circle("Lesson 1"));
        } finally {
            StartApp.server.holdDownloads(false);
        }
        // Once released, a third tap resumes, and the download finishes with 3 in both places and
        // main.json unpacked into the packages directory.
        Epaper.steps("tap:Lesson 1;wait:3000");
        assertEquals(3, status("500111"));
        assertEquals(3, circle("Lesson 1"));
        assertTrue(new File(StoragePaths.getPackagesDir(), "catalogue_5001_500111/main.json").exists());
        // reopened, the chapter is still downloaded and a tap opens it
        Epaper.steps("back;click:bookcase_gallery_selected_iv;wait:2000");
        assertEquals(3, circle("Lesson 1"));
        Epaper.steps("tap:Lesson 1;wait:2000");
        assertTrue(StartApp.current() instanceof ContentActivity);
        assertTrue(StartApp.texts().containsAll(java.util.Arrays.asList("单词跟读", "Lesson 1 单词")));
        // another item chosen in the module strip turns the pages to it
        Gallery strip = (Gallery) StartApp.view("item_content_index_gallery");
        // Selection 1 turns the pager to page 1, but selection 2 turns it to page 0, so strip
        // positions do not map one to one onto pager pages.
        strip.setSelection(1);
        Epaper.steps("wait:500");
        assertEquals(1, ((ViewPager) StartApp.view("content_content_vp")).getCurrentItem());
        strip.setSelection(2);
        Epaper.steps("wait:500");
        assertEquals(0, ((ViewPager) StartApp.view("content_content_vp")).getCurrentItem());
        Epaper.steps("tap:Lesson 1 单词");
        assertTrue(StartApp.texts().toString(), StartApp.texts().contains("单词通读"));
    }

    /** A first catalogue that can't be fetched leaves no loading spinner in the title. */
    @Test
    public void failedCatalogueHidesSpinner() {
        Epaper.bookcase("13900000042");
        // Going offline only after the bookcase loaded makes just the catalogue fetch fail.
        Epaper.offline(true);
        try {
            Epaper.steps("click:bookcase_gallery_selected_iv;wait:2000");
            assertTrue(StartApp.current() instanceof CatalogActivity);
            assertTrue(!((CatalogActivity) StartApp.current()).isShowMiddleProgressBar());
        } finally {
            Epaper.offline(false);
        }
    }

    /** A chapter's listening item (module 30) plays its audio files, each file in turn. */
    @Test
    public void listeningItemPlaysPausesAndSteps() {
        StartApp.start();
        StartApp.server.markPaid(10042, 3, 12);
        // the device's player: a file that is there plays for a second
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new File(java.net.URI.create(ReflectionHelpers.getField(ds, "dataSource")))
                .exists() ? new ShadowMediaPlayer.MediaInfo(1000, 0) : null);
        // The provider above reads the source URI from DataSource's private field and gives media
        // info only for files that exist, so a missing audio file gets none.
        openCatalogue("13900000042");
        // Lesson 2 is tapped twice, first to download it and, after the wait, again to open it;
        // then its listening item is opened.
        Epaper.steps("tap:Lesson 2;wait:3000;tap:Lesson 2;wait:2000;tap:Lesson 2 听力;wait:1000");
        assertTrue(StartApp.current() instanceof TheHearingActivity);
        assertTrue(StartApp.texts().contains("1 of 3"));
        // The same play button toggles: the first click plays and the second pauses.
        Epaper.steps("click:activity_hearing_media_play;wait:500");
        assertTrue(AudioPlayer.getInstance().isPlaying());
        Epaper.steps("click:activity_hearing_media_play;wait:500");
        assertTrue(!AudioPlayer.getInstance().isPlaying());
        Epaper.steps("click:activity_hearing_next_iv;wait:500");
        assertTrue(StartApp.texts().contains("2 of 3") && AudioPlayer.getInstance().isPlaying());
        Epaper.steps("click:activity_hearing_pre_iv;wait:500");
        assertTrue(StartApp.texts().contains("1 of 3"));
        // played twice, then on to the next file
        Epaper.steps("wait:9000");
        assertTrue(StartApp.texts().contains("2 of 3"));
        assertEquals(1, ((ProgessBeakPoint) StartApp.view("activity_hearing_pro")).getCurrentPoint());
    }

    @Test
    public void mobileDownloadAsksFirstAndFailedShowsFailed() {
        openCatalogue("13900000042");
        // Replaces the active network with a connected mobile one after the catalogue opened, so
        // the next download tap asks first.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        Epaper.steps("tap:Lesson 3");
        assertTrue(StartApp.texts().toString(), StartApp.texts().contains("当前为移动网络，继续播放将消耗流量"));
        // Downloading anyway fails for this chapter, and both the task and the circle then read 5.
        Epaper.steps("tap:立即下载;wait:4000");
        assertEquals(5, DownloadCacheUtil.getTask("5001", "500113").getStatus());
        assertEquals(5, circle("Lesson 3"));
    }

    @Test
    public void expiredServiceShowsExpiredDialog() {
        openCatalogue("13900000043");
        // For this user the item opens no content, and a dialog is showing instead.
        Epaper.steps("tap:Lesson 1;wait:3000;tap:Lesson 1;wait:2000;tap:Lesson 1 单词");
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d != null && d.isShowing());
        assertTrue(StartApp.texts().toString(), !StartApp.texts().contains("单词通读"));
    }

    /** Lesson 1 of book 5001 downloaded by 10042, back on the main screen's me tab. */
    static void downloadedLesson1() {
        StartApp.start();
        StartApp.server.markPaid(10042, 3, 12);
        openCatalogue("13900000042");
        // Downloads Lesson 1, reopens the catalogue and ends on the me tab, asserting that the
        // task finished so dependent tests start from a done chapter.
        Epaper.steps("tap:Lesson 1;wait:3000;back;click:bookcase_gallery_selected_iv;wait:2000;back;click:main_tab3");
        assertEquals(3, status("500111"));
    }

    @Test
    public void offlineBooksListAndDeleteWithoutServer() {
        downloadedLesson1();
        Epaper.steps("click:main_tab2;wait:1000;click:bookcase_gallery_selected_iv;wait:2000;tap:Lesson 2;wait:3000;back;click:main_tab3");
        assertEquals(3, status("500112"));
        // The request count is taken before going offline and must be unchanged at the end, so the
        // offline screens and deletes never reach the server.
        int requests = StartApp.server.requestCount();
        Epaper.offline(true);
        try {
            Epaper.steps("click:me_cache;wait:1000");
            assertTrue(StartApp.current() instanceof OfflineBookActivity);
            assertTrue(StartApp.texts().toString(), StartApp.texts().containsAll(java.util.Arrays.asList("三年级英语上册同步练习", "2期资源")));
            Epaper.steps("tap:三年级英语上册同步练习;wait:1000");
            assertTrue(StartApp.current() instanceof OfflineCatalogActivity);
            // each chapter is listed by its name; one deleted in the edit mode leaves the other
            assertTrue(StartApp.texts().toString(), StartApp.texts().containsAll(java.util.Arrays.asList("Lesson 1", "Lesson 2")));
            // a download that finishes meanwhile joins the list only when it is a new chapter of this book
            DownloadInfo other = new DownloadInfo();
            other.setBookId("5002");
            other.setChapterId("500211");
            other.setChapterName("Unit 1");
            other.setSavePath(new File(StoragePaths.getPackagesDir(), "catalogue_5002_500211").getPath());
            other.setStatus(3);
            // The other book's event is ignored and the repeated Lesson 2 event adds nothing, so
            // the list stays at two rows.
            BusRegistry.getInstance().post(new DownloadEvent(other, null));
            BusRegistry.getInstance().post(new DownloadEvent(DownloadCacheUtil.getTask("5001", "500112"), null));
            StartApp.settle(500);
            assertEquals(2, ((android.widget.ListView) StartApp.view("offline_files_lv")).getAdapter().getCount());
            // button_right enters edit mode. Deleting Lesson 2 resets its task to 0 and leaves
            // Lesson 1 at 3.
            Epaper.steps("click:button_right;touch:Lesson 2;tap:删除;wait:1000");
            assertTrue(StartApp.texts().toString(), StartApp.texts().contains("Lesson 1") && !StartApp.texts().contains("Lesson 2"));
            assertEquals(0, status("500112"));
            assertEquals(3, status("500111"));
            // Selecting all and deleting empties the book, which returns to the book list with its
            // empty text and removes the chapter folder.
            Epaper.steps("tap:全选;tap:删除;wait:1000");
            assertTrue(StartApp.current() instanceof OfflineBookActivity);
            assertTrue(StartApp.texts().toString(), StartApp.texts().contains("还没有离线的书籍"));
            assertEquals(0, status("500111"));
            assertTrue(!new File(StoragePaths.getPackagesDir(), "catalogue_5001_500111").exists());
        } finally {
            Epaper.offline(false);
        }
        assertEquals(requests, StartApp.server.requestCount());
    }

    @Test
    public void downloadsInProgressListAndUpdate() {
        StartApp.start();
        StartApp.server.markPaid(10042, 3, 12);
        openCatalogue("13900000042");
        StartApp.server.holdDownloads(true);
        try {
            Epaper.steps("tap:Lesson 2;wait:1500;back;click:main_tab3;click:me_cache;wait:1000");
            // Some text on the cache screen reads 1 while the one held download is running.
            assertTrue(StartApp.texts().toString(), StartApp.texts().contains("1"));
            Epaper.steps("click:button_right;wait:1000");
            assertTrue(StartApp.current() instanceof LoadingFileActivity);
            assertTrue(StartApp.texts().toString(), StartApp.texts().contains("Lesson 2"));
        } finally {
            StartApp.server.holdDownloads(false);
        }
        // Once released, the download completes, and the in-progress list no longer shows Lesson
        // 2.
        Epaper.steps("wait:3000");
        assertEquals(3, status("500112"));
        assertTrue(StartApp.texts().toString(), !StartApp.texts().contains("Lesson 2"));
    }

    @Test
    public void clearCacheEmptiesDownloadsAndPackages() {
        downloadedLesson1();
        Epaper.steps("click:me_setting;wait:1000;tap:清除缓存;wait:1000");
        assertTrue(StartApp.current() instanceof WipeCacheActivity);
        // Before clearing, the size reads 0.0MB, and after clearing the same view reads 0.0M, so
        // both formats are pinned exactly.
        assertEquals("0.0MB", ((TextView) StartApp.view("tx_offline_files_size")).getText().toString());
        Epaper.steps("tap:清除离线文件;tap:确认;wait:1500");
        assertEquals("0.0M", ((TextView) StartApp.view("tx_offline_files_size")).getText().toString());
        // Clearing removes the task record itself, not just its status, as well as the chapter
        // folder and the download directory under the base directory.
        assertTrue(DownloadCacheUtil.getTask("5001", "500111") == null);
        assertTrue(!new File(StoragePaths.getPackagesDir(), "catalogue_5001_500111").exists());
        assertTrue(!new File(StoragePaths.getBaseDir(), "download").exists());
    }
}
