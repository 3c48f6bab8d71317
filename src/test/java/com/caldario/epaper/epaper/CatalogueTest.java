package com.caldario.epaper.epaper;

import android.app.Dialog;

import com.caldario.epaper.StartApp;
import com.caldario.epaper.modules.epaper.ui.CatalogActivity;
import com.caldario.epaper.modules.epaper.ui.ContentActivity;
import com.caldario.epaper.util.StoragePaths;
import com.caldario.epaper.util.download.DownloadCacheUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Issue 5: a book's catalogue, chapter downloads and their content. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

    static void openCatalogue(String phone) {
        Epaper.bookcase(phone);
        Epaper.wifi();
        Epaper.steps("click:bookcase_gallery_selected_iv;wait:2000");
    }

    @Test
    public void catalogueListsChapters() {
        openCatalogue("13900000042");
        assertTrue(StartApp.current() instanceof CatalogActivity);
        assertTrue(StartApp.texts().containsAll(java.util.Arrays.asList("Unit 1 Hello", "Lesson 1", "Lesson 2", "Lesson 3")));
        assertEquals(0, DownloadCacheUtil.getTask("5001", "500111").getStatus());
    }

    @Test
    public void downloadAndOpenChapter() {
        StartApp.start();
        StartApp.server.markPaid(10042, 3, 12);
        openCatalogue("13900000042");
        Epaper.steps("tap:Lesson 1;wait:3000");
        assertEquals(3, DownloadCacheUtil.getTask("5001", "500111").getStatus());
        assertTrue(new File(StoragePaths.getPackagesDir(), "catalogue_5001_500111/main.json").exists());
        Epaper.steps("tap:Lesson 1;wait:2000");
        assertTrue(StartApp.current() instanceof ContentActivity);
        assertTrue(StartApp.texts().containsAll(java.util.Arrays.asList("单词跟读", "Lesson 1 单词")));
        Epaper.steps("tap:Lesson 1 单词");
        assertTrue(StartApp.texts().toString(), StartApp.texts().contains("单词通读"));
    }

    @Test
    public void failedDownloadShowsFailed() {
        openCatalogue("13900000042");
        Epaper.steps("tap:Lesson 3;wait:4000");
        assertEquals(5, DownloadCacheUtil.getTask("5001", "500113").getStatus());
    }

    @Test
    public void expiredServiceShowsExpiredDialog() {
        openCatalogue("13900000043");
        Epaper.steps("tap:Lesson 1;wait:3000;tap:Lesson 1;wait:2000;tap:Lesson 1 单词");
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d != null && d.isShowing());
        assertTrue(StartApp.texts().toString(), !StartApp.texts().contains("单词通读"));
    }
}
