/*
 * Settings screen. Ten rows and buttons send their clicks to one shared SettingClickListener. init
 * builds the clean-cache action sheet and shows the app's version name. loadData fills in the
 * stored phone number and schedules a CacheSizeCalculator, and an OK result for request 1011
 * schedules the calculator again. checkUpgrade shows a progress bar and starts ApkUpdater with
 * UpdateStatusHandler, and showLogoutDialog asks the user to confirm logging out.
 */
package com.caldario.epaper.modules.me.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.ResColor;
import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.util.ApiConfig;
import com.caldario.epaper.util.PreferenceStore;
import com.caldario.epaper.util.StoragePaths;
import com.caldario.libs.utils.CWSys;
import com.caldario.mobilelib.activity.ApkUpdater;
import com.caldario.mobilelib.activity.DelayedTaskScheduler;
import com.caldario.mobilelib.listener.ClickListener;
import com.caldario.mobilelib.ui.BaseActivity;
import com.caldario.mobilelib.widget.ActionSheet;
import com.caldario.mobilelib.widget.MessageDialog;
import com.caldario.mobilelib.widget.switchbutton.SwitchButton;

import java.io.File;
import java.util.ArrayList;

public class SettingActivity extends BaseActivity {

    /**
     * Evaluated once when the activity object is constructed. The File wraps the path without
     * touching the disk.
     */
    String cacheDir = StoragePaths.getCachePath();
    File cacheDirFile = new File(cacheDir);
    /**
     * Built once in init; nothing in this class displays it.
     */
    ActionSheet actionSheet;

    /**
     * Its visibility also marks an update check as running, which checkUpgrade tests before
     * starting another.
     */
    ProgressBar updateProgress;
    float progressValue;
    TextView accountNumberText;
    TextView phoneText;
    private ViewGroup modifyPasswordLayout;
    private ViewGroup readLayout;
    private ViewGroup cleanCacheLayout;
    private ViewGroup aboutLayout;
    private ViewGroup autoDownLayout;
    private ViewGroup versionLayout;
    private ViewGroup faqLayout;
    private ViewGroup onlineServiceLayout;
    private ViewGroup phoneLayout;
    private ViewGroup bindPhoneLayout;
    private Button logoutButton;
    private SwitchButton autoDownSwitch;
    private TextView versionText;
    /**
     * One listener instance handles the clicks of every view wired in initEvent.
     */
    private ClickListener itemClickListener = new SettingClickListener(this);

    @Override
    protected int setView() {
        return LayoutIds.activity_setting;
    }

    @Override
    protected void findViews() {
        modifyPasswordLayout = (ViewGroup) findViewById(ResourceIds.setting_modify_password);
        readLayout = (ViewGroup) findViewById(ResourceIds.setting_read);
        cleanCacheLayout = (ViewGroup) findViewById(ResourceIds.ly_cleancache);
        aboutLayout = (ViewGroup) findViewById(ResourceIds.ly_about);
        bindPhoneLayout = (ViewGroup) findViewById(ResourceIds.binded_phone_number);
        logoutButton = (Button) findViewById(ResourceIds.lylogout);
        autoDownLayout = (ViewGroup) findViewById(ResourceIds.ly_auto_down_res);
        phoneLayout = (ViewGroup) findViewById(ResourceIds.ly_phone);
        versionLayout = (ViewGroup) findViewById(ResourceIds.ly_version_update);
        faqLayout = (ViewGroup) findViewById(ResourceIds.ly_faq);
        onlineServiceLayout = (ViewGroup) findViewById(ResourceIds.setting_online_service_rl);
        updateProgress = (ProgressBar) findViewById(ResourceIds.set_update_pro);
        autoDownSwitch = (SwitchButton) findViewById(ResourceIds.sb_auto_down_res);
        accountNumberText = (TextView) findViewById(ResourceIds.tv_number);
        versionText = (TextView) findViewById(ResourceIds.activity_setting_version);
        phoneText = (TextView) findViewById(ResourceIds.phone_number_tv);
    }

