/*
 * Shows one homework assignment as a two-level list of works and their content items, and sends a
 * tapped item to the screen that plays or reviews it. The list is first filled from a serialized
 * cache keyed by the work id. It is then replaced by the server copy from MsgDao, which is cached
 * again; works is the shared list the adapter draws. A tap either marks an item, reopens a
 * submitted package, or passes a service-expiry check, a delayed task, a main.json read and a
 * module file read before dispatchWorkByType picks the target screen by module id. Answer and
 * DownloadEvent posts update counts, scores and download status in place, and resume or download
 * events re-save the list through the handler.
 */
package com.caldario.epaper.modules.msg.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldario.event.BusRegistry;
import com.caldario.epaper.R;
import com.caldario.epaper.application.EApplication;
import com.caldario.epaper.event.DownloadEvent;
import com.caldario.epaper.modules.epaper.bean.Answer;
import com.caldario.epaper.modules.epaper.bean.Module;
import com.caldario.epaper.modules.epaper.bean.ModuleContent;
import com.caldario.epaper.modules.epaper.bean.ModuleInfo;
import com.caldario.epaper.modules.epaper.api.EpaperRequestManager;
import com.caldario.epaper.modules.epaper.util.ActivityNavigator;
import com.caldario.epaper.modules.me.bean.MyWork;
import com.caldario.epaper.modules.me.bean.RequirementContent;
import com.caldario.epaper.modules.me.bean.ServiceDetail;
import com.caldario.epaper.modules.me.bean.WorkContents;
import com.caldario.epaper.modules.me.helper.WorkDownloader;
import com.caldario.epaper.modules.msg.adapter.MyWorkAdapter;
import com.caldario.epaper.modules.msg.dao.MsgDao;
import com.caldario.epaper.modules.viedoexplantion.utils.VideoActivityLauncher;
import com.caldario.epaper.util.DialogUtils;
import com.caldario.epaper.util.DownloadFileUtils;
import com.caldario.mobilelib.callback.RequestCallback;
import com.caldario.epaper.util.PreferenceStore;
import com.caldario.epaper.util.StoragePaths;
import com.caldario.epaper.util.download.DownloadInfo;
import com.caldario.epaper.widget.ChooseModeDialog;
import com.caldario.mobilelib.bean.Main;
import com.caldario.mobilelib.bean.UserInfoBase;
import com.caldario.mobilelib.callback.OnDataListener;
import com.caldario.mobilelib.ui.BaseActivity;
import com.caldario.mobilelib.activity.DelayedTaskScheduler;
import com.caldario.mobilelib.widget.IndicateText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的作业
 */
public class WorkDetailActivity extends BaseActivity implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {


    /**
     * The expandable list fed by adapter; group clicks are consumed, so every group stays as
     * refreshAdapter expanded it.
     */
    private ExpandableListView workListView;
    //作业详情
    List<MyWork> works;
    //作业适配器
    MyWorkAdapter adapter;
    //作业下载管理器
    private WorkDownloader downloadManager;

    /**
     * Application object cast in init; it supplies the user id for the detail request and the
     * service list for checkServiceValid.
     */
    private EApplication epaperApp;
    /**
     * Shown instead of the list when the first work is flagged as deleted.
     */
    private View delMsgView;
    /**
     * Last tapped child row; createLoadingAnimation starts its flight from this row's screen y, or
     * from mid-screen while it is still null.
     */
    private View clickedView;
    /**
     * Copy of the first work's isDel flag, refreshed on every updateEmptyState; 1 means deleted.
     */
    private int isDel;
    /**
     * Id from the launching intent, used both in the cache key and in the detail request. With no
     * extra it stays null, and string concatenation makes the key end in the text "null".
     */
    private String workId;
    private String workName;
    /**
     * True makes addWorks replace the list and persist it; false makes it append without saving.
     * It starts true, so a cache hit in loadData replaces the empty list.
     */
    private boolean needRefresh = true;
    View spaceView;

    TextView downloadingText;
    ImageView downloadAnimView;
    IndicateText downloadingCount;
    /**
     * Message code for handler; syncDownloadStatus sends it and the handler answers by re-saving
     * works.
     */
    private final int MSG_WHAT_CACHE = 2;

    /**
     * Runs before the views exist; a missing intent or extra leaves workId and workName null, and
     * init then falls back to the resource title.
     */
    @Override
    protected void preCreate() {
        Intent intent = getIntent();
        if (intent != null) {
            workId = intent.getStringExtra("workId");
            workName = intent.getStringExtra("workName");
        }
    }

    @Override
    protected int setView() {
        return R.layout.activity_work_detail;
    }

    @Override
    protected void findViews() {
        workListView = (ExpandableListView) findViewById(R.id.work_detail_list);
        delMsgView = findViewById(R.id.del_msg);

        downloadingText = (TextView) findViewById(R.id.my_work_tv_downing);
        downloadingCount = (IndicateText) findViewById(R.id.my_work_downing_count);
        downloadAnimView = (ImageView) findViewById(R.id.img_download_anim);
        spaceView = findViewById(R.id.item_my_group_space);
    }


