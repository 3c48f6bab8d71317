package com.lecloud.skin.ui.view;

/**
 * A view of the app's own attached to the player controls; told which state the user picked.
 */
public interface UiView {
    /**
     * state: 1 mastered, 2 not mastered.
     */
    void onStateSelected(int state);
}
