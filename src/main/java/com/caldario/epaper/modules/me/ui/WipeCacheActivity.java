/*
 * Shows cache sizes and wipes the package cache or the video downloads after the user confirms. A
 * button click records which wipe was asked for and opens a confirmation dialog. The size
 * calculation and each wipe run as runnables on DelayedTaskScheduler, and the wipes show a
 * progress bar first. Back always returns RESULT_OK.
 */
package com.caldario.epaper.modules.me.ui;

import android.view.View;
import android.widget.TextView;

import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.util.StoragePaths;
import com.caldario.mobilelib.activity.DelayedTaskScheduler;
import com.caldario.mobilelib.ui.BaseActivity;
import com.caldario.mobilelib.widget.MessageDialog;

import java.io.File;

public class WipeCacheActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * Resolved once, when the activity instance is created.
     */
    String cachePath = StoragePaths.getCachePath();
    File cacheDir = new File(cachePath);
    TextView offlineSizeView;
    TextView videoSizeView;
    float cacheSize;
    float wipeProgress = 0;
    /**
     * Holds the id of the wipe button that opened the current confirmation; it is -1 until a
     * button is clicked.
     */
    int pendingWipeId = -1;

    @Override
    protected int setView() {
        return LayoutIds.activity_wipe_cache;
    }

    @Override
    protected void findViews() {
        offlineSizeView = (TextView) findViewById(ResourceIds.tx_offline_files_size);
        videoSizeView = (TextView) findViewById(ResourceIds.tx_video_file_size);
    }

    @Override
    protected void initEvent() {
        findViewById(ResourceIds.btn_wipe_package_cache).setOnClickListener(this);
        findViewById(ResourceIds.btn_wipe_video_cache).setOnClickListener(this);
        setGoBackListener(new WipeCacheBackListener(this));
    }

    @Override
    protected void init() {
        setTitleText("清除缓存");
        calculateCacheSize();
    }

    @Override
    protected void loadData() {
    }

    /**
     * Sets RESULT_OK on every back press, whether or not anything was wiped.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * The wipe runs through the scheduler with a delay of 10, after the progress bar is shown.
     */
    final void wipePackageCache() {
        showMiddleProgressBar(getTitleText());
        DelayedTaskScheduler.getInstance().schedule(new ClearCacheRunnable(this), 10);
    }

    /**
     * The video wipe is done by CancelDownloadsRunnable under the same progress-and-delay pattern.
     */
    final void wipeVideoCache() {
        showMiddleProgressBar(getTitleText());
        DelayedTaskScheduler.getInstance().schedule(new CancelDownloadsRunnable(this), 10);
    }

    /**
     * Called from init, so sizes are worked out each time the screen is built.
     */
    private void calculateCacheSize() {
        DelayedTaskScheduler.getInstance().schedule(new CalcCacheSizeRunnable(this), 10);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // pendingWipeId is set before the dialog opens, so it holds the clicked button while the
        // dialog is up.
        if (viewId == ResourceIds.btn_wipe_package_cache) {
            pendingWipeId = ResourceIds.btn_wipe_package_cache;
            String msg = getString(StringResourceIds.str_confirm_wipe_package_file);
            confirmWipe(msg);
        } else if (viewId == ResourceIds.btn_wipe_video_cache) {
            pendingWipeId = ResourceIds.btn_wipe_video_cache;
            String msg = getString(StringResourceIds.str_confirm_wipe_video_file);
            confirmWipe(msg);
        }
    }

    /**
     * The dialog has no title and no built-in cancel; it can be cancelled, its negative button
     * dismisses it, and its positive button goes to WipeConfirmListener.
     */
    private void confirmWipe(String msg) {
        boolean hasTtile = false;
        boolean hasCancel = false;
        MessageDialog messageDialog = new MessageDialog(
                WipeCacheActivity.this, hasTtile, hasCancel);
        messageDialog.setMessage(msg);
        messageDialog.setCancelable(true);

        String cancelText = getString(StringResourceIds.str_cancel);
        WipeCacheDismissDialogListener cancelListener = new WipeCacheDismissDialogListener(
                WipeCacheActivity.this, messageDialog);
        messageDialog.setNegativeButton(cancelText, cancelListener);
        String yesText = getString(StringResourceIds.str_confirm);
        WipeConfirmListener yesListener = new WipeConfirmListener(
                WipeCacheActivity.this);

        messageDialog.setPositiveButton(yesText, yesListener, true).show();
    }

}
