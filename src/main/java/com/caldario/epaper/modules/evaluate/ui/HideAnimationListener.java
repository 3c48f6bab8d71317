/*
 * Animation listener that acts only at the end of an animation. When built with removeOnEnd true,
 * it clears the view's animation and hides it; start and repeat events are ignored.
 */
package com.caldario.epaper.modules.evaluate.ui;

import android.view.View;
import android.view.animation.Animation;

final class HideAnimationListener implements Animation.AnimationListener {
    private View view;
    private boolean hideOnEnd;

    /**
     * @param removeOnEnd 动画结束后移除
     */
    public HideAnimationListener(View view, boolean removeOnEnd) {
        this.view = view;
        hideOnEnd = removeOnEnd;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // With the flag false, the view is left as the animation finished it.
        if (hideOnEnd) {
            view.clearAnimation();
            // GONE also frees the view's layout space, unlike INVISIBLE.
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

}
