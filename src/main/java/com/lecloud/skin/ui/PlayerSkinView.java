/*
 * Names the plain player skin; it adds no members to SkinView.
 */
package com.lecloud.skin.ui;

public interface PlayerSkinView extends SkinView{

}
