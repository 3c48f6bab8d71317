/*
 * Marker type for on-demand playback that adds nothing to UIListener.
 */
package com.lecloud.skin.ui;

public interface VodUIListener extends UIListener{

}
