/*
 * Static launch helpers for the account, class, service, offline-reading and settings screens.
 * Each helper except dialPhone builds its Intent with the inherited createIntent(type, activity,
 * target), adds extras under fixed string keys, and then calls startActivity or
 * startActivityForResult. With startActivityForResult, the caller receives the screen's result in
 * onActivityResult under the requestCode it passed. The receiving screens must read the same keys
 * with matching types. One key can carry different data per screen: INTENT_FLAG_STR holds a url, a
 * phone number, an account or a uid. The class keeps no state of its own.
 */
package com.caldario.epaper.modules.me.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.epaper.bean.Answer;
import com.caldario.epaper.modules.me.bean.Clazz;
import com.caldario.epaper.modules.me.ui.AboutActivity;
import com.caldario.epaper.modules.me.ui.BindPhoneActivity;
import com.caldario.epaper.modules.me.ui.BindPhoneDetailActivity;
import com.caldario.epaper.modules.me.ui.BuyServiceActivity;
import com.caldario.epaper.modules.me.ui.ChooseSchoolActivity;
import com.caldario.epaper.modules.me.ui.ClassListActivity;
import com.caldario.epaper.modules.me.ui.LoadingFileActivity;
import com.caldario.epaper.modules.me.ui.ModifyMyPhoneActivity;
import com.caldario.epaper.modules.me.ui.ModifyPasswordActivity;
import com.caldario.epaper.modules.me.ui.JoinClassActivity;
import com.caldario.epaper.modules.me.ui.MyInfoActivity;
import com.caldario.epaper.modules.me.ui.MyServicesActivity;
import com.caldario.epaper.modules.me.ui.MyWrongQuesActivity;
import com.caldario.epaper.modules.me.ui.OfflineBookActivity;
import com.caldario.epaper.modules.me.ui.OfflineCatalogActivity;
import com.caldario.epaper.modules.me.ui.OnlineServiceActivity;
import com.caldario.epaper.modules.me.ui.ReadSettingActivity;
import com.caldario.epaper.modules.me.ui.ReadTipColorActivity;
import com.caldario.epaper.modules.me.ui.ResetPasswordActivity;
import com.caldario.epaper.modules.me.ui.ServicesActivity;
import com.caldario.epaper.modules.me.ui.SettingActivity;
import com.caldario.epaper.modules.me.ui.StudyRecordActivity;
import com.caldario.epaper.modules.me.ui.UpdateUserNameActivity;
import com.caldario.epaper.modules.me.ui.WipeCacheActivity;
import com.caldario.epaper.modules.me.ui.clazz.ChangeClassActivity;
import com.caldario.epaper.modules.me.ui.clazz.ClassDetailActivity;
import com.caldario.epaper.modules.me.ui.clazz.ClassMemberActivity;
import com.caldario.epaper.ui.LoginActivity;
import com.caldario.epaper.util.download.DownloadInfo;
import com.caldario.mobilelib.activity.IntentHelper;

import java.util.ArrayList;

public class ActivityNavigator extends IntentHelper {
    public static void openAbout(Activity activity) {
        // Unlike the other helpers, the type argument does not come from the caller; it is fixed
        // to the go_back string resource id.
        Intent intent = createIntent(StringResourceIds.go_back, activity, AboutActivity.class);
        activity.startActivity(intent);
    }

    public static void openOnlineService(Activity activity, int type, String url, String title) {
        Intent intent = createIntent(type, activity, OnlineServiceActivity.class);
        // Url and title go under INTENT_STRING_URL and INTENT_STRING_TITLE, a key family that no
        // other helper here uses.
        intent.putExtra("INTENT_STRING_URL", url);
        intent.putExtra("INTENT_STRING_TITLE", title);
        activity.startActivity(intent);
    }


    public static void openLoginWithAccount(Activity activity, int type, String account, String pwd, int loginType) {
        Intent intent = createIntent(type, activity, LoginActivity.class);
        // Prefills the login screen: the account goes under INTENT_FLAG_STR, the password under
        // INTENT_FLAG_PSW and the login mode under INTENT_FLAG_TYPE; openLogin is the variant with
        // no extras.
        intent.putExtra("INTENT_FLAG_STR", account);
        intent.putExtra("INTENT_FLAG_PSW", pwd);
        intent.putExtra("INTENT_FLAG_TYPE", loginType);
        activity.startActivity(intent);
    }

