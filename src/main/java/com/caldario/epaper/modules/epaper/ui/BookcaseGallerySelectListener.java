/*
 * Handles a gallery selection: it sizes the enlarged cover from the screen dimensions, records the
 * selected index, refreshes the selected-book panel and, when a cover holder exists for that
 * position, starts loading its blurred cover.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

class BookcaseGallerySelectListener implements AdapterView.OnItemSelectedListener {

    final BookcaseFragment bookcase;

    BookcaseGallerySelectListener(final BookcaseFragment bookcase) {
        this.bookcase = bookcase;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Dynamically set the cover image size
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bookcase.selectedCoverView.getLayoutParams();
        float coverWidth = 0;
        float coverHeight = 0;

        float width = bookcase.screenWidth;
        float galleryHeight = bookcase.screenHeight * 0.6f;
        // Example with screenHeight 1650: galleryHeight is 990. At width 1080, the height is
        // 990*38/61, about 616, and the width is 440. At width 720, the width is 389 and the
        // height is 545. The height is about 1.4 times the width in both cases.
        if (width > galleryHeight) {
            coverHeight = galleryHeight * 38.0f / 61.0f;
            coverWidth = coverHeight / 1.4f;
        } else {
            coverWidth = width * 53.0f / 98.0f;
            coverHeight = coverWidth * 1.4f;
        }
        lp.width = (int) coverWidth;
        lp.height = (int) coverHeight;

        bookcase.selectedCoverView.setLayoutParams(lp);

        // This must be set before the refresh and the cover load, because applyCover shows only
        // the holder whose state equals selectedIndex.
        bookcase.selectedIndex = position;
        bookcase.refreshSelectedBook();
        // The holders may not exist yet, because CoverUrlLoader runs after a delay; in that case
        // no cover is requested here.
        if (bookcase.coverTasks != null && position <= bookcase.coverTasks.size() - 1) {
            CoverViewHolder coverInfo = bookcase.coverTasks.get(position);
            bookcase.fadeAnimation.cancel();
            bookcase.blurView.clearAnimation();

            bookcase.loadCoverAsync(coverInfo);
        }
    }

}
