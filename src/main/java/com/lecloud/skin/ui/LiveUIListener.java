/*
 * Marker type for live playback that adds nothing to the UIListener callbacks.
 */
package com.lecloud.skin.ui;

public interface LiveUIListener extends UIListener{

}
