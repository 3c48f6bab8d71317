/*
 * Loads one book's blurred cover in the background. If a blurred file is cached for the URL, it is
 * read into the holder and passed to applyCover. Otherwise CoverRetryRunnable is scheduled with a
 * delay argument of 10 to download and blur the cover.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.graphics.Bitmap;

import com.caldario.mobilelib.activity.DelayedTaskScheduler;
import com.caldario.mobilelib.activity.ImageFileUtils;
import com.caldario.mobilelib.activity.download.LoadTask;

class CoverBitmapTask extends LoadTask {
    final BookcaseFragment bookcase;
    final CoverViewHolder coverInfo;

    CoverBitmapTask(final BookcaseFragment bookcase, final CoverViewHolder coverInfo) {
        this.bookcase = bookcase;
        this.coverInfo = coverInfo;
    }

    @Override
    public void execute() {
        if (ImageFileUtils.isCached(coverInfo.url)) {
            Bitmap bitmap = ImageFileUtils.loadLocalBitmap(coverInfo.url);
            if (bitmap != null) {
                coverInfo.bitmap = bitmap;
                bookcase.applyCover(coverInfo);
            }
        } else {
            DelayedTaskScheduler.getInstance().schedule(new CoverRetryRunnable(this), 10);
        }

        // The task removes itself from the downloader on both paths.
        bookcase.downloader.cancel(this);
    }
}
