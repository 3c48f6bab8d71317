package com.caldario.epaper.modules.epaper.util;

import android.view.View;

import com.caldario.epaper.modules.epaper.bean.EpaperInfo;

/**
 * Told which server (service) the user picked in a ServerSelectDialog.
 */
public interface OnServerClickListener {
    void ClickItem(View view, EpaperInfo.Server server);
}
