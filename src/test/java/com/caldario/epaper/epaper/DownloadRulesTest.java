/*
 * Robolectric tests that drive the app's DownloadManager against StartApp's test server and check
 * the results on the DownloadInfo objects, on disk and in server request counts. Each test calls
 * StartApp.start first. The download tests then call Epaper.wifi so the chapter fetch goes ahead
 * without a prompt. chapter builds the DownloadInfo that the first two tests submit. The third
 * test uses the catalogue screen's taps instead and checks the dialog that is showing.
 */
package com.caldario.epaper.epaper;

import android.app.Dialog;

import com.caldario.epaper.StartApp;
import com.caldario.epaper.util.StoragePaths;
import com.caldario.epaper.util.download.DownloadInfo;
import com.caldario.epaper.util.download.DownloadManager;
import com.caldario.libs.utils.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The rules: download status transitions, the unzip target and completion check, the expiry gate. */
@RunWith(RobolectricTestRunner.class)
public class DownloadRulesTest {

    /**
     * Each call builds a new object, so a test can submit a fresh DownloadInfo for a chapter that
     * is already done. The zip name carries the same book and chapter ids that getCataloguePath
     * takes in the unzip test.
     */
    static DownloadInfo chapter(String id) {
        DownloadInfo d = new DownloadInfo();
        d.setBookId("5001");
        d.setChapterId(id);
        d.setUrl("http://res.example/packages/catalogue_5001_" + id + ".zip");
        return d;
    }

    /** Downloading (2) is listed; a stop makes it 0 and unlists it; a new submit downloads it to the end (3). */
    @Test
    public void downloadStatusTransitions() {
        StartApp.start();
        Epaper.wifi();
        DownloadManager m = DownloadManager.getInstance();
        DownloadInfo d = chapter("500112");
        // Holding the server's downloads keeps the task in status 2 long enough to check it and
        // stop it. The finally releases the hold even when an assertion fails, so the resubmit
        // below and later tests are not left stalled.
        StartApp.server.holdDownloads(true);
        try {
            m.submitTask(d);
            StartApp.settle(1500);
            assertEquals(2, d.getStatus());
            assertSame(d, m.findTask(d));
            m.stopTask(d);
            assertEquals(0, d.getStatus());
            assertNull(m.findTask(d));
        } finally {
            StartApp.server.holdDownloads(false);
        }
        // The same object is submitted again after the stop. The status is then read from d
        // itself, so the manager reports progress on the instance it was given.
        m.submitTask(d);
        StartApp.settle(3000);
        assertEquals(3, d.getStatus());
        assertNull(m.findTask(d));
    }

    /** The zip unpacks into packages/catalogue_<book>_<chapter>; only its main.json there counts as downloaded. */
    @Test
    public void unzipTargetAndCompletionCheck() {
        StartApp.start();
        Epaper.wifi();
        DownloadManager.getInstance().submitTask(chapter("500111"));
        StartApp.settle(3000);
        File dir = new File(StoragePaths.getCataloguePath("5001", "500111"));
        assertTrue(new File(dir, "main.json").exists());
        // Nothing named after the chapter is left in the download directory once the package has
        // been unpacked.
        assertTrue(!new File(StoragePaths.getDownloadDir(), "catalogue_5001_500111").exists());
        assertNotNull(DownloadManager.getInstance().getFinishedTask("5001", "500111"));
        // A snapshot of the request count before a second submit of the finished chapter. With 3
        // set and an equal count asserted afterwards, the manager marked it done without fetching
        // again.
        int requests = StartApp.server.requestCount();
        DownloadInfo again = chapter("500111");
        DownloadManager.getInstance().submitTask(again);
        StartApp.settle(500);
        assertEquals(3, again.getStatus());
        assertEquals(requests, StartApp.server.requestCount());
        // With the unpacked folder deleted, getFinishedTask returns null, so the finished state
        // follows the files on disk and not the earlier submit.
        FileUtils.delete(dir.getPath());
        assertNull(DownloadManager.getInstance().getFinishedTask("5001", "500111"));
    }

    /** A subscription that ran out (not none, as in CatalogueTest) still shows the expired dialog on a paid book. */
    @Test
    public void expiryGateRanOutSubscription() {
        StartApp.start();
        StartApp.server.markPaid(10045, 3, 12);
        // The server first marks the book paid and then expires it, so the user holds a
        // subscription that has run out rather than having none.
        StartApp.server.expire(10045, 3);
        CatalogueTest.openCatalogue("13900000045");
        Epaper.steps("tap:Lesson 1;wait:3000;tap:Lesson 1;wait:2000;tap:Lesson 1 单词");
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d != null && d.isShowing());
        // The failure message prints every screen text, and the check passes only if the word
        // item's content text never appeared.
        assertTrue(StartApp.texts().toString(), !StartApp.texts().contains("单词通读"));
    }
}
