/*
 * Static helpers that start the e-paper screens, each in the same steps: build an Intent through
 * the inherited createIntent from the method's first int, the calling activity and the target
 * class, add extras under fixed string keys, then launch. Methods with a trailing request code use
 * startActivityForResult, called on the activity or on a passed Fragment. The hearing, content and
 * browser methods use plain startActivity, so they return no result. Each key and value type must
 * match what the target reads, because a mismatched name or type yields the getter's default, not
 * an error.
 */
package com.caldario.epaper.modules.epaper.util;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;

import com.caldario.epaper.modules.epaper.bean.Answer;
import com.caldario.epaper.modules.epaper.bean.EpaperInfo;
import com.caldario.epaper.modules.epaper.bean.ListenspeakAnswerInfo;
import com.caldario.epaper.modules.epaper.bean.Module;
import com.caldario.epaper.modules.epaper.bean.WorkAnswers;
import com.caldario.epaper.modules.epaper.ui.AddBookActivity;
import com.caldario.epaper.modules.epaper.ui.CatalogActivity;
import com.caldario.epaper.modules.epaper.ui.ContentActivity;
import com.caldario.epaper.modules.epaper.ui.DoWorkBrowerActivity;
import com.caldario.epaper.modules.epaper.ui.EditBookActivity;
import com.caldario.epaper.modules.epaper.ui.ListenSpeakResultActivity;
import com.caldario.epaper.modules.epaper.ui.ListenSpeakWorkActivity;
import com.caldario.epaper.modules.epaper.ui.SelectQuestionActivity;
import com.caldario.epaper.modules.epaper.ui.TheHearingActivity;
import com.caldario.epaper.modules.evaluate.ui.SentenceReadActivity;
import com.caldario.epaper.modules.evaluate.ui.WordReadActivity;
import com.caldario.epaper.modules.me.bean.RequirementContent;
import com.caldario.epaper.modules.me.bean.Service;
import com.caldario.epaper.modules.me.bean.WorkContents;
import com.caldario.epaper.util.download.DownloadInfo;
import com.caldario.mobilelib.activity.IntentHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no fields, so every method can be called on its own and in any order.
 */
public class ActivityNavigator extends IntentHelper {


    /**
     * Opens the listen-and-speak work screen for a result under request code num. page goes under
     * INTENT_FLAG_POSITION, action goes as an int under INTENT_FLAG_ACTION, and the Answer goes
     * under INTENT_FLAG_TYPE.
     */
    public static void startListenSpeakWork(int requestCode, Activity activity, String resourceContent,
                                            DownloadInfo book, Module module, int page, String uuid,
                                            String checkedResource, int action, Answer type, int num, int moduleId) {
        Intent intent = createIntent(requestCode, activity, ListenSpeakWorkActivity.class);
        intent.putExtra("INTENT_FLAG_WORK_ID", resourceContent);
        intent.putExtra("INTENT_FLAG_DOWNLOAD_INFO", book);
        intent.putExtra("INTENT_FLAG_OBJ", module);
        intent.putExtra("INTENT_FLAG_POSITION", page);
        intent.putExtra("INTENT_FLAG_STR", uuid);
        intent.putExtra("INTENT_FLAG_CHECKED_RESOURCE", checkedResource);
        intent.putExtra("INTENT_FLAG_ACTION", action);
        intent.putExtra("INTENT_FLAG_TYPE", type);
        intent.putExtra("INTENT_FLAG_SERVICE_ID", moduleId);
        activity.startActivityForResult(intent, num);
    }

