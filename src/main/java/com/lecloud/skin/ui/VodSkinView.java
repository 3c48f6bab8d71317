/*
 * Extends SkinView for on-demand playback with logo placement, duration and position updates, and
 * a VodUIListener that receives user actions.
 */
package com.lecloud.skin.ui;

import com.lecloud.skin.ui.view.VodLogoInfo;

public interface VodSkinView extends SkinView{
    void attachView(VodLogoInfo vodLogoInfo, int logoPosition);

    void setDuration(long time);

    void setCurrentPosition(long current);

    void setLetvVodUIListener(VodUIListener vodLiveUIListener);


}