    public static void openMyInfo(Activity activity, int type, int requestCode) {
        Intent intent = createIntent(type, activity, MyInfoActivity.class);
        // No extras are attached, so the only contract with the caller is the requestCode it must
        // match in onActivityResult.
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openModifyPhone(Activity activity, int type, String phoneNum) {
        Intent intent = createIntent(type, activity, ModifyMyPhoneActivity.class);
        intent.putExtra("INTENT_FLAG_STR", phoneNum);
        activity.startActivity(intent);
    }

    public static void openResetPassword(Activity activity, int type, String phoneNum, String code) {
        Intent intent = createIntent(type, activity, ResetPasswordActivity.class);
        intent.putExtra("INTENT_FLAG_STR", phoneNum);
        intent.putExtra("INTENT_FLAG_SMS", code);
        activity.startActivity(intent);
    }

    public static void openClassList(Activity activity, int type, int flagType, int requestCode, String url, Clazz clazz) {
        Intent intent = createIntent(type, activity, ClassListActivity.class);
        // clazz and url are written only when non-null, so the screen may find either key absent
        // and must cope with that; flagType is always sent.
        if (null != clazz) {
            intent.putExtra("INTENT_FLAG_OBJ", clazz);
        }
        intent.putExtra("INTENT_FLAG_TYPE", flagType);
        if (null != url) {
            intent.putExtra("INTENT_FLAG_STR", url);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openClassDetail(Activity activity, int type, Clazz clazz, int requestCode) {
        Intent intent = createIntent(type, activity, ClassDetailActivity.class);
        // Clazz travels under INTENT_FLAG_OBJ; putExtra accepts it only because Clazz is
        // Serializable or Parcelable, so changing that type breaks this call.
        intent.putExtra("INTENT_FLAG_OBJ", clazz);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openClassMembers(Activity activity, int type, Clazz clazz) {
        Intent intent = createIntent(type, activity, ClassMemberActivity.class);
        intent.putExtra("INTENT_FLAG_OBJ", clazz);
        activity.startActivity(intent);
    }

    public static void openChangeClass(int type, Activity activity, int flagType, int requestCode) {
        // Same target as openChangeClassWithClazz but with no preselected class; here the
        // parameter list starts with type, then activity.
        Intent intent = createIntent(type, activity, ChangeClassActivity.class);
        intent.putExtra("INTENT_FLAG_TYPE", flagType);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The join-by-code screen; with flagType 0 it goes on to the class list after joining.
     */
    public static void openJoinClass(int type, Activity activity, int flagType, int requestCode) {
        Intent intent = createIntent(type, activity, JoinClassActivity.class);
        intent.putExtra("INTENT_FLAG_TYPE", flagType);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openChangeClassWithClazz(Activity activity, int type, int flagType, int requestCode, Clazz clazz) {
        Intent intent = createIntent(type, activity, ChangeClassActivity.class);
        // Adds the current class under INTENT_FLAG_OBJ on top of the flag that openChangeClass
        // sends; in this helper activity comes before type in the parameters.
        intent.putExtra("INTENT_FLAG_OBJ", clazz);
        intent.putExtra("INTENT_FLAG_TYPE", flagType);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openChooseSchool(int type, Activity activity, int flagType, int requestCode) {
        Intent intent = createIntent(type, activity, ChooseSchoolActivity.class);
        intent.putExtra("INTENT_FLAG_TYPE", flagType);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openWrongQuestions(Activity activity, int type, Answer answer) {
        Intent intent = createIntent(type, activity, MyWrongQuesActivity.class);
        // The Answer travels under INTENT_FLAG_OBJ, so, like Clazz, it must stay Serializable or
        // Parcelable.
        intent.putExtra("INTENT_FLAG_OBJ", answer);
        activity.startActivity(intent);
    }

    public static void openUpdateUserName(Activity activity, int type, int requestCode) {
        Intent intent = createIntent(type, activity, UpdateUserNameActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openModifyPassword(int type, Activity activity) {
        Intent intent = createIntent(type, activity, ModifyPasswordActivity.class);
        activity.startActivity(intent);
    }

    public static void openBuyService(Activity activity, int type, int serviceType, int requestCode) {
        Intent intent = createIntent(type, activity, BuyServiceActivity.class);
        // serviceType is sent under INTENT_FLAG_ID, not under INTENT_FLAG_SERVICE_ID, which the
        // offline screens read.
        intent.putExtra("INTENT_FLAG_ID", serviceType);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openBindPhoneDetail(int type, Activity activity, String uid, int grade) {
        // Nothing is launched while the activity is finishing; grade is written as an int under
        // INTENT_FLAG_ID.
        if (!activity.isFinishing()) {
            Intent intent = createIntent(type, activity, BindPhoneDetailActivity.class);
            intent.putExtra("INTENT_FLAG_STR", uid);
            intent.putExtra("INTENT_FLAG_ID", grade);
            activity.startActivity(intent);
        }
    }

    public static void openServices(int type, Activity activity, int requestCode) {
        Intent intent = createIntent(type, activity, ServicesActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openMyServices(int type, Activity activity, int requestCode) {
        Intent intent = createIntent(type, activity, MyServicesActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 打开离线加载文件夹列表
     */
    public static void openLoadingFile(Activity activity, int type) {
        Intent intent = createIntent(type, activity, LoadingFileActivity.class);
        activity.startActivity(intent);
    }

    public static void openOfflineCatalog(Activity activity, ArrayList<DownloadInfo> list, String resendId, int type, int serviceType) {
        Intent intent = createIntent(type, activity, OfflineCatalogActivity.class);
        // The ArrayList goes through putExtra's Serializable overload, so the catalog screen must
        // read it back as a Serializable extra; the service type uses INTENT_FLAG_SERVICE_ID.
        intent.putExtra("INTENT_FLAG_OBJ_LIST", list);
        intent.putExtra("INTENT_FLAG_STR", resendId);
        intent.putExtra("INTENT_FLAG_SERVICE_ID", serviceType);
        activity.startActivity(intent);
    }

    public static void openOfflineBook(Activity activity, int type, int serviceType) {
        Intent intent = createIntent(type, activity, OfflineBookActivity.class);
        intent.putExtra("INTENT_FLAG_SERVICE_ID", serviceType);
        activity.startActivity(intent);
    }

    public static void openStudyRecord(int IntentFlagType, Activity activity, int type, int requestCode) {
        // The first int is the screen flag and the third is the launch type; both are ints, so
        // swapping them at a call site still compiles.
        Intent intent = createIntent(type, activity, StudyRecordActivity.class);
        intent.putExtra("INTENT_FLAG_TYPE", IntentFlagType);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openSetting(Activity activity, int type, int requestCode) {
        Intent intent = createIntent(type, activity, SettingActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openWipeCache(Activity activity, int type, int requestCode) {
        Intent intent = createIntent(type, activity, WipeCacheActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openReadSetting(Activity activity, int type, boolean dc) {
        Intent intent = createIntent(type, activity, ReadSettingActivity.class);
        // dc is stored as a boolean under INTENT_FLAG_ACTION, so the reader must use
        // getBooleanExtra.
        intent.putExtra("INTENT_FLAG_ACTION", dc);
        activity.startActivity(intent);
    }

    public static void openReadTipColor(Activity activity, int type) {
        Intent intent = createIntent(type, activity, ReadTipColorActivity.class);
        activity.startActivity(intent);
    }

    public static void openLogin(Activity activity) {
        // Passes 0 as the type and adds no extras, unlike openLoginWithAccount.
        Intent intent = createIntent(0, activity, LoginActivity.class);
        activity.startActivity(intent);
    }

    //拨打电话
    public static void dialPhone(int type, Activity activity, String phone) {
        if (!activity.isFinishing()) {
            // ACTION_DIAL only opens the dialer with the number filled in and places no call, so
            // it needs no call permission; createIntent is not used because the target is a system
            // action rather than an app class, so the extras are put here by hand.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.putExtra("INTENT_FLAG_SOURCE", true);
            intent.putExtra("GO_BACK_ID", type);
            // For phone "12345" the data becomes tel:12345; the number is not checked here.
            intent.setData(Uri.parse("tel:" + phone));
            activity.startActivity(intent);
        }
    }

    //绑定手机号码页面
    public static void openBindPhone(int type, Activity activity, String uid, String grade) {
        if (!activity.isFinishing()) {
            Intent intent = createIntent(type, activity, BindPhoneActivity.class);
            intent.putExtra("INTENT_FLAG_STR", uid);
            // Unlike openBindPhoneDetail, grade here is a String under the same INTENT_FLAG_ID
            // key, so the bind screen must read it with getStringExtra.
            intent.putExtra("INTENT_FLAG_ID", grade);
            activity.startActivity(intent);
        }
    }
}
