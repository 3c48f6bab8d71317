/*
 * Maps the dialog's horizontal scroll states to its two tab views. At scroll start only the second
 * tab shows, at the end only the first, and in the middle both.
 */
package com.caldario.epaper.modules.epaper.util;

import android.view.View;

class ServerSelectStateListener implements ScrollStateCallback {
    final ServerSelectDialog dialog;

    ServerSelectStateListener(ServerSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onScrollStart() {
        dialog.firstTab.setVisibility(View.GONE);
        dialog.secondTab.setVisibility(View.VISIBLE);
    }

    @Override
    public void onScrollEnd() {
        dialog.firstTab.setVisibility(View.VISIBLE);
        dialog.secondTab.setVisibility(View.GONE);
    }

    @Override
    public void onScrollMiddle() {
        dialog.firstTab.setVisibility(View.VISIBLE);
        dialog.secondTab.setVisibility(View.VISIBLE);
    }
}
