/*
 * Receives a tilt angle in degrees and the ActivityInfo orientation chosen for it.
 */
package com.lecloud.skin.ui.orientation;

public interface OrientationCallback {
    void onOrientation(int orientation, int requestedOrientation);
}
