/*
 * Click handler for one server row in ServerSelectDialog. It closes the dialog and reports that
 * row's server, with the clicked view, to the dialog's callback.
 */
package com.caldario.epaper.modules.epaper.util;

import android.view.View;

import com.caldario.epaper.modules.epaper.bean.EpaperInfo;

class ServerItemClickListener implements View.OnClickListener {
    final ServerSelectDialog dialog;
    final EpaperInfo.Server server;

    ServerItemClickListener(ServerSelectDialog dialog, EpaperInfo.Server server) {
        this.dialog = dialog;
        this.server = server;
    }

    @Override
    public void onClick(View v) {
        // Without a callback the click does nothing and the dialog stays open.
        if (null != dialog.callback) {
            dialog.dismiss();
            dialog.callback.ClickItem(v, server);
        }
    }
}
