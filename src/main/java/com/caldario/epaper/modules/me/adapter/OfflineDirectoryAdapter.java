/*
 * Lists offline paper collections from EpaperInfo items, showing each item's name, formatted file
 * size, issue count, free badge and cover. Covers load through Universal Image Loader, with a
 * placeholder for empty or failed URIs. Views are looked up on each getView through ViewFinder,
 * with no holder. When the context is an OfflineBookActivity, each notifyDataSetChanged first
 * tells it to show or hide its empty state.
 */
package com.caldario.epaper.modules.me.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldario.epaper.DrawableIds;
import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.modules.epaper.bean.EpaperInfo;
import com.caldario.epaper.modules.me.ui.OfflineBookActivity;
import com.caldario.epaper.util.DownloadFileUtils;
import com.caldario.mobilelib.activity.ViewFinder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

/**
 * 离线报纸合集
 */
public class OfflineDirectoryAdapter extends BaseAdapter {
    private Context context;
    private List<EpaperInfo> epapers;
    private DisplayImageOptions imageOptions;

    public OfflineDirectoryAdapter(Context context, List<EpaperInfo> epapers) {
        this.context = context;
        this.epapers = epapers;
        // Covers are cached in memory and follow EXIF orientation; an empty URI and a failed load
        // both show the item_load_icon drawable.
        imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
                .considerExifParams(true).showImageForEmptyUri(DrawableIds.item_load_icon)
                .showImageOnFail(DrawableIds.item_load_icon).build();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView and getItem are never asked for a position
        // from a null list by the list view.
        return epapers != null && !epapers.isEmpty() ? epapers.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null or empty list, even though getView casts and uses the result
        // directly.
        return epapers != null && !epapers.isEmpty() ? epapers.get(position)
                : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context,
                    LayoutIds.adapter_offline_directory_item, null);
        }
        TextView titleTv = (TextView) ViewFinder.find(convertView,
                ResourceIds.item_offline_title_tv);
        ImageView iconImg = (ImageView) ViewFinder.find(convertView,
                ResourceIds.item_offline_iv);
        TextView sizeTv = (TextView) ViewFinder.find(convertView,
                ResourceIds.item_offline_size_tv);
        TextView sizeNumTv = (TextView) ViewFinder.find(convertView,
                ResourceIds.item_offline_stage_tv);
        View freeImg = ViewFinder.find(convertView,
                ResourceIds.offline_item_free);
        EpaperInfo info = (EpaperInfo) getItem(position);

        // An isFree value of exactly 1 shows the free badge; any other value hides it.
        int isFree = info.getIsFree();
        freeImg.setVisibility(isFree == 1 ? View.VISIBLE : View.GONE);
        titleTv.setText(info.getProductName());
        String sizeStr = DownloadFileUtils.formatFileSize(info.getLength());
        sizeTv.setText(sizeStr);
        // Issue count followed by the 期资源 label, e.g. 12 gives "12期资源".
        sizeNumTv.setText(info.getSize() + "期资源");

        ImageLoader.getInstance().displayImage(info.getCover(),
                new ImageViewAware(iconImg), imageOptions);
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        // Only an empty non-null list shows the activity's empty view; a null list takes the else
        // branch and hides it.
        if (context instanceof OfflineBookActivity) {
            if (epapers != null && epapers.size() == 0) {
                ((OfflineBookActivity) context).showEmpty();
            } else {
                ((OfflineBookActivity) context).hideEmpty();
            }
        }

        super.notifyDataSetChanged();
    }
}
