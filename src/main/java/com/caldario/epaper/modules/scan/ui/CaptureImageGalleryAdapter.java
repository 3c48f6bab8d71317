/*
 * Gallery adapter that hands out CaptureActivity's tabViews. The view at index pendingCount is
 * enlarged to twice itemWidth by itemHeight, and every other view is set back to the base size.
 */
package com.caldario.epaper.modules.scan.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;

import com.caldario.epaper.modules.scan.adapter.BaseListAdapter;

import java.util.List;

/**
 * 图片画廊适配器，当前选中项放大显示
 */
class CaptureImageGalleryAdapter extends BaseListAdapter<ImageView> {

    private final CaptureActivity activity;

    CaptureImageGalleryAdapter(CaptureActivity activity, List<ImageView> list) {
        super(list);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views come from activity.tabViews, not from convertView, so a position always gets the
        // same ImageView; it must already carry Gallery.LayoutParams, or the cast throws.
        ImageView view = activity.tabViews.get(position);

        //取得Gallery.LayoutParams对象
        Gallery.LayoutParams param = (Gallery.LayoutParams) view.getLayoutParams();
        //判断是否是当前选中的项
        if (position == activity.pendingCount) {

            //当前选中图片放大两倍
            param.width = activity.itemWidth * 2;
            // Example: itemWidth 100 and itemHeight 80 give the selected item 200 by 160.
            param.height = activity.itemHeight * 2;
            view.setLayoutParams(param);
        } else {
            //否则恢复原来的大小即可
            param.width = activity.itemWidth;
            param.height = activity.itemHeight;
            // The reset is needed because the same view instances are returned again, so a view
            // enlarged earlier would otherwise stay large after the selection moves.
            view.setLayoutParams(param);
        }

        return view;
    }
}
