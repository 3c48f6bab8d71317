/*
 * Contract every player skin exposes: a root view from getView that can be shown, hidden, reset
 * and released, keyed Bundle events in both directions, and setters for play state, title,
 * definition list, orientation, cover and replay listener.
 */
package com.lecloud.skin.ui;

import android.os.Bundle;
import android.view.View;

import com.lecloud.sdk.api.md.entity.action.CoverConfig;
import com.lecloud.skin.ui.view.RePlayListener;

import java.util.List;

public interface SkinView {

    void sendEvent(int key, Bundle bundle);

    void handleEvent(int key, Bundle bundle);

    void reset();

    void release();

    View getView();

    void show();

    void hide();

    boolean isShowing();

    void setPlayState(boolean isPlaying);

    void setTitle(String title);

    void setDefinitionList(List<String> definitions, String defaultDefinitionKey);

    void setRequestedOrientation(int orientation);

    void showCover(CoverConfig coverConfig);

    void setRePlayListener(RePlayListener rePlayListener);

}
