/*
 * Lists downloaded offline files as swipeable SlideView rows; each row wraps the inflated item and
 * carries an OfflineFileViewHolder as its tag. In edit mode every row shows a checkbox bound to
 * the item's check flag, and canSlide refuses swipes. Otherwise a swipe exposes a delete action
 * that removes the item from the list and deletes its download task through DownloadManager. Taps
 * on a row are passed to OfflineCatalogActivity through SlideClickListener.
 */
package com.caldario.epaper.modules.me.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.util.download.DownloadInfo;
import com.caldario.epaper.util.download.DownloadManager;
import com.caldario.mobilelib.widget.listview.OnSlideClickListener;
import com.caldario.mobilelib.widget.listview.OnSlideListener;
import com.caldario.mobilelib.widget.listview.SlideListView;
import com.caldario.mobilelib.widget.listview.SlideSwitch;
import com.caldario.mobilelib.widget.listview.SlideView;

import java.util.ArrayList;
import java.util.List;

/**
 * 离线报纸资源列表
 */
public class OfflineFileAdapter extends BaseAdapter implements
        OnSlideClickListener, OnSlideListener, SlideSwitch {
    Context context;
    /**
     * Held by reference, so removals in onDeleteClick also change the list the caller passed in.
     */
    private List<DownloadInfo> items;
    private SlideListView listView;
    /**
     * setEditMode only stores the flag; rows pick it up the next time getView binds them.
     */
    private boolean editMode;

    public OfflineFileAdapter(Context context, List<DownloadInfo> dirs,
            SlideListView listView) {
        this.context = context;
        this.listView = listView;
        this.items = dirs;
    }

    @Override
    public int getCount() {
        return items != null && !items.isEmpty() ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items != null && !items.isEmpty() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is cast directly, so recycled rows must be SlideViews created by this
        // method.
        SlideView slideView = (SlideView) convertView;
        OfflineFileViewHolder holder = null;
        if (slideView == null) {
            View itemView = View.inflate(context,
                    LayoutIds.adapter_offline_file_item, null);
            slideView = new SlideView(context);
            slideView.setContentView(itemView);
            slideView.reset();
            // The holder is given the SlideView, whose content is now the inflated item, so its
            // view lookups find the item's title and checkbox.
            holder = new OfflineFileViewHolder(this, slideView);
            holder.setNeedInflate(false);
            holder.slideView = slideView;
            slideView.setTag(holder);
        } else {
            // 旧视图被标记为需重新加载时重新创建
            if (((OfflineFileViewHolder) convertView.getTag()).isNeedInflate()) {
                View itemView = View.inflate(context,
                        LayoutIds.adapter_offline_file_item, null);
                slideView = new SlideView(context);
                slideView.setContentView(itemView);
                slideView.reset();
                holder = new OfflineFileViewHolder(this, slideView);
                holder.setNeedInflate(false);
                holder.slideView = slideView;
                slideView.setTag(holder);
            } else {
                holder = (OfflineFileViewHolder) slideView.getTag();
            }
        }
        // The switch, list link and listeners are set on every bind, so new and recycled rows
        // behave alike; reset runs again here for recycled rows.
        slideView.setSlideSwitch(this);
        slideView.setISlideListView(listView);
        slideView.reset();

        // 滑动监听
        slideView.setOnSlideClickListener(this);

        // 点击监听
        SlideClickListener itemClickListener = new SlideClickListener(
                this);
        slideView.setSlideItemOnClickListener(itemClickListener);

        DownloadInfo item = null;
        // If the list shrank after getCount() was read, trigger a refresh and return the row view
        // without binding.
        try {
            item = items.get(position);
        } catch (Exception e) {
            e.printStackTrace();
            notifyDataSetChanged();
            return slideView;
        }
        holder.titleView.setText(item.getChapterName());
        // Checkbox visibility follows editMode and its checked state follows the item's flag; both
        // are rewritten on each bind so recycled rows stay correct.
        holder.checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
        holder.checkBox.setChecked(items.get(position).isCheck());
        return slideView;
    }

    @Override
    public void onDeleteClick(int position, View v) {
        // The item is read before removal because remove shifts later positions. The list is
        // refreshed before the task is deleted through a one-element list.
        DownloadInfo item = items.get(position);
        items.remove(position);
        OfflineFileAdapter.this.notifyDataSetChanged();
        List<DownloadInfo> list = new ArrayList<DownloadInfo>();
        list.add(item);
        DownloadManager.getInstance().deleteTasks(list);
    }

    @Override
    public void onSlideChanged(int position, View v,
            boolean isDel) {

    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public boolean canSlide(
            final SlideView v, int position, long id) {
        // In edit mode rows cannot be swiped, so the delete action is reachable only outside edit
        // mode.
        if (editMode) {
            return false;
        } else {
            return true;
        }

    }

    @Override
    public void onSlide(final SlideView v, int position,
            int flag) {
    }
}
