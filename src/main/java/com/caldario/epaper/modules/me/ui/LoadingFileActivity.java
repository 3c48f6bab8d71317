/*
 * Shows downloads in progress and keeps their progress current from event-bus updates. init
 * registers with the bus and schedules a runnable after a delay of 10 to fill the list.
 * onEventMainThread matches each DownloadEvent against the listed entries and copies progress and
 * status onto the match, then refreshes the adapter. onDestroy unregisters, so events stop
 * reaching the activity once it is gone.
 */
package com.caldario.epaper.modules.me.ui;

import android.widget.ListView;

import com.caldario.event.BusRegistry;
import com.caldario.epaper.R;
import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.event.DownloadEvent;
import com.caldario.epaper.modules.epaper.adapter.DownloadListAdapter;
import com.caldario.epaper.util.download.DownloadInfo;
import com.caldario.mobilelib.activity.DelayedTaskScheduler;
import com.caldario.mobilelib.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class LoadingFileActivity extends BaseActivity {

    ListView filesListView;

    DownloadListAdapter fileAdapter;

    List<DownloadInfo> loadingFiles;

    @Override
    protected int setView() {
        return R.layout.activity_loading_files;
    }

    @Override
    protected void findViews() {
        filesListView = (ListView) findViewById(R.id.loading_files_lv);
    }

    @Override
    protected void initEvent() {
        filesListView.setOnItemClickListener(new LoadingFileItemClickListener(this));
    }

    @Override
    protected void init() {
        loadingFiles = new ArrayList<DownloadInfo>();
        // Must stay paired with the unregister in onDestroy, or the bus keeps delivering to a
        // destroyed activity.
        BusRegistry.getInstance().register(this);

        setTitleText(StringResourceIds.loading_flies);
        DelayedTaskScheduler.getInstance().schedule(new LoadingFileLoadRunnable(this), 10);
    }

    // Copies the progress of an updated download onto the listed entry
    public void onEventMainThread(DownloadEvent event) {
        DownloadInfo task = event.getDownloadInfo();
        // Events for downloads not in the list are ignored; matching uses DownloadInfo.equals.
        if (loadingFiles.contains(task)) {
            // The listed instance is updated in place, because that is the object the adapter
            // draws from.
            DownloadInfo oldTask = loadingFiles.get(loadingFiles.indexOf(task));
            oldTask.setProgress(task.getProgress());
            oldTask.setStatus(task.getStatus());
            fileAdapter.notifyDataSetChanged();
        }
    }

    public void checkEmptyList() {
        if (loadingFiles != null && loadingFiles.size() == 0) {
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

}
