/*
 * Row tag for OfflineFileAdapter. It looks up the title and checkbox once from the given view and
 * exposes the wrapping SlideView through SlideViewProvider.
 */
package com.caldario.epaper.modules.me.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.caldario.epaper.ResourceIds;
import com.caldario.mobilelib.widget.listview.SlideView;
import com.caldario.mobilelib.widget.listview.SlideViewProvider;
import com.caldario.mobilelib.widget.listview.SlideViewTag;

class OfflineFileViewHolder extends SlideViewTag implements SlideViewProvider {
    TextView titleView;
    CheckBox checkBox;
    /**
     * Assigned by the adapter after construction; getSlideView returns null until then.
     */
    SlideView slideView;
    final OfflineFileAdapter adapter;

    OfflineFileViewHolder(OfflineFileAdapter adapter, View itemView) {
        this.adapter = adapter;
        titleView = (TextView) itemView
                .findViewById(ResourceIds.offline_file_item_title_tv);
        checkBox = (CheckBox) itemView
                .findViewById(ResourceIds.offline_file_item_cb);
    }

    @Override
    public SlideView getSlideView() {
        return slideView;
    }
}
