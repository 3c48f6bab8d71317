/*
 * Clears the fragment's blur bitmaps when the animation it is attached to ends; start and repeat
 * events are ignored.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.view.animation.Animation;

/**
 * Clears the blur bitmaps after the animation ends.
 */
class FadeAnimationListener implements Animation.AnimationListener {
    final BookcaseFragment fragment;

    FadeAnimationListener(BookcaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.clearBlurBitmaps();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