    public static void startListenSpeakResult(int requestCode, Activity activity, String resourceContent,
                                              String uuid, int workTime, List<WorkAnswers<ListenspeakAnswerInfo>> answers,
                                              Answer type, boolean isActivity, int num, int moduleId) {
        Intent intent = createIntent(requestCode, activity, ListenSpeakResultActivity.class);
        // Copies every extra of the calling activity's own intent first, so the keys put below
        // override inherited ones of the same name and all other keys pass through unchanged.
        intent.putExtras(activity.getIntent());
        intent.putExtra("INTENT_FLAG_WORK_ID", resourceContent);
        intent.putExtra("INTENT_FLAG_TYPE", type);
        intent.putExtra("INTENT_FLAG_STR", uuid);
        // This key holds a boolean here, while startListenSpeakWork stores an int under it, so the
        // reader must use the matching getter.
        intent.putExtra("INTENT_FLAG_ACTION", isActivity);
        intent.putExtra("INTENT_FLAG_WORK_TIME", workTime);
        // The cast needs a Serializable runtime list such as ArrayList; any other List type throws
        // ClassCastException.
        intent.putExtra("INTENT_FLAG_OBJ_LIST", (Serializable) answers);
        intent.putExtra("INTENT_FLAG_SERVICE_ID", moduleId);
        activity.startActivityForResult(intent, num);
    }

    /**
     * Opens the word-reading screen for a result under request code num. Unlike
     * startListenSpeakWork, action goes under INTENT_FLAG_POSITION and type is a plain int.
     */
    public static void startWordRead(int requestCode, Activity activity, String resourceContent,
                                     DownloadInfo book, Module module, RequirementContent requirement,
                                     String checkedResource, int action, int type, int num, String classId, String resId, int moduleId) {
        Intent intent = createIntent(requestCode, activity, WordReadActivity.class);
        intent.putExtra("INTENT_FLAG_WORK_ID", resourceContent);
        intent.putExtra("INTENT_FLAG_DOWNLOAD_INFO", book);
        intent.putExtra("INTENT_FLAG_OBJ", module);
        intent.putExtra("INTENT_FLAG_REQU_CONTENT", requirement);
        intent.putExtra("INTENT_FLAG_CHECKED_RESOURCE", checkedResource);
        intent.putExtra("INTENT_FLAG_TYPE", type);
        intent.putExtra("INTENT_FLAG_POSITION", action);
        intent.putExtra("INTENT_FLAG_CLASS_ID", classId);
        intent.putExtra("INTENT_FLAG_SERVICE_ID", moduleId);
        // A null resId leaves INTENT_FLAG_WORK_CONTENT out of the intent entirely, so hasExtra
        // reports false in the receiver.
        if (resId != null)
            intent.putExtra("INTENT_FLAG_WORK_CONTENT", resId);
        activity.startActivityForResult(intent, num);
    }

    /**
     * 跟读
     */
    public static void startSentenceRead(int time, Activity activity, String resourceContent,
                                         DownloadInfo book, Module module, RequirementContent requirement,
                                         String checkedResource, int action, int type, int num, int moduleId) {
        // Puts the same extras as startWordRead except the class id and work content, and returns
        // a result under request code num.
        Intent intent = createIntent(time, activity,
                SentenceReadActivity.class);
        intent.putExtra("INTENT_FLAG_WORK_ID", resourceContent);
        intent.putExtra("INTENT_FLAG_DOWNLOAD_INFO", book);
        intent.putExtra("INTENT_FLAG_OBJ", module);
        intent.putExtra("INTENT_FLAG_REQU_CONTENT", requirement);
        intent.putExtra("INTENT_FLAG_CHECKED_RESOURCE", checkedResource);
        intent.putExtra("INTENT_FLAG_POSITION", action);
        intent.putExtra("INTENT_FLAG_TYPE", type);
        intent.putExtra("INTENT_FLAG_SERVICE_ID", moduleId);
        activity.startActivityForResult(intent, num);
    }

    public static void startSelectQuestion(int time, Activity activity,
                                           ArrayList<Boolean> arrayList, int num) {
        Intent intent = createIntent(time, activity, SelectQuestionActivity.class);
        // The ArrayList of flags travels as a Serializable extra; the result comes back under
        // request code num.
        intent.putExtra("INTENT_FLAG_OBJ_LIST", arrayList);
        activity.startActivityForResult(intent, num);
    }