    @Override
    protected void initEvent() {
        modifyPasswordLayout.setOnClickListener(itemClickListener);
        readLayout.setOnClickListener(itemClickListener);
        cleanCacheLayout.setOnClickListener(itemClickListener);
        aboutLayout.setOnClickListener(itemClickListener);
        logoutButton.setOnClickListener(itemClickListener);
        versionLayout.setOnClickListener(itemClickListener);
        faqLayout.setOnClickListener(itemClickListener);
        onlineServiceLayout.setOnClickListener(itemClickListener);
        phoneLayout.setOnClickListener(itemClickListener);
        bindPhoneLayout.setOnClickListener(itemClickListener);
    }

    @Override
    protected void init() {
        setTitleText(StringResourceIds.setting);
        // Only builds and configures the sheet; it is not shown here.
        showCleanCacheDialog();
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // The version name comes from the app's own package info. If the lookup fails, the
            // exception is printed and the text is left as set in the layout.
            versionText.setText(packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void loadData() {
        // The key is a prefix plus the current user's suffix, so each user's phone number is read
        // separately.
        phoneText.setText(CWSys.getSharedString("SHARE_PRE_CURR_LOGIN_USER_PHONE" + PreferenceStore.getInstance().getUserSuffix(true)));
        scheduleRefresh();
    }

    private void showCleanCacheDialog() {
        actionSheet = new ActionSheet(this);
        actionSheet.setItemColor(getResources().getColor(ResColor.green));
        actionSheet.setCancelColor(getResources().getColor(ResColor.gray));
        ArrayList<String> sheetItems = new ArrayList<>();
        // Sheet items and listeners are matched by index: the first item goes with
        // ClearCacheClickListener and the second with DialogDismissClickListener, so both lists
        // must stay in the same order.
        sheetItems.add(getResources().getString(StringResourceIds.sure_clean_cache));
        sheetItems.add(getResources().getString(android.R.string.cancel));
        actionSheet.setItems(sheetItems);
        ArrayList<View.OnClickListener> listeners = new ArrayList<>();
        ClearCacheClickListener cacheClickListener = new ClearCacheClickListener(this);
        DialogDismissClickListener dismissListener = new DialogDismissClickListener(this);
        listeners.add(cacheClickListener);
        listeners.add(dismissListener);
        actionSheet.setItemListeners(listeners);
    }

    final void checkUpgrade() {
        // Taps while the bar is visible are ignored; the bar must be hidden again before a new
        // check can start.
        if (updateProgress.getVisibility() != View.VISIBLE) {
            updateProgress.setVisibility(View.VISIBLE);
            new ApkUpdater(this, ApiConfig.getUpgradeUrl(), new UpdateStatusHandler(this)).checkUpdate(false);
        }
    }

    final void showLogoutDialog() {
        MessageDialog msgDialog = new MessageDialog(this, false, false);
        msgDialog.setTitle(StringResourceIds.tips);
        msgDialog.setTitleColor(Color.BLACK);
        msgDialog.setContentText("退出登录？", 16, Color.BLACK);
        // The confirm listener gets the dialog instance as well as the activity.
        msgDialog.setPositiveButton(android.R.string.ok, new LogoutConfirmListener(this, msgDialog));
        msgDialog.setNegativeButton(android.R.string.cancel, new DismissDialogListener(this)).show();
    }

    private void scheduleRefresh() {
        // Uses the same scheduler and delay of 10 as the reload in OfflineBookActivity, so the
        // size is measured after the current call returns.
        DelayedTaskScheduler.getInstance().schedule(new CacheSizeCalculator(this), 10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1011 is the only request code acted on; it re-measures the cache after the launched
        // screen returns OK.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1011:
                    scheduleRefresh();
                    break;
                default:
                    break;
            }
        }
    }

}