    @Override
    protected void initEvent() {
        // Both listeners are this activity: onGroupClick blocks collapsing and onChildClick routes
        // items.
        workListView.setOnGroupClickListener(this);
        workListView.setOnChildClickListener(this);
        // Tapping the downloading label only plays the fly-in animation on downloadAnimView.
        downloadingText.setOnClickListener(downloadClickListener);
        setRightBtnListener(new com.caldario.mobilelib.listener.ClickListener() {
            @Override
            public void onClick(View v) {
                // The right button, labelled in init, simply closes this screen.
                finish();
            }
        });
    }


    @Override
    protected void init() {
        // An empty or missing workName falls back to the generic homework title.
        if (TextUtils.isEmpty(workName)) {
            setTitleText(R.string.main_homework);
        } else {
            setTitleText(workName);
        }
        epaperApp = (EApplication) getApplication();
        works = new ArrayList<MyWork>();
        // A blank header that cannot be selected, added before setAdapter as ListView headers
        // require on older platform versions.
        workListView.addHeaderView(new View(this), null, false);
        // The adapter holds this same works instance, so each later clear, addAll or set on works
        // shows after notifyDataSetChanged.
        adapter = new MyWorkAdapter(this, works);
        workListView.setAdapter(adapter);
        // Shared download queue used by downloadWorkPackage.
        downloadManager = WorkDownloader.getInstance();
        showRightBtn();
        setRightBtnText("全部作业");
        // Registration lets the two onEventMainThread handlers receive Answer and DownloadEvent
        // posts; onDestroy undoes it.
        BusRegistry.getInstance().register(this);
        BusRegistry.getInstance().register(this);
    }


    @Override
    protected void loadData() {
        // Cache first, network second: a non-empty cached list is shown at once, then
        // reloadWorks(true) fetches the server copy, which replaces it. A failed or empty cache
        // read still triggers the fetch.
        PreferenceStore.getInstance().loadSerializable("SHARE_KEY_MSG_WORK_DETAIL" + workId, new RequestCallback() {
            @Override
            public void success(Object data) {
                List<MyWork> workCaches = null;
                if (data != null) {
                    // The stored value is what addWorks or cacheWorksDelayed saved under this key,
                    // a serialized list of MyWork.
                    workCaches = (List<MyWork>) data;
                    if (workCaches.size() > 0) {
                        addWorks(workCaches);
                    }
                }
                reloadWorks(true);
            }

            @Override
            public void failed(int code, Object data) {
                reloadWorks(true);
            }
        });
    }

    /**
     * 重新加载作业
     */
    void reloadWorks(boolean needRefresh) {
        // Must be set before loadWorkDetail, because addWorks reads it only when the asynchronous
        // result arrives.
        this.needRefresh = needRefresh;
        loadWorkDetail();
    }

    /**
     * 显示作业,并缓存
     */
    void addWorks(List<MyWork> works) {
        // Example: works holds 3 cached works and the server returns 2; with needRefresh true the
        // list becomes those 2 and is saved, and with false it would become 5 and not be saved.
        if (needRefresh) {
            this.works.clear();
        }
        this.works.addAll(works);
        refreshAdapter();
        if (needRefresh) {
            // The cast relies on works being the ArrayList created in init, which is Serializable.
            PreferenceStore.getInstance().saveSerializable("SHARE_KEY_MSG_WORK_DETAIL" + workId, (Serializable) this.works);
        }
    }


    /**
     * 刷新适配器
     */
    final void refreshAdapter() {
        // Every group is expanded again after each data change, so the list stays fully open;
        // onGroupClick then keeps groups from collapsing.
        adapter.notifyDataSetChanged();
        int count = adapter.getGroupCount();
        for (int i = 0; i < count; i++) {
            workListView.expandGroup(i);
        }
        updateEmptyState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume schedules a re-save of the current list through the handler.
        syncDownloadStatus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init, so the bus stops calling this activity once it is
        // destroyed.
        BusRegistry.getInstance().unregister(this);
        BusRegistry.getInstance().unregister(this);
    }