    /**
     * Starts the hearing screen without a result. The three hearing methods differ only in their
     * extras, so any key a variant omits reads as absent in the target.
     */
    public static void startTheHearing(int time, Activity activity, DownloadInfo context, Module module, int action) {
        Intent intent = createIntent(time, activity, TheHearingActivity.class);
        intent.putExtra("INTENT_FLAG_DOWNLOAD_INFO", context);
        intent.putExtra("INTENT_FLAG_OBJ", module);
        intent.putExtra("INTENT_FLAG_POSITION", action);
        activity.startActivity(intent);
    }

    public static void startTheHearingWithContents(int time, Activity activity, Module module, ArrayList<String> urls, WorkContents contents) {
        Intent intent = createIntent(time, activity, TheHearingActivity.class);
        intent.putExtra("INTENT_FLAG_OBJ", module);
        intent.putExtra("INTENT_FLAG_OBJ_LIST", urls);
        intent.putExtra("INTENT_FLAG_WORK_CONTENTS", contents);
        activity.startActivity(intent);
    }

    /**
     * Attaches an Answer under INTENT_FLAG_ANSWER in place of the work contents that the previous
     * variant adds.
     */
    public static void startTheHearingWithAnswer(Answer answer, int time, Activity activity, Module module, ArrayList<String> urls) {
        Intent intent = createIntent(time, activity, TheHearingActivity.class);
        intent.putExtra("INTENT_FLAG_OBJ", module);
        intent.putExtra("INTENT_FLAG_OBJ_LIST", urls);
        intent.putExtra("INTENT_FLAG_ANSWER", answer);
        activity.startActivity(intent);
    }

    /**
     * Opens the catalog for a result under request code num, with action as an int under
     * INTENT_FLAG_ACTION and moduleId under INTENT_FLAG_SERVICE_ID.
     */
    public static void startCatalog(int time, Activity activity, EpaperInfo module, int action, int num, int moduleId) {
        Intent intent = createIntent(time, activity, CatalogActivity.class);
        intent.putExtra("INTENT_FLAG_OBJ", module);
        intent.putExtra("INTENT_FLAG_ACTION", action);
        intent.putExtra("INTENT_FLAG_SERVICE_ID", moduleId);
        activity.startActivityForResult(intent, num);
    }

    /**
     * Passes the server list instead of a service id; the cast needs a Serializable runtime list
     * such as ArrayList.
     */
    public static void startCatalogWithServers(int time, Activity activity, EpaperInfo module, int action, int num, List<EpaperInfo.Server> servers) {
        Intent intent = createIntent(time, activity, CatalogActivity.class);
        intent.putExtra("INTENT_FLAG_OBJ", module);
        intent.putExtra("INTENT_FLAG_ACTION", action);
        intent.putExtra("INTENT_FLAG_OBJ_LIST", (Serializable) servers);
        activity.startActivityForResult(intent, num);
    }

    /**
     * Here the int named action is what lands under INTENT_FLAG_SERVICE_ID, and the screen starts
     * without a result.
     */
    public static void startContent(int time, Activity activity, DownloadInfo context, int action, EpaperInfo module, List<EpaperInfo.Server> servers) {
        Intent intent = createIntent(time, activity, ContentActivity.class);
        intent.putExtra("INTENT_FLAG_DOWNLOAD_INFO", context);
        intent.putExtra("INTENT_FLAG_SERVICE_ID", action);
        intent.putExtra("INTENT_FLAG_OBJ", module);
        intent.putExtra("INTENT_FLAG_OBJ_LIST", (Serializable) servers);
        activity.startActivity(intent);
    }

    /**
     * Delegates with empty strings for url, id and checked resource and a null teacher comment, so
     * the browser screen still receives all of those keys.
     */
    public static void startDoWorkBrowser(int time, Activity activity, int type, DownloadInfo book, Module module, int action) {
        startDoWorkBrowserWithComment(time, activity, type, book, module, action, "", "", "", null);
    }

