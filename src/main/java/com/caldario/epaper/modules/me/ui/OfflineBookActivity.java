/*
 * Lists the downloaded books kept on local storage. init registers the activity on the event bus
 * and binds an OfflineDirectoryAdapter to bookInfos. Every onResume schedules an
 * OfflineBookLoadRunnable on DelayedTaskScheduler. collectOfflineBooks turns the DownloadInfo
 * entries in downloadTasks into one EpaperInfo per book whose catalogue directory exists, summing
 * directory sizes and counting tasks per book. A DownloadEvent with status 3 calls onResume again,
 * so the same reload path reruns, and onDestroy undoes the bus registration made in init.
 */
package com.caldario.epaper.modules.me.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.caldario.event.BusRegistry;
import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.event.DownloadEvent;
import com.caldario.epaper.modules.epaper.bean.EpaperInfo;
import com.caldario.epaper.modules.me.adapter.OfflineDirectoryAdapter;
import com.caldario.epaper.util.StoragePaths;
import com.caldario.epaper.util.download.DownloadInfo;
import com.caldario.mobilelib.activity.DelayedTaskScheduler;
import com.caldario.mobilelib.activity.ImageFileUtils;
import com.caldario.mobilelib.ui.BaseActivity;
import com.caldario.mobilelib.widget.IndicateText;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OfflineBookActivity extends BaseActivity {

    /**
     * Handed to the adapter in init, so the adapter shows whatever this list instance holds.
     */
    List<EpaperInfo> bookInfos;
    /**
     * Input read by collectOfflineBooks; it starts empty in init, so a call before it is filled
     * returns an empty list.
     */
    List<DownloadInfo> downloadTasks;
    OfflineDirectoryAdapter adapter;
    /**
     * Taken from the intent in init, and -1 when the extra is absent.
     */
    int serviceId;
    private ListView listView;
    private LinearLayout emptyView;
    IndicateText indicateText;


    @Override
    protected int setView() {
        return LayoutIds.activity_offline_directory;
    }

    @Override
    protected void findViews() {
        listView = (ListView) findViewById(ResourceIds.offline_directory_lv);
        emptyView = (LinearLayout) findViewById(ResourceIds.ll_empty);
        indicateText = (IndicateText) findViewById(ResourceIds.right_indicate_text);
    }

    @Override
    protected void initEvent() {
        listView.setOnItemClickListener(new OfflineBookItemClickListener(this));
        setRightBtnListener(new OfflineBookClickListener(this));
    }

    @Override
    protected void init() {
        setTitleText(StringResourceIds.offline_flies);
        // This registration is what routes DownloadEvent to onEventMainThread; onDestroy
        // unregisters it.
        BusRegistry.getInstance().register(this);
        bookInfos = new ArrayList<>();
        downloadTasks = new ArrayList<>();
        adapter = new OfflineDirectoryAdapter(this, bookInfos);
        listView.setAdapter(adapter);
        serviceId = getIntent().getIntExtra("INTENT_FLAG_SERVICE_ID", -1);
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, and loadData is empty, so this scheduled
        // runnable is the only load trigger shown here.
        DelayedTaskScheduler.getInstance().schedule(new OfflineBookLoadRunnable(this), 10);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusRegistry.getInstance().unregister(this);
    }

    public void showEmpty() {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    public void hideEmpty() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * A null DownloadInfo is ignored. Only status 3 reloads, by calling onResume directly, which
     * also calls super.onResume a second time.
     */
    public void onEventMainThread(DownloadEvent de) {
        DownloadInfo info = de.getDownloadInfo();
        if (info != null) {
            if (info.getStatus() == 3) {
                onResume();
            }
        }
    }

    /**
     * Each task yields at most one contribution, in list order. Example: two tasks for book 7
     * whose catalogue directories hold 100 and 50 bytes give one entry with length 150 and size 2,
     * provided EpaperInfo's equals treats the two built entries as equal.
     */
    final List<EpaperInfo> collectOfflineBooks() {
        List<EpaperInfo> infos = new ArrayList<>();
        for (DownloadInfo task : downloadTasks) {
            try {
                // If building the path or measuring the directory throws, the exception is printed
                // and only that task is dropped; the loop goes on with the next task.
                String path = StoragePaths.getCataloguePath(task.getBookId(), task.getChapterId());
                File packageFile = new File(path);
                if (packageFile.exists()) {
                    EpaperInfo bookInfo = new EpaperInfo();
                    // Appending "" converts the book id into the string form that setPackageId
                    // takes.
                    bookInfo.setPackageId(task.getBookId() + "");
                    bookInfo.setProductName(task.getBookName());
                    bookInfo.setCover(task.getIconUrl());
                    bookInfo.setIsFree(task.getFreeFlag());
                    long size = ImageFileUtils.getDirSize(packageFile);
                    // An entry already in the list gets the size added and its count raised
                    if (infos.contains(bookInfo)) {
                        // The entry already in the list is the one updated, so the first matching
                        // task's name, cover and free flag are kept.
                        EpaperInfo temp = infos.get(infos.indexOf(bookInfo));
                        temp.setLength(temp.getLength() + size);
                        temp.setSize(temp.getSize() + 1);
                    } else {
                        bookInfo.setLength(size);
                        bookInfo.setSize(1);
                        infos.add(bookInfo);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return infos;
    }
}
