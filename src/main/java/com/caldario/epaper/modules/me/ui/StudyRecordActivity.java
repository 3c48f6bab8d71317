/*
 * Shows the user's answer or study records in a pull-to-refresh list and routes a tap on a record
 * to a viewer, a resubmit sheet, a rescan or a download. flagType comes from the launching intent;
 * it picks the title and is passed to every record query. pageIndex is the 1-based page number:
 * refresh and a RESULT_OK return reset it to 1, and load-more increments it. Record updates arrive
 * on the event bus as Answer objects and are merged into the answers list that the adapter shows.
 * The connectivity receiver and the bus registration are set up in initEvent and released in
 * onDestroy, and network results go to separate callback classes that call back into this
 * activity.
 */
package com.caldario.epaper.modules.me.ui;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldario.event.BusRegistry;
import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.ResColor;
import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.application.EApplication;
import com.caldario.epaper.modules.epaper.api.EpaperRequestManager;
import com.caldario.epaper.modules.epaper.bean.Answer;
import com.caldario.epaper.modules.epaper.bean.Module;
import com.caldario.epaper.modules.epaper.bean.ModuleContent;
import com.caldario.epaper.modules.epaper.bean.ModuleInfo;
import com.caldario.epaper.modules.epaper.util.ActivityNavigator;
import com.caldario.epaper.modules.me.adapter.StudyRecordAdapter;
import com.caldario.epaper.modules.me.bean.Clazz;
import com.caldario.epaper.modules.me.dao.MeDao;
import com.caldario.epaper.modules.me.helper.WorkDownloader;
import com.caldario.epaper.modules.scan.nav.ScanNavigator;
import com.caldario.epaper.util.DownloadFileUtils;
import com.caldario.epaper.util.StoragePaths;
import com.caldario.epaper.util.download.DownloadInfo;
import com.caldario.epaper.util.download.DownloadManager;
import com.caldario.mobilelib.bean.Main;
import com.caldario.mobilelib.ui.BaseActivity;
import com.caldario.mobilelib.widget.ActionSheet;
import com.caldario.mobilelib.widget.listview.PullRefreshListView;
import com.caldario.mobilelib.widget.listview.PullRefreshListener;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class StudyRecordActivity extends BaseActivity implements
        PullRefreshListener {

    ImageView emptyImage;
    TextView tipView;
    AnimationDrawable loadingAnimation;
    /**
     * The same list object is handed to the adapter in init, so changing it and then calling
     * notifyDataSetChanged updates the screen.
     */
    ArrayList<Answer> answers = new ArrayList<Answer>();
    /**
     * Page size is fixed at 20 in every paged request.
     */
    int pageIndex = 1;
    StudyRecordAdapter adapter;
    PullRefreshListView listView;
    private WorkDownloader downloadQueue;
    int flagType;
    /**
     * Emptied at the start of openRepeatAudio, so each audio fetch starts from an empty list.
     */
    ArrayList<String> pathList = new ArrayList<String>();
    /**
     * Holds the most recent sheet from showSubmitDialog; each call replaces it.
     */
    ActionSheet dialog;

    /**
     * flagType stays 0 when there is no intent or no extra; 0 selects the answer title, and any
     * other value selects the learn-record title.
     */
    @Override
    protected void preCreate() {
        super.preCreate();
        Intent intent = getIntent();
        if (intent != null) {
            flagType = intent.getIntExtra("INTENT_FLAG_TYPE", 0);
        }
    }

    @Override
    protected int setView() {
        return LayoutIds.activity_study_record;
    }

    @Override
    protected void findViews() {
        listView = (PullRefreshListView) findViewById(ResourceIds.my_work_submiting_listview);
        emptyImage = (ImageView) findViewById(ResourceIds.no_data);
        // The empty-state image must use an AnimationDrawable, or this cast throws
        // ClassCastException.
        loadingAnimation = (AnimationDrawable) emptyImage.getDrawable();
        tipView = (TextView) findViewById(ResourceIds.work_submit_tip);
    }

    private BroadcastReceiver connectivityReceiver = new NetworkChangeReceiver(this);

    private void registerConnectivityReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, filter);
    }

    /**
     * Must follow the registration made in initEvent, because Android throws
     * IllegalArgumentException when asked to unregister a receiver that was never registered.
     */
    private void unregisterConnectivityReceiver() {
        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver);
        }
    }

    @Override
    protected void initEvent() {
        // 注册网络监听广播
        registerConnectivityReceiver();
        tipView.setOnClickListener(new EmptyTipClickListener(this));
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshListener(this);
        listView.initRefreshHeader();
        // 注册BUS
        BusRegistry.getInstance().register(this);

        listView.setOnItemClickListener(new AnswerItemClickListener(this));
    }

    @Override
    protected void init() {
        if (flagType == 0) {
            setTitleText(StringResourceIds.answer);
        } else {
            setTitleText(StringResourceIds.learn_record);
        }
        downloadQueue = WorkDownloader.getInstance();
        adapter = new StudyRecordAdapter(this, answers);
        listView.setAdapter(adapter);
        // With no default class, a tip is shown instead of hiding it; EmptyTipClickListener
        // handles taps on it.
        Clazz clazz = ((EApplication) getBaseApplication())
                .getDefaultClazz();
        tipView.setText(StringResourceIds.no_class_tip);
        tipView.setVisibility(clazz == null ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void loadData() {
        loadRecords();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusRegistry.getInstance().unregister(this);
        // 注销网络监听广播
        unregisterConnectivityReceiver();
    }

    /**
     * The first load and refreshes use queryMyStudyRecord, which takes no page number;
     * reloadRecords and onLoadMore use the paged getMyStudyRecord.
     */
    private void loadRecords() {
        showMiddleProgressBar(getTitleText());
        MeDao.getInstance().queryMyStudyRecord(flagType,
                new SortAnswersCallback(this));
    }

    /**
     * The task goes onto the shared WorkDownloader singleton, and the user only gets a toast; the
     * list is not changed here.
     */
    final void downloadWork(Answer answer) {
        DownloadInfo downloadInfo = createDownloadTask(answer);
        downloadQueue.enqueue(downloadInfo);
        showToastAlert(StringResourceIds.loading_work);
    }

    /**
     * The save path is derived from the package URL, and the new task starts with status 1.
     */
    private DownloadInfo createDownloadTask(Answer answer) {
        DownloadInfo task = new DownloadInfo();
        task.setBookId(answer.getPackageId());
        task.setChapterId(answer.getcId());
        task.setUrl(answer.getDoWorkPackageUrl());
        task.setSavePath(DownloadFileUtils.getLocalDownloadPath(answer
                .getDoWorkPackageUrl()));
        task.setStatus(1);
        return task;
    }

    /**
     * Answers are matched through equals, not by identity. Status 101 removes the record and
     * reloads the current page. Any other status copies progress, log and work answers onto the
     * record already in the list, so the adapter's object changes. An answer that is not in the
     * list is ignored.
     */
    public void onEventMainThread(Answer answer) {
        if (answer.getSubmitStatus() == 101) {
            answers.remove(answer);
            adapter.notifyDataSetChanged();
            reloadRecords();
        } else {
            int index = answers.indexOf(answer);
            if (index >= 0) {
                Answer record = answers.get(index);
                record.setSubmitStatus(answer.getSubmitStatus());
                record.setProgress(answer.getProgress());
                record.setLogInfo(answer.getLogInfo());
                record.setWorkAnswers(answer.getWorkAnswers());
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void openWorkPackage(Answer answer) {
        String zipFile = answer.getDoWorkPackageUrl();
        if (TextUtils.isEmpty(zipFile)) {
            zipFile = answer.getDoWorkLocalPath();
        }
        int slash = zipFile.lastIndexOf("/");
        int dot = zipFile.lastIndexOf(".");
        String fileName = zipFile.substring(slash + 1,
                dot > slash ? dot : zipFile.length());
        final ArrayList<String> files = new ArrayList<String>();
        Type resultType = new AnswerCardListTypeToken(this).getType();
        String answerJsonPath = StoragePaths.getUserAnswerJsonPath(fileName);
        // The prefix is a file URL for the unpacked answer folder. It goes to AnswerTextsCallback
        // along with the empty files list and the answer.
        final String prefixUrl = "file://"
                + StoragePaths.ensureAnswerDir(fileName) + File.separator;
        EpaperRequestManager.getInstance().fetchTyped(answerJsonPath, resultType,
                new AnswerTextsCallback(this, files, prefixUrl, answer));
    }

    /**
     * Decides by workStatus first, then submitStatus, then moduleId. Only the workStatus 8,
     * submitStatus 100 and submitStatus 101 branches can reach the detail step for modules 15, 123
     * and 124 at the end; the last branch always returns first.
     */
    final void handleAnswerClick(Answer answer) {
        ArrayList<String> items = new ArrayList<String>();
        int workStatus = answer.getWorkStatus();
        int submitStatus = answer.getSubmitStatus();
        int moduleId = answer.getModuleId();

        // workStatus 8 overrides submitStatus: it starts a rescan in mode 2 and still falls
        // through to the detail step.
        if (workStatus == 8) {
            items.add(getString(StringResourceIds.look_answer_card));
            items.add(getString(StringResourceIds.camera_again));
            ScanNavigator.startCaptureWithAnswer(this,
                    2, answer);
        } else if (submitStatus == 100) {
            if (moduleId == 5) {
                items.add(getString(StringResourceIds.look_answer_card));
                openWorkPackage(answer);
            } else if (moduleId == 10) {
                // 语音跟读，重录
                items.add(getString(StringResourceIds.repeat_audio));
                openRepeatAudio(answer);
            }
        } else if (submitStatus == 101) {
            if (moduleId == 5) {
                // Example: workStatus 4 with actual score 80 and work score 100 opens the
                // wrong-question list. An equal score, or any other workStatus, opens the answer
                // card.
                String content = getString(workStatus == 4
                        && answer.getActualScore() < answer.getWorkScore()
                        ? StringResourceIds.my_wrong_question
                        : StringResourceIds.look_answer_card);
                if (content.endsWith(getString(StringResourceIds.my_wrong_question))) {
                    com.caldario.epaper.modules.me.helper.ActivityNavigator
                            .openWrongQuestions(this, StringResourceIds.go_back,
                                    answer);
                } else {
                    openWorkPackage(answer);
                }
            } else if (moduleId == 10) {
                items.add(getString(StringResourceIds.repeat_audio));
                // 打开跟读详情
                openRepeatAudio(answer);
            }
        } else {
            // In this branch module 5 opens the package and then also reaches the resubmit sheet
            // at 469, because 5 never matches the check at 440.
            if (moduleId == 5) {
                items.add(getString(StringResourceIds.look_answer_card));
                openWorkPackage(answer);
            } else if (moduleId == 10) {
                items.add(getString(StringResourceIds.repeat_audio));
                showSubmitDialog(answer);
                return;
            }

            // Module 15 with submitStatus 4 rebuilds a one-resource Module and DownloadInfo from
            // the record and opens the listen-speak work screen, skipping the sheet and the detail
            // step.
            if (moduleId == 15
                    && submitStatus == 4) {
                // 听说复述
                items.add(getString(StringResourceIds.make_score_again));
                Module module = new Module();
                DownloadInfo dtask = new DownloadInfo();
                dtask.setBookId(answer.getPackageId());
                dtask.setChapterId(answer.getcId());
                ModuleInfo moduleInfo = new ModuleInfo();
                moduleInfo.setModuleId(answer.getModuleId());
                moduleInfo.setcId(answer.getcId());
                module.setModuleInfo(moduleInfo);
                ModuleContent mc = new ModuleContent();
                mc.setResourceName(answer.getResourceName());
                mc.setResourceType(answer.getResourceType());
                mc.setVersionId(answer.getVersionId());
                mc.setParentVersionId(answer.getParentVersionId());
                ArrayList<ModuleContent> resourceList = new ArrayList<ModuleContent>();
                resourceList.add(mc);
                module.setResourceList(resourceList);
                ActivityNavigator.startListenSpeakWork(StringResourceIds.go_back,
                        this, answer.getWorkId(), dtask, module,
                        0, answer.getJsonVersion(), "", 0, answer,
                        55,
                        answer.getWorkType());

                return;

            } else {
                showSubmitDialog(answer);
                return;
            }

        }

        // The detail step needs the package's catalogue main.json on disk; without it, the package
        // is fetched or an existing download is shown.
        if ((moduleId == 15
                || moduleId == 123
                || moduleId == 124)
                && !items.contains(getString(StringResourceIds.make_score_again))) {
            // 听说，默写，听写查看详情
            items.add(getString(StringResourceIds.look_detail));
            // 本地没有缓存，则下载
            String filePathMainJson = StoragePaths.getCatalogueMainJsonPath(
                    answer.getPackageId(), answer.getcId());
            final File jsonFile = new File(filePathMainJson);
            if (jsonFile.exists()) {
                // With a URL, the segment must carry an extension: "…/w/abc.zip" gives "abc". A
                // local path keeps the whole last segment unless it ends in ".zip".
                String zipUrl = answer.getDoWorkPackageUrl();
                String fileName = "";
                if (TextUtils.isEmpty(zipUrl)) {
                    zipUrl = answer.getDoWorkLocalPath();
                    if (zipUrl.endsWith(".zip")) {
                        fileName = zipUrl.substring(
                                zipUrl.lastIndexOf("/") + 1,
                                zipUrl.lastIndexOf("."));
                    } else {
                        fileName = zipUrl.substring(zipUrl.lastIndexOf("/") + 1);
                    }
                } else {
                    fileName = zipUrl.substring(zipUrl.lastIndexOf("/") + 1,
                            zipUrl.lastIndexOf("."));
                }
                // The unpacked answer is expected at answersDir/fileName/main.json; the Module's
                // resource file points there.
                String newZipPath = StoragePaths.getAnswersDir()
                        + File.separator + fileName + File.separator + "main.json";
                File file = new File(newZipPath);
                if (file.exists()) {
                    DownloadInfo downloadInfo = new DownloadInfo();
                    downloadInfo.setBookId(answer.getPackageId());
                    downloadInfo.setChapterId(answer.getcId());
                    downloadInfo.setChapterName(answer.getResourceName());

                    Module module = new Module();
                    ModuleInfo moduleInfo = new ModuleInfo();
                    moduleInfo.setModuleId(answer.getModuleId());
                    moduleInfo.setcId(answer.getcId());
                    module.setModuleInfo(moduleInfo);
                    ModuleContent mc = new ModuleContent();
                    mc.setResourceFile(newZipPath);
                    mc.setResourceName(answer.getResourceName());
                    mc.setResourceType(answer.getResourceType());
                    mc.setVersionId(answer.getVersionId());
                    mc.setParentVersionId(answer.getParentVersionId());
                    ArrayList<ModuleContent> resourceList = new ArrayList<ModuleContent>();
                    resourceList.add(mc);
                    module.setResourceList(resourceList);
                    // 听写单独写一个评分功能
                    if (moduleId == 123
                            || moduleId == 124) {
                        loadWorkMain(downloadInfo, answer);
                    } else {
                        ActivityNavigator
                                .startDoWorkBrowserWithAnswer(answer,
                                        StringResourceIds.go_back, this,
                                        2,
                                        downloadInfo, module, 0, fileName,
                                        answer.getDoWorkId(),
                                        answer.getCheckedResource());
                    }

                } else {
                    // If the unpacked answer is missing, the work package is downloaded again, or
                    // a toast is shown when there is no URL to download from.
                    if (TextUtils.isEmpty(answer.getDoWorkPackageUrl())) {
                        showToastError(StringResourceIds.no_resources);
                        return;
                    }
                    downloadWork(answer);
                }
            } else {
                // Looks for a download task for the same package and chapter with equalsWork set.
                // With none, the package details are requested; with one, the progress bar is
                // hidden and the loading screen opens.
                showMiddleProgressBar(getTitleText());
                DownloadInfo downloadInfo = new DownloadInfo();
                downloadInfo.setBookId(answer.getPackageId());
                downloadInfo.setChapterId(answer.getcId());
                downloadInfo.setEqualsWork(true);
                DownloadInfo tempTask = DownloadManager.getInstance()
                        .findTask(downloadInfo);
                if (tempTask == null) {
                    EpaperRequestManager.getInstance().fetchByParams(
                            answer.getPackageId(),
                            answer.getcId(),
                            new DownloadPackageCallback(this));
                } else {
                    hideMiddleProgressBar();
                    // 打开下载页面
                    com.caldario.epaper.modules.me.helper.ActivityNavigator
                            .openLoadingFile(this, StringResourceIds.go_back);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every OK result, whatever its requestCode, restarts from page 1.
        if (resultCode == RESULT_OK) {
            pageIndex = 1;
            loadRecords();
        }
    }

    /**
     * Builds the folder name the same way as openWorkPackage. AudioUrlsCallback receives the
     * prefix and the answer after the answer JSON is read.
     */
    private void openRepeatAudio(Answer answer) {
        String zipFile = answer.getDoWorkPackageUrl();
        if (TextUtils.isEmpty(zipFile)) {
            zipFile = answer.getDoWorkLocalPath();
        }
        int slash = zipFile.lastIndexOf("/");
        int dot = zipFile.lastIndexOf(".");
        String fileName = zipFile.substring(slash + 1,
                dot > slash ? dot : zipFile.length());

        Type resultType = new StudyRecordRepeatAnswerListType(this).getType();
        String answerJsonPath = StoragePaths.getUserAnswerJsonPath(fileName);
        pathList.clear();
        final String prefixUrl = "file://"
                + StoragePaths.ensureAnswerDir(fileName) + File.separator;
        EpaperRequestManager.getInstance().fetchTyped(answerJsonPath, resultType,
                new AudioUrlsCallback(this, prefixUrl, answer));
    }

    /**
     * Reloads the current pageIndex rather than page 1, so after two load-mores it asks for page 3
     * again.
     */
    final void reloadRecords() {
        MeDao.getInstance().getMyStudyRecord(EApplication.userId,
                flagType, pageIndex, 20,
                new StudyRecordLoadCallback(this));
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadRecords();
    }

    /**
     * The counter goes up before the request, so after the first page the request is for page 2 of
     * size 20.
     */
    @Override
    public void onLoadMore() {
        pageIndex++;
        MeDao.getInstance().getMyStudyRecord(EApplication.userId,
                flagType, pageIndex, 20,
                new LoadMoreCallback(this));
    }

    /**
     * The loop registers the same SubmitAgainClickListener instance once per entry, so the
     * listener list matches the two items: resubmit and cancel.
     */
    private void showSubmitDialog(Answer answer) {
        dialog = new ActionSheet(this);
        dialog.setItemColor(getResources().getColor(ResColor.green));
        dialog.setCancelColor(getResources().getColor(ResColor.gray));
        ArrayList<String> strList = new ArrayList<String>();
        strList.add(getString(StringResourceIds.submit_again));
        strList.add(getString(android.R.string.cancel));
        dialog.setItems(strList);
        ArrayList<View.OnClickListener> listeners = new ArrayList<View.OnClickListener>();
        SubmitAgainClickListener listener = new SubmitAgainClickListener(this, answer);
        for(int i=0;i<strList.size();i++){
            listeners.add(listener);
        }

        dialog.setItemListeners(listeners);
        dialog.show();
    }

    /**
     * Reads the catalogue main.json for the task's book and chapter as a Main, and
     * DownloadResultCallback carries the task and answer forward.
     */
    protected void loadWorkMain(DownloadInfo downloadInfo, Answer answer) {
        String jsonPath = StoragePaths.getCatalogueMainJsonPath(
                downloadInfo.getBookId(), downloadInfo.getChapterId());
        EpaperRequestManager.getInstance().fetchTyped(jsonPath, Main.class,
                new DownloadResultCallback(this, downloadInfo, answer));
    }

    /**
     * Reads the module list with the type token and passes the result to AnswerOpenCallback with
     * the answer and task; chapterName is not used here.
     */
    final void loadWorkDetail(String fileName, String chapterName,
                              DownloadInfo downloadInfo, Answer answer) {
        // fileName is resolved against the packages directory, where the packages are unpacked.
        String jsonPath = StoragePaths.getPackagesDir() + File.separator + fileName;
        Type resultType = new StudyRecordModuleListTypeToken(this).getType();
        EpaperRequestManager.getInstance().fetchTyped(jsonPath, resultType,
                new AnswerOpenCallback(this, answer, downloadInfo));
    }

}
