/*
 * Ties the visibility of the fragment's download animation image to its animation. The image is
 * made visible when the animation starts, hidden when it ends, and left unchanged on repeat.
 */
package com.caldario.epaper.modules.me.ui;

import android.view.View;
import android.view.animation.Animation;

class MyWorkAnimationListener implements Animation.AnimationListener {

    final MyWorkFragment fragment;

    MyWorkAnimationListener(MyWorkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        fragment.downloadAnimImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.downloadAnimImage.setVisibility(View.GONE);
    }

}
