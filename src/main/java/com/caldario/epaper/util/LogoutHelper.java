/*
 * Signs the current user out. It turns off auto-login, resets the stored current user id and
 * empties the session data held by the application. It then finishes the top activity and asks the
 * navigator to open login. Finally it calls release on five manager singletons, stops running
 * downloads, clears the download cache and study records, and calls finishAll on the activity
 * stack.
 */
package com.caldario.epaper.util;

import android.app.Activity;
import android.content.Context;

import com.caldario.epaper.application.EApplication;
import com.caldario.epaper.modules.epaper.api.EpaperRequestManager;
import com.caldario.epaper.modules.epaper.session.EvaluateApi;
import com.caldario.epaper.modules.me.bean.Clazz;
import com.caldario.epaper.modules.me.bean.SchoolDetail;
import com.caldario.epaper.modules.me.bean.ServiceDetail;
import com.caldario.epaper.modules.me.dao.MeDao;
import com.caldario.epaper.modules.me.dao.db.db.StudyRecordDB;
import com.caldario.epaper.modules.me.helper.AnswerSubmitter;
import com.caldario.epaper.modules.me.helper.ActivityNavigator;
import com.caldario.epaper.modules.scan.request.ScanManager;
import com.caldario.epaper.util.download.DownloadCacheUtil;
import com.caldario.epaper.util.download.DownloadManager;
import com.caldario.libs.utils.CWSys;
import com.caldario.mobilelib.activity.ActivityStack;
import com.caldario.mobilelib.activity.DelayedTaskScheduler;

import java.util.List;

public class LogoutHelper {
    public static void logout(Activity fromActivity) {
        EApplication application = (EApplication) fromActivity.getApplication();
        CWSys.setSharedBoolean("SHARE_KEY_AUTO_LOGIN", false);
        // This runs before the user id is reset: PreferenceStore's save and load tasks go through
        // this scheduler and read the id only when they run.
        DelayedTaskScheduler.getInstance().cancelAll();
        // After this, PreferenceStore.getUserSuffix(true) gives ",0", so per-user keys no longer
        // match the old user's.
        CWSys.setSharedLong("SHARE_PRE_CURR_LOGIN_USER", 0L);
        application.setServiceDetailList((List) null);
        application.setServiceDetail((ServiceDetail) null);
        application.setSchoolDetail((SchoolDetail) null);
        application.setClazzList(null);
        application.setDefaultClazz((Clazz) null);
        if (ActivityStack.getInstance().getTopActivity() != null) {
            ActivityStack.getInstance().getTopActivity().finish();
        }
        ActivityNavigator.openLogin(fromActivity);
        clearSessionState(false, fromActivity);
    }

    private static void clearSessionState(boolean hasServerAccount, Context context) {
        DelayedTaskScheduler.getInstance().cancelAll();
        clearCaches();
        clearDownloadsAndRecords();
        ActivityStack.getInstance().finishAll();
    }

    /**
     * Each call releases one manager singleton; this can also be called on its own, without
     * logging out.
     */
    public static void clearCaches() {
        AnswerSubmitter.getInstance().release();
        MeDao.getInstance().release();
        EpaperRequestManager.getInstance().release();
        ScanManager.getInstance().release();
        EvaluateApi.getInstance().release();
    }

    public static void clearDownloadsAndRecords() {
        DownloadManager.getInstance().stopRunningTasks();
        DownloadCacheUtil.clearAll();
        StudyRecordDB.logOut();
    }
}
