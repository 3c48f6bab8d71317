package com.caldario.epaper.epaper;

import com.caldario.epaper.R;
import com.caldario.epaper.StartApp;
import com.caldario.epaper.modules.epaper.ui.CatalogActivity;
import com.caldario.epaper.util.download.ProgressCircle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** Issue 5: a book's catalogue, chapter downloads and their content. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

    @Test
    public void downloadChapter() {
        StartApp.start();
        StartApp.server.markPaid(10042, 3, 12);
        Epaper.bookcase("13900000042");
        Epaper.wifi();
        Epaper.steps("click:bookcase_gallery_selected_iv;wait:2000;tap:Lesson 1;wait:3000;tap:Lesson 1;wait:2000");
        for (com.caldario.epaper.util.download.DownloadInfo i : com.caldario.epaper.util.download.DownloadCacheUtil.getByBookId("5001")) {
            System.out.println("DL " + i.getChapterId() + " " + i.getStatus() + " " + i.getUrl() + " " + i.getSavePath());
        }
        assertTrue(StartApp.current() instanceof CatalogActivity);
    }
}
