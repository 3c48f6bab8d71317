/*
 * Shows the downloaded chapters of one book, passed in as a serializable list together with a
 * title, and lets the user select and delete them. While editMode is true, toggleItem flips an
 * item's check flag and updateSelection keeps selectedItems in step. checkAll flips every item at
 * once. delete removes the selected entries from the shown list, finishes the screen once the list
 * is empty, and hands a copy of the selection to DownloadManager.deleteTasks. DownloadEvents with
 * status 3 for the same book are appended while the screen is open.
 */
package com.caldario.epaper.modules.me.ui;

import android.text.TextUtils;
import android.view.View;

import com.caldario.event.BusRegistry;
import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.event.DownloadEvent;
import com.caldario.epaper.modules.me.adapter.OfflineFileAdapter;
import com.caldario.epaper.util.download.DownloadInfo;
import com.caldario.epaper.util.download.DownloadManager;
import com.caldario.mobilelib.ui.BaseActivity;
import com.caldario.mobilelib.widget.listview.SlideListView;

import java.util.ArrayList;
import java.util.List;

public class OfflineCatalogActivity extends BaseActivity {
    View deleteLayout;
    OfflineFileAdapter adapter;
    /**
     * toggleItem ignores taps while this is false.
     */
    boolean editMode;
    private SlideListView listView;
    private List<DownloadInfo> items;
    /**
     * Created lazily by updateSelection, so it is null until the first selection change; delete
     * and clearSelection both handle null.
     */
    private List<DownloadInfo> selectedItems;
    private int serviceId;
    /**
     * Flipped by each checkAll call and starting false, so the first call selects all items and
     * the second clears them.
     */
    private boolean allSelected;

    @Override
    protected int setView() {
        return LayoutIds.activity_offline_files;
    }

    @Override
    protected void findViews() {
        listView = (SlideListView) findViewById(ResourceIds.offline_files_lv);
        deleteLayout = findViewById(ResourceIds.offline_files_del_ll);
    }

    @Override
    protected void initEvent() {
        setRightBtnListener(new OfflineCatalogEditClickListener(this));
    }

    @Override
    protected void init() {
        // Replaced two lines below by the intent extra. When that extra is missing, items becomes
        // null, no adapter is set, and the right button text is left unchanged.
        items = new ArrayList<>();
        BusRegistry.getInstance().register(this);
        setTitleText(getIntent().getStringExtra("INTENT_FLAG_STR"));
        items = (ArrayList<DownloadInfo>) getIntent().getSerializableExtra("INTENT_FLAG_OBJ_LIST");
        serviceId = getIntent().getIntExtra("INTENT_FLAG_SERVICE_ID", -1);
        if (items != null) {
            adapter = new OfflineFileAdapter(this, items, listView);
            listView.setAdapter(adapter);
            setRightBtnText(StringResourceIds.compile);
        }
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusRegistry.getInstance().unregister(this);
    }

    /**
     * posi indexes items, so a position outside the list throws before editMode is checked.
     */
    public void toggleItem(int posi) {
        DownloadInfo item = items.get(posi);
        if (editMode) {
            boolean selected;
            if (item.isCheck()) {
                item.setCheck(false);
                selected = false;
            } else {
                item.setCheck(true);
                selected = true;
            }
            updateSelection(item, selected);
        }
    }

    /**
     * The contains check keeps each item in the list at most once, and removing an absent item
     * changes nothing. The adapter is refreshed after every call.
     */
    private void updateSelection(DownloadInfo item, boolean selected) {
        if (selectedItems == null) {
            selectedItems = new ArrayList<>();
        }
        if (selected) {
            if (!selectedItems.contains(item)) {
                selectedItems.add(item);
            }
        } else {
            selectedItems.remove(item);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Goes through updateSelection item by item, so the adapter is notified once per item.
     * Deselecting all items leaves selectedItems empty.
     */
    public void setAllSelected(boolean selected) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setCheck(selected);
            updateSelection(items.get(i), selected);
        }
    }

    /**
     * Unchecks the items and empties the list without notifying the adapter, so the caller must
     * refresh the view.
     */
    public void clearSelection() {
        if (selectedItems != null) {
            for (DownloadInfo item : selectedItems) {
                if (item != null) {
                    item.setCheck(false);
                }
            }
            selectedItems.clear();
        }
    }

    /**
     * A status 3 event appends that download to the shown list when it is a chapter of this book
     * (the book of the listed chapters) and not listed yet.
     */
    public void onEventMainThread(DownloadEvent de) {
        DownloadInfo info = de.getDownloadInfo();
        // An empty list accepts a download of any book, and that entry then sets the book that
        // later events must match.
        if (info.getStatus() == 3 && !items.contains(info)
                && (items.isEmpty() || TextUtils.equals(items.get(0).getBookId(), info.getBookId()))) {
            items.add(info);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Each call reverses the previous one, with the shared flag deciding whether all items become
     * checked or unchecked.
     */
    public void checkAll(View cb1) {
        allSelected = !allSelected;
        setAllSelected(allSelected);
        adapter.notifyDataSetChanged();
    }

    public void delete(View v) {
        if (selectedItems == null || selectedItems.isEmpty()) {
            return;
        }
        if (items != null) {
            items.removeAll(selectedItems);
        }
        // finish only requests closing; the code goes on, so the adapter is still notified and the
        // deletions are still sent.
        if (items.isEmpty()) {
            hideRightBtn();
            deleteLayout.setVisibility(View.GONE);
            finish();
        }
        adapter.notifyDataSetChanged();
        // A copy is passed, so the clear on the next line cannot empty the list that
        // DownloadManager received.
        deleteDownloads(new ArrayList<>(selectedItems));
        selectedItems.clear();
    }

    public void deleteDownloads(List<DownloadInfo> downloadInfos) {
        DownloadManager.getInstance().deleteTasks(downloadInfos);
    }
}
