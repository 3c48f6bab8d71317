/*
 * Tracks one video download started from the launching intent and shows its progress in a
 * single-row list. init registers a listener with the shared DownloadCenter, binds the adapter,
 * and starts the download when both the "uuid" and "vuid" extras are present. Each download
 * callback may set a flag and then calls notifyData, which pushes the latest stored info into the
 * adapter. The row fills in only after a start callback has set isDownloadStart and a progress
 * callback has stored info. A success callback sets RESULT_OK and closes the screen, and onDestroy
 * unregisters the listener.
 */
package com.caldario.epaper.modules.cordva;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.ResourceIds;
import com.caldario.mobilelib.listener.GoBackListener;
import com.caldario.mobilelib.ui.BaseActivity;
import com.caldario.mobilelib.widget.MessageDialog;
import com.lecloud.sdk.download.control.DownloadCenter;
import com.lecloud.sdk.download.info.LeDownloadInfo;
import com.lecloud.sdk.download.observer.LeDownloadObserver;

import java.util.List;

public class VideoDownloadActivity extends BaseActivity {
    private ListView mListView;
    private VideoDownloadAdapter mAdapter;
    private Context mContext;
    /**
     * Latest info from a progress callback. It stays null until the first progress event, and
     * notifyData does nothing while it is null.
     */
    LeDownloadInfo mLeDownloadInfo;
    String TAG = "VideoDownloadActivity";
    private String downloadVid;
    private String downloadUid;
    private DownloadCenter mDownloadCenter;
    /**
     * Read directly by the adapter's getView. Until this is true, rows are inflated but left
     * unfilled.
     */
    boolean isDownloadStart = false;
    /**
     * Set only in the success callback. The back handler prompts only while this is still false.
     */
    boolean isDonnloadSuccess = false;

    @Override
    protected int setView() {
        return LayoutIds.activity_video_download;
    }

    @Override
    protected void findViews() {
        mListView = (ListView) findViewById(ResourceIds.list_view);
    }

    @Override
    protected void initEvent() {
        setGoBackListener(new GoBackListener() {

            @Override
            public void goBack() {
                // Prompts only while no success callback has arrived.
                if (!isDonnloadSuccess) {
                    showConfirmDownloadDialog(VideoDownloadActivity.this, "亲，还没下载完成，确定退出？");
                }
            }
        });

    }

    /**
     * Builds and shows a dialog with the given message, using the platform's stock cancel and OK
     * labels for its two buttons.
     */
    public void showConfirmDownloadDialog(Activity activity, String str) {
        MessageDialog dialog = new MessageDialog(activity);
        dialog.setMessage(str);
        dialog.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface d, int which) {

            }
        }).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface d, int which) {

            }
        }).show();
    }

    @Override
    protected void init() {
        // init relies on mListView, which findViews sets, so findViews must run before this.
        mContext = this;
        Intent intent = getIntent();
        // Kept in a field so onDestroy can unregister the observer registered on the next line.
        mDownloadCenter = DownloadCenter.getInstances(getApplicationContext());
        mDownloadCenter.registerDownloadObserver(observer);
        // mLeDownloadInfo is still null at this point, so the adapter starts with no info until a
        // progress event arrives.
        mAdapter = new VideoDownloadAdapter(this, mLeDownloadInfo);
        mListView.setAdapter(mAdapter);
        setTitleText("视频下载");
        hideBackBar();
        if (intent != null) {
            downloadUid = intent.getStringExtra("uuid");
            downloadVid = intent.getStringExtra("vuid");
            // If either extra is missing, no download is started and the list row stays unfilled.
            if (downloadUid != null && downloadVid != null) {
                downloadClick(downloadUid, downloadVid);
            }
        }

    }

    @Override
    protected void loadData() {

    }

    private void downloadClick(String url, String name) {
        // Passes an empty first argument, then the uuid extra as the second argument and the vuid
        // extra as the third.
        DownloadCenter.getInstances(getApplicationContext()).downloadVideo("", url, name);
    }

    /**
     * This is created with the activity, so it already exists when init registers it.
     */
    private LeDownloadObserver observer = new LeDownloadObserver() {
        @Override
        public void onGetVideoInfoRate(LeDownloadInfo info, List<String> dllist) {

        }

        @Override
        public void onDownloadWait(LeDownloadInfo info) {

        }

        @Override
        public void onDownloadSuccess(LeDownloadInfo info) {
            Log.e(TAG, "onDownloadSuccess" + info.getFileName());
            // RESULT_OK reports completion to the caller before the screen closes.
            isDonnloadSuccess = true;
            notifyData();
            setResult(Activity.RESULT_OK);
            VideoDownloadActivity.this.finish();
        }

        @Override
        public void onDownloadStop(LeDownloadInfo info) {
            Log.e(TAG, "onDownloadStop" + info.getFileName());
            notifyData();
        }

        @Override
        public void onDownloadStart(LeDownloadInfo info) {
            Log.e(TAG, "onDownloadStart" + info.getFileName());
            // Allows getView to fill the row once info is also present.
            isDownloadStart = true;
            notifyData();
        }

        @Override
        public void onDownloadProgress(LeDownloadInfo info) {
            Log.e(TAG, "onDownloadProgress" + info.getFileName() + ",progress:" + info.getProgress());
            // This is the only callback that stores info, so the other callbacks redraw only what
            // the last progress event delivered.
            mLeDownloadInfo = info;
            notifyData();
        }

        @Override
        public void onDownloadFailed(LeDownloadInfo info, String msg) {
            // Prefixing with an empty string turns a null msg into the text "null" rather than
            // failing.
            Toast.makeText(VideoDownloadActivity.this, "" + msg, Toast.LENGTH_SHORT).show();
            notifyData();
        }

        @Override
        public void onDownloadCancel(LeDownloadInfo info) {
            notifyData();
        }

        @Override
        public void onDownloadInit(LeDownloadInfo info, String msg) {
            notifyData();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is null if init never ran. Otherwise this removes the listener that init
        // registered.
        if (mDownloadCenter != null) {
            mDownloadCenter.unregisterDownloadObserver(observer);
        }

    }

    /**
     * Hands mLeDownloadInfo to the adapter and redraws the list. It is skipped while either the
     * adapter or the info is null, so callbacks that arrive before the first progress event change
     * nothing on screen.
     */
    final void notifyData() {
        if (mAdapter != null && mLeDownloadInfo != null) {
            mAdapter.setData(mLeDownloadInfo);
            mAdapter.notifyDataSetChanged();
        }
    }


}
