/*
 * Sets up the app process when it starts: onCreate turns off debug logging, initializes the image
 * loader and the helper libraries with the application context, records whether the installed
 * version code rose since the last launch, and loads a native library. The cached user is read
 * lazily from shared storage, and its id is mirrored into ActivityLifecycle.userId on each get or
 * set. exitApp finishes every activity on the ActivityStack and can also end the process.
 */
package com.caldario.mobilelib.application;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.multidex.MultiDexApplication;

import com.android.volley.VolleyLog;
import com.caldario.libs.jni.CWMedia;
import com.caldario.libs.utils.CWLog;
import com.caldario.libs.utils.CWResource;
import com.caldario.libs.utils.CWSys;
import com.caldario.libs.utils.DeviceUtils;
import com.caldario.libs.utils.FileUtils;
import com.caldario.libs.utils.NetworkUtils;
import com.caldario.mobilelib.bean.UserInfoBase;
import com.caldario.mobilelib.activity.ActivityLifecycle;
import com.caldario.mobilelib.activity.ActivityStack;
import com.caldario.mobilelib.activity.AppPaths;
import com.caldario.mobilelib.activity.ImageLoaderManager;
import com.caldario.mobilelib.activity.RequestManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;

public class BaseApplication extends MultiDexApplication {
    private static final String SHARE_KEY_USER_INFO_BASE = "SHARE_KEY_USER_INFO_BASE";
    private static final String SHARE_KEY_VERSION_CODE = "versionCode";
    private static final String SHARE_KEY_APK_UPDATE_CONFIG = "APK_UPDATE_CONFIG";

    private int currentVersionCode;
    private int savedVersionCode;
    private boolean upgraded;

    private boolean needsInit = false;

    public void setNeedsInit(boolean needsInit) {
        this.needsInit = needsInit;
    }

    private static int initCount = 1;

    private UserInfoBase userInfo;

    public BaseApplication() {
    }


    public String getAppKey() {
        return appKey;
    }

    private String appKey;

    @Override
    public void onCreate() {
        super.onCreate();
        setNeedsInit(true);
        CWLog.setDebug(false);
        VolleyLog.DEBUG = false;
        // The flag is set just before this check, so initPhotoManager always runs here; initSdks
        // then initializes ImageLoaderManager a second time.
        if (needsInit) {
            initPhotoManager();
        }
        initSdks();
        checkVersionUpgrade();
        CWMedia.loadLibrary("CWPatByPat");
    }

    private void initPhotoManager() {
        ImageLoaderManager.getInstance().initialize(this);
    }

    protected void initSdks() {
        RequestManager.init(this.getApplicationContext());
        CWSys.setContext(getApplicationContext());
        CWResource.setContext(getApplicationContext());
        DeviceUtils.setContext(getApplicationContext());
        NetworkUtils.setContext(getApplicationContext());
        FileUtils.setLogPath(AppPaths.getBaseDir());
        // Destroys a global ImageLoader that is already set up before ImageLoaderManager
        // initializes again with the application context.
        if (ImageLoader.getInstance().isInited())
            ImageLoader.getInstance().destroy();
        ImageLoaderManager.getInstance().initialize(getApplicationContext());
    }

    public UserInfoBase getUserInfo() {
        // Only a null field triggers a read; a failed read prints the error and leaves the field
        // null, so the next call tries again.
        if (null == userInfo) {
            try {
                userInfo = (UserInfoBase) CWSys.getSharedSerializable(SHARE_KEY_USER_INFO_BASE);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        // Recomputed on every call; with no user the id is 0.
        ActivityLifecycle.userId = userInfo == null ? 0L : userInfo.getUserId();
        return userInfo;
    }

    /**
     * A null argument clears the cached user and sets the id to 0.
     */
    public void setUserInfo(UserInfoBase userInfo) {
        this.userInfo = userInfo;
        ActivityLifecycle.userId = this.userInfo == null ? 0L : userInfo.getUserId();
    }

    private void checkVersionUpgrade() {
        PackageManager pm = getPackageManager();
        try {
            //获取当前版本信息
            PackageInfo currVersionPack = pm.getPackageInfo(getPackageName(), 0);
            currentVersionCode = currVersionPack.versionCode;
            //获取保存的版本信息
            savedVersionCode = CWSys.getSharedInt(SHARE_KEY_VERSION_CODE, 0);
            // Strictly greater only: stored 12 and installed 13 sets upgraded and stores 13; an
            // equal or lower code changes nothing.
            if (currentVersionCode > savedVersionCode) {
                upgraded = true;
                CWSys.setSharedInt(SHARE_KEY_VERSION_CODE, currentVersionCode);
                // Each upgrade resets the stored update-config flag to false.
                CWSys.setSharedBoolean(SHARE_KEY_APK_UPDATE_CONFIG, false);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // On lookup failure the version fields stay 0 and upgraded stays false.
            e.printStackTrace();
        }
    }

    public void exitApp(boolean isKillProcess) {
        ActivityStack.getInstance().finishAll();
        // Without the kill, the process keeps running after its activities finish.
        if (isKillProcess) {
            int currentPid = android.os.Process.myPid();
            android.os.Process.killProcess(currentPid);
        }
    }
}