    /**
     * 更新作业状体
     */
    private void updateEmptyState() {
        // The first work alone decides the whole screen: isDel 1 hides the list and shows the
        // deleted message, and any other value shows the list. Both callers of addWorks pass
        // non-empty lists, so element 0 exists here.
        isDel = works.get(0).getIsDel();
        if (isDel == 1) {//作业已被删除
            delMsgView.setVisibility(View.VISIBLE);
            workListView.setVisibility(View.GONE);
        } else {
            delMsgView.setVisibility(View.GONE);
            workListView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载我的作业详情
     */
    private void loadWorkDetail() {
        UserInfoBase userInfo = epaperApp.getUserInfo();
        // The user id comes from the application's current user; results go to addWorks, so
        // needRefresh as set by reloadWorks decides between replacing and appending.
        MsgDao.getInstance().getUserWorkDetail(workId, userInfo.getUserId(), new OnDataListener<MyWork>() {

            @Override
            public void onSuccess(List<MyWork> workDatas) {
                // A null or empty server result leaves the current, possibly cached, list on
                // screen untouched.
                if (workDatas == null || workDatas.size() == 0) {
                    return;
                }
                addWorks(workDatas);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Failure only shows a toast; cached works stay visible.
                showToastError(msg);
            }

        });
    }

    /**
     * 延迟缓存作业列表
     */
    void cacheWorksDelayed(final List<MyWork> list) {
        // Saving runs later on the scheduler instead of inline. The task captures the list
        // reference, not a copy.
        DelayedTaskScheduler.getInstance().schedule(new Runnable() {
            @Override
            public void run() {
                PreferenceStore.getInstance().saveSerializable("SHARE_KEY_MSG_WORK_DETAIL" + workId, (Serializable) list);
            }
        }, 10);
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
                                int groupPosition, int childPosition, long id) {
        // The group index maps straight to works because the header view is not a group;
        // childPosition indexes that work's content list.
        MyWork myWork = works.get(groupPosition);
        WorkContents workContents = myWork.getWorkContents().get(childPosition);
        // A checked item is unchecked by any tap; only module 10 sets the flag, in the branch
        // below.
        if (workContents.isCheck()) {
            workContents.setIsCheck(false);
            adapter.notifyDataSetChanged();
        } else {
            // Remembered as the starting point of the download animation.
            clickedView = v;
            int submitCount = workContents.getSubmitCount();

            // Items never submitted go to openWork. Submitted ones branch by module id, and
            // submitted items of modules other than 10, 15, 123 and 124 do nothing here.
            if (submitCount > 0) {
                // Module 10 with submissions only marks the item checked, so the adapter can draw
                // it that way.
                if (workContents.getModuleId() == 10) {
                    workContents.setIsCheck(true);
                    adapter.notifyDataSetChanged();
                } else if (workContents.getModuleId() == 15 || workContents.getModuleId() == 123 || workContents.getModuleId() == 124) {//需要重新下载题包
                    String mainJsonPath = StoragePaths.getMainJsonPath(workContents.getPackageId(),
                            workContents.getcId());
                    File file = new File(mainJsonPath);
                    // Without the chapter's main.json the item is opened like an unsubmitted one,
                    // through openWork.
                    if (file.exists()) {
                        Module module = new Module();
                        String packageUrl = workContents.getDoWorkPackageUrl();
                        if (!TextUtils.isEmpty(packageUrl)) {
                            // The package id is the last path segment of the URL without its
                            // extension, for example a/b/p42.zip gives p42. The URL needs a dot
                            // after its last slash for these substring bounds to hold.
                            String packId = packageUrl.substring(packageUrl.lastIndexOf("/") + 1, packageUrl.lastIndexOf("."));
                            String jsonPath = StoragePaths.getWorkPackageDir() + File.separator + packId + File.separator + "main.json";
                            File jsonFile = new File(jsonPath);
                            // If the done-work package is unpacked, the screen is rebuilt from it;
                            // otherwise downloadWorkPackage queues it again.
                            if (jsonFile.exists()) {
                                // Builds a one-resource Module pointing at the unpacked package's
                                // main.json, so the opened screen reads the submitted copy rather
                                // than the chapter resource.
                                DownloadInfo downloadInfo = new DownloadInfo();
                                downloadInfo.setBookId(workContents.getPackageId());
                                downloadInfo.setChapterId(workContents.getcId());
                                ModuleInfo moduleInfo = new ModuleInfo();
                                moduleInfo.setModuleId(workContents.getModuleId());
                                moduleInfo.setcId(workContents.getcId());
                                module.setModuleInfo(moduleInfo);
                                ModuleContent moduleContent = new ModuleContent();
                                moduleContent.setResourceFile(jsonPath);
                                moduleContent.setResourceName(workContents.getResourceName());
                                moduleContent.setResourceType(workContents.getResourceType());
                                moduleContent.setVersionId(workContents.getVersionId());
                                moduleContent.setParentVersionId(workContents.getParentVersionId());
                                List<ModuleContent> resoruceList = new ArrayList<ModuleContent>();
                                resoruceList.add(moduleContent);
                                module.setResourceList(resoruceList);
                                // 123 and 124 go to the video screen through loadMainResource; 15
                                // opens the work browser with the comment content and package id.
                                if (workContents.getModuleId() == 123 || workContents.getModuleId() == 124) {
                                    loadMainResource(downloadInfo, workContents.getDoWorkId(), workContents.getModuleId(), workContents.getCommentContent(), workContents.getResourceName(), workContents, myWork.getServiceType());
                                } else {
                                    ActivityNavigator.startDoWorkBrowserWithComment(R.string.go_back,
                                            this,
                                            2, downloadInfo, module, 0, packId, workContents.getDoWorkId(), workContents.getCheckedResource(), workContents.getCommentContent());
                                }

                            } else {
                                downloadWorkPackage(workContents);
                            }
                        } else {
                            // A submitted item with no package URL cannot be rebuilt, so only an
                            // error toast appears.
                            showToastError(R.string.file_no_exist);
                        }
                    } else {
                        openWork(myWork.getServiceType(), myWork.getWorkId(), workContents, myWork.getDoWorkId(), myWork.getClassId());
                    }
                }
            } else {
                openWork(myWork.getServiceType(), myWork.getWorkId(), workContents, myWork.getDoWorkId(), myWork.getClassId());
            }
        }
        // Returning false leaves the list's own child click handling in place.
        return false;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v,
                                int groupPosition, long id) {
        // Returning true consumes group clicks, so groups never collapse.
        return true;

    }


    public void onEventMainThread(DownloadEvent event) {
        // Events without download info are ignored.
        DownloadInfo downloadInfo = event.getDownloadInfo();
        if (downloadInfo != null) {
            // Schedules a re-save first, then updates the status flags in memory.
            syncDownloadStatus();
            updateDownloadStatus(downloadInfo);
        }
    }

    /**
     * 作业提交后更新对应作业内容的提交次数和得分
     */
    public void onEventMainThread(Answer answer) {
        // A probe object carrying only the work id; indexOf relies on MyWork's equals to find the
        // entry.
        MyWork find = new MyWork();
        find.setWorkId(answer.getWorkId());
        int outerIndex = works.indexOf(find);
        if (outerIndex != -1) {
            MyWork myWork = works.get(outerIndex);
            List<WorkContents> workContents = myWork.getWorkContents();
            // The item lookup uses package, chapter, version and parent version, the four fields
            // this probe carries.
            WorkContents contentsfind = new WorkContents();
            contentsfind.setPackageId(answer.getPackageId());
            contentsfind.setcId(answer.getcId());
            contentsfind.setVersionId(answer.getVersionId());
            contentsfind.setParentVersionId(answer.getParentVersionId());
            int mainIndex = workContents.indexOf(contentsfind);
            if (mainIndex != -1) {
                boolean redraw = false;
                float actualScore = answer.getActualScore();
                WorkContents mainContent = workContents.get(mainIndex);
                // Status 101 counts as a submission: the count goes from 2 to 3, for example, and
                // the done-work URL is replaced, so a later tap reopens the new package.
                if (answer.getSubmitStatus() == 101) {
                    int submitCount = mainContent.getSubmitCount();
                    mainContent.setSubmitCount(++submitCount);
                    mainContent.setDoWorkPackageUrl(answer.getDoWorkPackageUrl());
                    redraw = true;
                }
                // The best score is kept: a stored 80 with a new 75 stays 80, while a new 90
                // becomes 90.
                if (actualScore > mainContent.getActualScore()) {
                    mainContent.setActualScore(actualScore);
                    redraw = true;
                }
                if (redraw) {
                    // These set calls store the same objects back; the notify call is what makes
                    // the change visible.
                    workContents.set(mainIndex, mainContent);
                    myWork.setWorkContents(workContents);
                    works.set(outerIndex, myWork);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * @param serviceType 服务类型
     * @param workId      作业id
     * @param content     作业内容
     * @param doWorkId    做作业Id
     * @param classId     班级Id
     */
    public void openWork(final int serviceType, final String workId, final WorkContents content, final String doWorkId, final String classId) {
        // An expired or unknown paid service stops here after checkServiceValid shows its dialog.
        if (checkServiceValid(serviceType)) {
            // The opening steps run as a scheduled task after a short delay instead of inside the
            // click.
            DelayedTaskScheduler.getInstance().schedule(new Runnable() {

                @Override
                public void run() {
                    // Book and chapter ids are the only fields set; StoragePaths builds
                    // main.json's path from them.
                    DownloadInfo downloadInfo = new DownloadInfo();
                    downloadInfo.setBookId(content.getPackageId());
                    downloadInfo.setChapterId(content.getcId());
                    String mainJsonPath = StoragePaths.getMainJsonPath(downloadInfo.getBookId(),
                            downloadInfo.getChapterId());
                    // If main.json is present, the module list is read from disk. Otherwise
                    // loadMainResource launches the video screen straight from the main.json path
                    // for 123/124, and any other module first gets its chapter package.
                    if (new File(mainJsonPath).exists()) {
                        loadModuleMain(workId, content, downloadInfo, mainJsonPath, doWorkId, serviceType);
                    } else if (content.getModuleId() == 123 || content.getModuleId() == 124) {
                        loadMainResource(downloadInfo, content.getDoWorkId(), content.getModuleId(), content.getCommentContent(), content.getResourceName(), content, serviceType);
                    } else {
                        // When neither case applies, the package and chapter ids go to
                        // fetchByParams with a WorkDetailDownloadInfoCallback bound to this
                        // activity.
                        EpaperRequestManager.getInstance().fetchByParams(content.getPackageId(), content.getcId(), new WorkDetailDownloadInfoCallback(WorkDetailActivity.this));
                    }
                }
            }, 10);
        }
    }

    /**
     * 重新下载作业，直接调用下载队列
     */
    private void downloadWorkPackage(WorkContents content) {
        // A re-download goes through the shared queue. Status 1 is set before enqueueing, and the
        // save path is derived from the same URL as the download.
        DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.setBookId(content.getPackageId());
        downloadInfo.setChapterId(content.getcId());
        downloadInfo.setUrl(content.getDoWorkPackageUrl());
        String savePath = DownloadFileUtils.getLocalDownloadPath(content.getDoWorkPackageUrl());
        downloadInfo.setSavePath(savePath);
        downloadInfo.setStatus(1);
        downloadManager.enqueue(downloadInfo);
        // The toast appears as soon as the item is queued, not when the download finishes.
        showToastAlert(R.string.loading_work);
    }


    /**
     * 判断服务是否有效
     */
    private boolean checkServiceValid(int serviceType) {
        // A probe ServiceDetail holding the type and bExpired true is searched with indexOf, so
        // matching depends on ServiceDetail's equals; a null list counts as not found.
        List<ServiceDetail> listServiceDetail = epaperApp.getServiceDetailList();
        ServiceDetail sd = new ServiceDetail();
        sd.setServiceType(serviceType);
        sd.setbExpired(true);
        int index = listServiceDetail == null ? -1 : listServiceDetail.indexOf(sd);
        ServiceDetail serviceDetail = null;
        if (index >= 0) {
            serviceDetail = listServiceDetail.get(index);
            // A found, unexpired service passes; a missing one passes only for type 0. Example:
            // type 3 present and active passes, while type 3 absent shows the expired dialog with
            // a null detail and returns false.
            if (!serviceDetail.isbExpired())
                return true;
        } else if (serviceType == 0) {
            return true;
        }
        DialogUtils.showServiceExpired(WorkDetailActivity.this, serviceType, serviceDetail, 22);
        return false;
    }


    /**
     * 获取main.json内容
     *
     * @param serviceType 服务类型
     * @param content     作业内容
     */
    final void loadModuleMain(final String workId, final WorkContents content, final DownloadInfo downloadInfo, final String mainJsonPath, final String doWorkId, final int serviceType) {
        // Recomputes from the content's ids the same main.json path that openWork checked.
        String modulePath = StoragePaths.getMainJsonPath(content.getPackageId(),
                content.getcId());
        // Whether main.json loads or fails, both callbacks continue to loadModuleResources: with the
        // catalogue file main.json names, or with the book id.
        EpaperRequestManager.getInstance().fetchTyped(modulePath, Main.class, new OnDataListener<Main>() {
            @Override
            public void onSuccess(List<Main> datas) {
                // datas must hold at least one Main; its catalogue file replaces the book id as
                // the name of the module file.
                loadModuleResources(datas.get(0).getCatalogueFile(), workId, downloadInfo, content.getCheckedResource(), content.getModuleId(), mainJsonPath, doWorkId, content, serviceType);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                loadModuleResources(downloadInfo.getBookId(), workId, downloadInfo, content.getCheckedResource(), content.getModuleId(), mainJsonPath, doWorkId, content, serviceType);
            }
        });
    }

    /**
     * 获取模块信息文件
     *
     * @param serviceType 服务类型
     * @param mainJsonPath
     */
    final void loadModuleDetail(final String workId, final WorkContents content, final DownloadInfo downloadInfo, String mainJsonPath, final String doWorkId, final String from, final String classId, final int serviceType) {
        // The module file path is the module root plus the given name. Results go to
        // dispatchWorkByType with this method's arguments passed on in their own order.
        String moduleJsonPath = StoragePaths.getModuleRoot() + File.separator + mainJsonPath;
        Type type = new TypeToken<ArrayList<Module>>() {
        }.getType();
        EpaperRequestManager.getInstance().fetchTyped(moduleJsonPath, type, new OnDataListener<Module>() {

            @Override
            public void onSuccess(List<Module> moduleDatas) {
                // findMatchedModule may return null; findResourceIndex then gives -1, and
                // dispatchWorkByType reports missing resources unless the module id is 5 or 9.
                Module module = findMatchedModule(moduleDatas, content);
                int resourceIndex = findResourceIndex(module, content);
                dispatchWorkByType(workId, content, downloadInfo, module, resourceIndex, doWorkId, from, classId, serviceType);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                showToastError(msg);
            }

        });
    }

    public void loadWorkResources(final WorkContents content) {
        String url = content.getDoWorkPackageUrl();
        String packageId = TextUtils.isEmpty(url) ? "" : url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("."));
        Type type = new TypeToken<ArrayList<Module>>() {
        }.getType();
        String moduleJsonPath = StoragePaths.getWorkModuleJsonPath(packageId);
        final List<Module> moduleDatas = new ArrayList<Module>();
        final String entryFile = "file://" + StoragePaths.getWorkPackagePath(packageId) + File.separator;
        EpaperRequestManager.getInstance().fetchTyped(moduleJsonPath, type, new OnDataListener<Module>() {
            @Override
            public void onSuccess(List<Module> datas) {
                moduleDatas.addAll(datas);
                Module readModule = findMatchedModule(moduleDatas, content);
                int resourceIndex = findResourceIndex(readModule, content);
                // With no matching resource nothing further happens.
                if (resourceIndex > -1) {
                    String resourceFile = entryFile + readModule.getResourceList().get(resourceIndex).getResourceFile();
                    loadResourceFile(content.getDoWorkId(), resourceFile, content.getResourceName());
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // An unreadable module file is treated as a missing package and queued for
                // download again.
                downloadWorkPackage(content);
            }
        });
    }

    /**
     * 查找匹配的module
     */
    Module findMatchedModule(List<Module> moduleDatas, WorkContents info) {
        // Returns the first module with the item's module id that has a resource matching both
        // version and parent version. Module 10 also accepts a resource with version "0" and the
        // same parent: an item v5/p2 matches a resource 0/p2.
        for (Module module : moduleDatas) {
            if (module.getModuleInfo().getModuleId() == info.getModuleId()) {
                if (module != null) {
                    List<ModuleContent> resourceList = module.getResourceList();
                    for (int i = 0; i < resourceList.size(); i++) {
                        ModuleContent moduleContent = resourceList.get(i);
                        boolean isMatchedA = false;
                        if (module.getModuleInfo().getModuleId() == 10) {
                            isMatchedA = moduleContent.getVersionId().equals(info.getVersionId()) && moduleContent.getParentVersionId().equals(info.getParentVersionId());
                            isMatchedA = isMatchedA
                                    || (moduleContent.getParentVersionId().equals(info.getParentVersionId()) && moduleContent.getVersionId().equals("0"));
                        } else {
                            isMatchedA = moduleContent.getVersionId().equals(info.getVersionId()) && moduleContent.getParentVersionId().equals(info.getParentVersionId());
                        }
                        if (isMatchedA) {
                            return module;
                        }
                    }
                }
            }
        }
        // null when no module or resource matches.
        return null;
    }

    /**
     * 找到资源文件的索引
     */
    int findResourceIndex(Module module, WorkContents info) {
        // -1 means not found, and it also stays -1 for a null module.
        int resourceIndex = -1;
        if (module != null) {
            List<ModuleContent> resourceList = module.getResourceList();
            for (int i = 0; i < resourceList.size(); i++) {
                ModuleContent moduleContent = resourceList.get(i);
                boolean isMatchedA = false;
                if (module.getModuleInfo().getModuleId() == 10) {
                    isMatchedA = moduleContent.getVersionId().equals(info.getVersionId()) && moduleContent.getParentVersionId().equals(info.getParentVersionId());
                    // Unlike findMatchedModule, the version "0" fallback for module 10 applies
                    // only when the item's version equals its parent version: an item p2/p2
                    // matches a resource 0/p2, and an item v5/p2 does not.
                    isMatchedA = isMatchedA
                            || (info.getVersionId().equals(info.getParentVersionId()) && moduleContent.getParentVersionId().equals(info.getParentVersionId()) && moduleContent.getVersionId().equals("0"));
                } else {
                    isMatchedA = moduleContent.getVersionId().equals(info.getVersionId()) && moduleContent.getParentVersionId().equals(info.getParentVersionId());
                }
                if (isMatchedA) {
                    // The first match wins.
                    resourceIndex = i;
                    break;
                }
            }
        }
        return resourceIndex;
    }

    /**
     * 根据模块类型进行相应的跳转
     */
    void dispatchWorkByType(final String modulePath, final WorkContents content, final DownloadInfo downloadInfo, final Module module, final int resourceIndex, final String packId, String doWorkId, String classId, final int serviceType) {
        int moduleId = content.getModuleId();
        // Modules 5 and 9 go on without a resource. Every other module needs resourceIndex above
        // -1, so the get(resourceIndex) calls for 7, 10, 15, 30, 123 and 124 use an index found in
        // that module's own list.
        if (resourceIndex > -1 || moduleId == 9 || moduleId == 5) {

            // Reads the path passed in as modulePath before any branch runs.
            loadModuleInfo(modulePath);
            if (moduleId == 7) {
                ActivityNavigator.startDoWorkBrowser(R.string.go_back,
                        this,
                        1, downloadInfo,
                        module, resourceIndex);
            } else if (moduleId == 5) {
                // Module 5 opens the hearing screen only if its solution file exists locally;
                // otherwise, or without a resource, it shows the offline-answer toast.
                if (resourceIndex > -1) {
                    String solutionPath_raw = module.getResourceList().get(resourceIndex).getResourceFile();
                    String solutionPath = StoragePaths.getSolutionPath(solutionPath_raw);
                    File file = new File(solutionPath);
                    if (file.exists()) {
                        ActivityNavigator.startTheHearing(R.string.go_back,
                                this, downloadInfo, module, resourceIndex);
                    } else {
                        showToastSuccess(R.string.offline_answer);
                    }
                } else {
                    showToastSuccess(R.string.offline_answer);
                }
            } else if (moduleId == 10) {
                // Modules 10 and 15 check storage first and show the storage-full dialog instead
                // of opening.
                if (DialogUtils.isStorageLow(downloadInfo)) {
                    DialogUtils.showStorageFull(this);
                } else {
                    ModuleContent moduleContent = module.getResourceList().get(resourceIndex);
                    String resourceType = moduleContent.getResourceType();
                    RequirementContent recordModuleInfo = null;
                    String requirementContent = content.getRequirementContent();
                    // The item's requirement JSON, when present, is parsed with Gson into a
                    // RequirementContent; without it the user picks a mode in ChooseModeDialog.
                    if (!TextUtils.isEmpty(requirementContent)) {
                        Gson gson = new Gson();
                        recordModuleInfo = gson.fromJson(requirementContent, RequirementContent.class);
                    }
                    if (recordModuleInfo == null) {
                        ChooseModeDialog chooseModeDialog = new ChooseModeDialog(this, modulePath, downloadInfo, module, resourceIndex, resourceType, 23, serviceType);
                        chooseModeDialog.show();
                    } else
                        //按资源类型选择练习模式
                        if (resourceType.equals("992a5055-e9d0-453f-ab40-666b4d7030bb")) {
                            int mode = recordModuleInfo.getSpeekingtype();
                            // speekingtype 1 gives mode 1, 2 gives 11, 3 gives 21, and anything
                            // else gives 1.
                            switch (mode) {
                                case 1:
                                    mode = 1;
                                    break;
                                case 2:
                                    mode = 11;
                                    break;
                                case 3:
                                    mode = 21;
                                    break;
                                default:
                                    mode = 1;
                                    break;
                            }
                            ActivityNavigator.startSentenceRead(R.string.go_back,
                                    this, modulePath, downloadInfo, module, recordModuleInfo, content.getCheckedResource(), resourceIndex, mode, 23, serviceType);
                        } else {
                            int mode = recordModuleInfo.getSpeekingtype();
                            // For startWordRead only 2 is kept; every other value becomes 1.
                            switch (mode) {
                                case 2:
                                    mode = 2;
                                    break;
                                default:
                                    mode = 1;
                                    break;
                            }
                            ActivityNavigator.startWordRead(R.string.go_back,
                                    this, modulePath, downloadInfo, module, recordModuleInfo, content.getCheckedResource(), resourceIndex, mode, 23, classId, content.getVersionId(), serviceType);
                        }
                }
            } else if (moduleId == 15) {
                if (DialogUtils.isStorageLow(downloadInfo)) {
                    DialogUtils.showStorageFull(this);
                } else {
                    // The module 15 browser is launched from a scheduled task, with packId passed
                    // through; it is null when the call came from loadModuleResources.
                    DelayedTaskScheduler.getInstance().schedule(new Runnable() {
                        @Override
                        public void run() {
                            ActivityNavigator.startDoWorkBrowserWithComment(R.string.go_back,
                                    WorkDetailActivity.this,
                                    2, downloadInfo, module, resourceIndex, packId, content.getDoWorkId(), content.getCheckedResource(), content.getCommentContent());
                        }
                    }, 10);
                }
            } else if (moduleId == 9) {
                // Module 9 only gets the offline-answer toast.
                showToastSuccess(R.string.offline_answer);
            } else if (moduleId == 30) {
                ActivityNavigator.startTheHearing(R.string.go_back,
                        this, downloadInfo, module, resourceIndex);
            } else if (moduleId == 123) {
                // 123 and 124 open the same Cordova web view and differ only in the third
                // argument, 0 or 1.
                VideoActivityLauncher.startCordovaWebView(R.string.go_back, this, 0, modulePath, downloadInfo, module, resourceIndex, null, doWorkId, null, content.getResourceName(), 12, serviceType, null);
            } else if (moduleId == 124) {
                VideoActivityLauncher.startCordovaWebView(R.string.go_back, this, 1, modulePath, downloadInfo, module, resourceIndex, null, doWorkId, null, content.getResourceName(), 12, serviceType, null);
            } else {
                // Any other module id is reported as unsupported.
                showToastError(R.string.no_support_work_type);
            }
        } else {
            // Reached when a module that needs a resource has none.
            showToastError(getString(R.string.no_resources));
        }
    }

    /**
     * 获取模块信息
     */
    private void loadModuleInfo(String mainJsonPath) {
        // Parses the path as Main; success does nothing and failure only shows a toast.
        EpaperRequestManager.getInstance().fetchTyped(mainJsonPath, Main.class, new OnDataListener<Module>() {

            @Override
            public void onSuccess(List<Module> moduleDatas) {
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                showToastError(msg);
            }
        });
    }

    /**
     * 获取资源文件
     *
     * @param workId
     * @param resourceFileUrl
     * @param resourceFileName
     */
    final void loadResourceFile(final String workId, String resourceFileUrl, String resourceFileName) {
        // Passes the file URL and resource name to fetchByParams; only a failure has an effect, a
        // toast.
        EpaperRequestManager.getInstance().fetchByParams(resourceFileUrl, resourceFileName, new OnDataListener<String>() {

            @Override
            public void onSuccess(List<String> jsondata) {
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                showToastError(msg);
            }

        });
    }

    /**
     * 加载主要的资源文件
     */
    protected void loadMainResource(final DownloadInfo content, final String classId, final int moduleId, final String userComment, final String resourcifilename, final WorkContents workContents, final int serviceType) {
        // Reads the chapter's main.json, but both outcomes launch the same screen, so the read's
        // result does not change where the user goes.
        String modulejsonPath = StoragePaths.getMainJsonPath(content.getBookId(),
                content.getChapterId());
        EpaperRequestManager.getInstance().fetchTyped(modulejsonPath, Main.class, new OnDataListener<Main>() {

            @Override
            public void onSuccess(List<Main> moduleDatas) {
                // 123 passes 0 and any other id, which is 124 from the callers, passes 1. No
                // module or resource index is given (null and -1); the main.json path is passed
                // instead.
                if (moduleId == 123) {
                    VideoActivityLauncher.startCordovaWebView(R.string.go_back, WorkDetailActivity.this,
                            0, StoragePaths.getMainJsonPath(content.getBookId(), content.getChapterId()),
                            content, null, -1, null, classId, userComment, resourcifilename, 12, serviceType, null);
                } else {
                    VideoActivityLauncher.startCordovaWebView(R.string.go_back, WorkDetailActivity.this,
                            1, StoragePaths.getMainJsonPath(content.getBookId(), content.getChapterId()),
                            content, null, -1, null, classId, userComment, resourcifilename, 12, serviceType, null);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (moduleId == 123) {
                    VideoActivityLauncher.startCordovaWebView(R.string.go_back, WorkDetailActivity.this,
                            0, StoragePaths.getMainJsonPath(content.getBookId(), content.getChapterId()),
                            content, null, -1, null, classId, userComment, resourcifilename, 12, serviceType, null);
                } else {
                    VideoActivityLauncher.startCordovaWebView(R.string.go_back, WorkDetailActivity.this,
                            1, StoragePaths.getMainJsonPath(content.getBookId(), content.getChapterId()),
                            content, null, -1, null, classId, userComment, resourcifilename, 12, serviceType, null);
                }
            }

        });
    }


    /**
     * Returns an animation that fades from 1 to 0.5, shrinks from 1.3 to 0.3 and turns once around
     * the icon's centre while moving from the left side and the tapped row's height to near its
     * own place. All four parts run together for 1200 ms under one decelerating interpolator.
     */
    final AnimationSet createLoadingAnimation() {
        WindowManager wm = getWindowManager();
        int winWidth = wm.getDefaultDisplay().getWidth();
        int winHeight = wm.getDefaultDisplay().getHeight();
        int[] screenLocation = new int[2];
        // Only the tapped row's y is used; with no tap yet the start height is half the screen
        // height.
        if (clickedView != null) {
            clickedView.getLocationOnScreen(screenLocation);
        } else {
            screenLocation[1] = winHeight / 2;
        }
        int y = screenLocation[1];
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0.5f);
        alphaAnimation.setDuration(1200);
        // Pivots use the icon's current size, so before layout they are 0 and the scale and turn
        // pivot at its corner.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.3f, 0.3f, 1.3f, 0.3f, downloadAnimView.getWidth() / 2, downloadAnimView.getHeight() / 2);
        scaleAnimation.setDuration(1200);
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, downloadAnimView.getWidth() / 2, downloadAnimView.getHeight() / 2);
        rotateAnimation.setDuration(1200);
        rotateAnimation.setInterpolator(new DecelerateInterpolator());
        // Example: a 1080-wide screen and a row at y 600 move the icon from x -540, y 600 to x 40,
        // y -40 relative to its place.
        TranslateAnimation translateAnimation = new TranslateAnimation(-winWidth / 2, 40, y, -40);
        translateAnimation.setDuration(1200);
        // true makes the set's interpolator apply to every child animation.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(alphaAnimation);
        set.addAnimation(scaleAnimation);
        set.addAnimation(rotateAnimation);
        set.addAnimation(translateAnimation);
        set.setFillEnabled(false);
        set.setDuration(1200);
        set.setRepeatCount(0);
        set.setInterpolator(new DecelerateInterpolator());
        set.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
        return set;
    }

    /**
     * Created on the thread building the activity, so its messages run there; it only answers
     * MSG_WHAT_CACHE, by scheduling a save of works.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_WHAT_CACHE: {
                    cacheWorksDelayed(works);
                }
                break;
            }
        }
    };

    /**
     * 同步下载状态
     */
    private void syncDownloadStatus() {
        // Takes two hops: a scheduled task posts to the handler, and the handler then schedules
        // the actual save.
        DelayedTaskScheduler.getInstance().schedule(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(MSG_WHAT_CACHE);
            }
        }, 10);
    }

    /**
     * 每次有一项下载变化时，更新作业列表
     *
     * @param downloadInfo
     */
    private void updateDownloadStatus(DownloadInfo downloadInfo) {
        // For every item in every work, a status different from the event's is replaced when
        // chapter and package ids match and the item's done-work URL differs from the download's
        // URL.
        boolean changed = false;
        for (MyWork myWork : works) {
            List<WorkContents> workContents = myWork.getWorkContents();
            for (WorkContents content : workContents) {
                int statusInfo = downloadInfo.getStatus();
                if (statusInfo != content.getDownloadStatus()) {
                    // Example: item c1/b1 with status 1 and an event for c1/b1 with status 3 and
                    // another URL becomes status 3; an event whose URL equals the item's done-work
                    // URL changes nothing.
                    boolean isCurrentWork = content.getcId().equals(downloadInfo.getChapterId()) && content.getPackageId().equals(downloadInfo.getBookId()) && !TextUtils.equals(content.getDoWorkPackageUrl(), downloadInfo.getUrl());
                    if (isCurrentWork) {
                        changed = true;
                        content.setDownloadStatus(statusInfo);
                    }
                }
            }
        }
        // Redraws only when at least one item changed.
        if (changed) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 下载状态点击事件
     */
    private View.OnClickListener downloadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each tap builds a fresh animation from the last tapped row's position.
            downloadAnimView.startAnimation(createLoadingAnimation());
        }
    };

    /**
     * bookId names the module file under the module root. The found module and index are
     * dispatched with mainJsonPath as the path and a null packId.
     */
    void loadModuleResources(String bookId, String modulePath, final DownloadInfo content, final String checkedResource, final int moduleId, final String mainJsonPath, final String doWorkId, final WorkContents workContents, final int serviceType) {
        String moduleJsonPath = StoragePaths.getModuleRoot() + File.separator + bookId;
        Type type = new TypeToken<ArrayList<Module>>() {
        }.getType();
        EpaperRequestManager.getInstance().fetchTyped(moduleJsonPath, type, new OnDataListener<Module>() {

            @Override
            public void onSuccess(List<Module> moduleDatas) {
                Module moduleData = findMatchedModule(moduleDatas, workContents);
                int resourceIndex = findResourceIndex(moduleData, workContents);
                dispatchWorkByType(mainJsonPath, workContents, content, moduleData, resourceIndex, null, doWorkId, checkedResource, serviceType);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Failure only shows a toast; no screen opens.
                showToastError(msg);
            }
        });
    }
}
