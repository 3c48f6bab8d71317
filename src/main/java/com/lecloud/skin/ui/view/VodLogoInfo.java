package com.lecloud.skin.ui.view;

/**
 * Logo shown over an on-demand video.
 */
public class VodLogoInfo {
}
