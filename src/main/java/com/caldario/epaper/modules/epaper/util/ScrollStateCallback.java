package com.caldario.epaper.modules.epaper.util;

/** Where a horizontal scroller stands: at its start, at its end, or in between. */
public interface ScrollStateCallback {
    void onScrollStart();

    void onScrollEnd();

    void onScrollMiddle();
}
