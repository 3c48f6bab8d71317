package com.lecloud.skin.ui;

import com.lecloud.skin.ui.view.UiView;

/**
 * Controls laid over an on-demand video: the SkinView calls plus progress, the listener for user
 * actions and an attached view of the app's own.
 */
public interface VodUiController extends SkinView {
    /**
     * Shows the attached view's choices with the given visibility (View.VISIBLE or View.GONE).
     */
    void attachView(UiView uiView, int visibility);

    void setLetvVodUIListener(VodUIListener vodUIListener);

    void setDuration(long duration);

    void setCurrentPosition(long position);
}
