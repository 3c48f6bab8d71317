/*
 * Builds one CoverViewHolder per book in the given list and immediately submits a cover load for
 * each one, while holding the bookcase's coverTasks lock.
 */
package com.caldario.epaper.modules.epaper.ui;

import com.caldario.epaper.modules.epaper.bean.EpaperInfo;
import com.caldario.libs.utils.CWLog;
import com.caldario.mobilelib.activity.AppPaths;
import com.caldario.mobilelib.activity.ImageFileUtils;

import java.util.List;

class CoverUrlLoader implements Runnable {
    final BookcaseFragment bookcase;
    final List bookList;

    CoverUrlLoader(final BookcaseFragment bookcase, final List bookList) {
        this.bookcase = bookcase;
        this.bookList = bookList;
    }

    @Override
    public void run() {
        // Holding the lock for the whole loop keeps loadCoverImages from clearing coverTasks
        // halfway through filling it.
        synchronized (bookcase.coverTasks) {
            for (int i = 0; i < bookList.size(); i++) {
                EpaperInfo bookBean = (EpaperInfo) bookList.get(i);
                String cover = bookBean.getCover();
                CoverViewHolder coverInfo = new CoverViewHolder(bookcase);
                // Every holder targets the same shared blur view.
                coverInfo.cover = bookcase.blurView;
                // The list index becomes the holder's state, which applyCover matches against the
                // gallery's selectedIndex.
                coverInfo.state = i;
                coverInfo.url = cover;
                coverInfo.path = AppPaths.getImageDir() + ImageFileUtils.getFileName(cover);

                CWLog.i("TAG", "url = " + cover + " , changeUrl = " + ImageFileUtils.isCached(cover));
                bookcase.coverTasks.add(coverInfo);
                bookcase.loadCoverAsync(coverInfo);
            }
        }
    }

}
