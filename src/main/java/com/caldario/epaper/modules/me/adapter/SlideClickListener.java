/*
 * Forwards a tap on an offline file row to the adapter's context, which toggles the item at the
 * tapped position. That context must be an OfflineCatalogActivity, or the cast throws
 * ClassCastException.
 */
package com.caldario.epaper.modules.me.adapter;

import com.caldario.epaper.modules.me.ui.OfflineCatalogActivity;
import com.caldario.libs.utils.CWLog;
import com.caldario.mobilelib.widget.listview.SlideItemClickListener;
import com.caldario.mobilelib.widget.listview.SlideView;

class SlideClickListener implements SlideItemClickListener {
    final OfflineFileAdapter adapter;

    SlideClickListener(OfflineFileAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(SlideView v,
            int position) {
        // Logs the tapped position before passing it on.
        CWLog.i("onClick-position", position + "");
        OfflineCatalogActivity catalogActivity = (OfflineCatalogActivity) adapter.context;
        catalogActivity.toggleItem(position);
    }
}