    public static void startDoWorkBrowserWithComment(int time, Activity activity,
                                                     int type, DownloadInfo book, Module module, int action, String url, String id,
                                                     String checkedResource, String teacherComment) {
        Intent intent = createIntent(time, activity, DoWorkBrowerActivity.class);
        // INTENT_STRING_TYPE carries an int, and url is stored under INTENT_FLAG_UUID.
        intent.putExtra("INTENT_STRING_TYPE", type);
        intent.putExtra("INTENT_FLAG_OBJ", module);
        intent.putExtra("INTENT_FLAG_DOWNLOAD_INFO", book);
        intent.putExtra("INTENT_FLAG_POSITION", action);
        intent.putExtra("INTENT_FLAG_UUID", url);
        intent.putExtra("INTENT_FLAG_ID", id);
        intent.putExtra("INTENT_FLAG_CHECKED_RESOURCE", checkedResource);
        intent.putExtra("INTENT_FLAG_CHECKED_RESOURCE", checkedResource);
        // A null teacherComment is still put, so the key exists with a null value.
        intent.putExtra("INTENT_FLAG_TEACHER_COMMENT", teacherComment);
        activity.startActivity(intent);
    }

    /**
     * Puts the same extras as the comment variant, except that an Answer takes the place of the
     * teacher comment.
     */
    public static void startDoWorkBrowserWithAnswer(Answer answer, int time, Activity activity, int type, DownloadInfo book, Module module,
                                                     int action, String url, String id, String checkedResource) {
        Intent intent = createIntent(time, activity, DoWorkBrowerActivity.class);
        intent.putExtra("INTENT_STRING_TYPE", type);
        intent.putExtra("INTENT_FLAG_OBJ", module);
        intent.putExtra("INTENT_FLAG_DOWNLOAD_INFO", book);
        intent.putExtra("INTENT_FLAG_POSITION", action);
        intent.putExtra("INTENT_FLAG_UUID", url);
        intent.putExtra("INTENT_FLAG_ID", id);
        intent.putExtra("INTENT_FLAG_CHECKED_RESOURCE", checkedResource);
        intent.putExtra("INTENT_FLAG_ANSWER", answer);
        activity.startActivity(intent);
    }

    /**
     * Launching through the fragment sends the result to the fragment's onActivityResult. activity
     * only builds the intent, and action is the request code.
     */
    public static void startAddBookForResult(int time, Activity activity, Fragment fragment, int action) {
        Intent intent = createIntent(time, activity, AddBookActivity.class);
        fragment.startActivityForResult(intent, action);
    }

    public static void startAddBook(int time, Activity activity, int action) {
        Intent intent = createIntent(time, activity, AddBookActivity.class);
        // Launches with no extras, using action as the request code.
        activity.startActivityForResult(intent, action);
    }

    public static void startAddBookJumpToService(int time, Activity activity, int num) {
        Intent intent = createIntent(time, activity, AddBookActivity.class);
        // The true jumpToService flag is the only extra; the result comes back under request code
        // num.
        intent.putExtra("jumpToService", true);
        activity.startActivityForResult(intent, num);
    }

    public static void startAddBookFromShop(int time, Activity activity, Service service, int num) {
        Intent intent = createIntent(time, activity, AddBookActivity.class);
        // The Service travels under "service", together with a true fromBookShop flag.
        intent.putExtra("service", service);
        intent.putExtra("fromBookShop", true);
        activity.startActivityForResult(intent, num);
    }

    /**
     * Starts from the fragment so that its onActivityResult receives the result; the list cast
     * needs a Serializable runtime type.
     */
    public static void startEditBook(int time, Activity activity, Fragment fragment, List<EpaperInfo> module, int action) {
        Intent intent = createIntent(time, activity, EditBookActivity.class);
        intent.putExtra("INTENT_FLAG_OBJ_LIST", (Serializable) module);
        fragment.startActivityForResult(intent, action);
    }

}
