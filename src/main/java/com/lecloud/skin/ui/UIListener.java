/*
 * Callbacks a skin fires for user actions: play, pause, time change, seek, orientation change,
 * definition choice and speed change.
 */
package com.lecloud.skin.ui;

public interface UIListener {

    void onPlayPause();

    void onPlayStart();

    void onTimeChanged(int time);

    void onSeek(int time);

    void onOrientationChanged(int orientation);

    void onDefinitionChanged(int position);

    void onSpeedChanged(float speed);
}
