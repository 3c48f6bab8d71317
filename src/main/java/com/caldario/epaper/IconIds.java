/*
 * Holds one mipmap id, icon_phone_white, copied from R.mipmap.
 */
package com.caldario.epaper;

/**
 * 图标资源.
 */
public final class IconIds {
    public static final int icon_phone_white = R.mipmap.icon_phone_white;
}
