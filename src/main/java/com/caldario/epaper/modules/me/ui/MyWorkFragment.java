package com.caldario.epaper.modules.me.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.caldario.event.BusRegistry;
import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.event.DownloadEvent;
import com.caldario.epaper.application.EApplication;
import com.caldario.epaper.modules.epaper.api.EpaperRequestManager;
import com.caldario.epaper.modules.epaper.bean.Answer;
import com.caldario.epaper.modules.epaper.bean.Module;
import com.caldario.epaper.modules.epaper.bean.ModuleContent;
import com.caldario.epaper.modules.epaper.bean.ModuleInfo;
import com.caldario.epaper.modules.epaper.util.ActivityNavigator;
import com.caldario.epaper.modules.me.adapter.MyWorkAdapter;
import com.caldario.epaper.modules.me.bean.MyWork;
import com.caldario.epaper.modules.me.bean.RequirementContent;
import com.caldario.epaper.modules.me.bean.ServiceDetail;
import com.caldario.epaper.modules.me.bean.WorkContents;
import com.caldario.epaper.modules.me.helper.WorkDownloader;
import com.caldario.epaper.modules.msg.bean.MessageCount;
import com.caldario.epaper.modules.msg.dao.MsgDao;
import com.caldario.epaper.modules.viedoexplantion.utils.VideoActivityLauncher;
import com.caldario.epaper.ui.ProgressToastFragment;
import com.caldario.epaper.util.DialogUtils;
import com.caldario.epaper.util.DownloadFileUtils;
import com.caldario.epaper.util.PreferenceStore;
import com.caldario.epaper.util.StoragePaths;
import com.caldario.epaper.util.download.DownloadInfo;
import com.caldario.epaper.widget.ChooseModeDialog;
import com.caldario.epaper.widget.OnFooterRefreshListener;
import com.caldario.epaper.widget.OnPullRefreshListener;
import com.caldario.epaper.widget.PullToRefreshView;
import com.caldario.libs.utils.CWLog;
import com.caldario.mobilelib.activity.DelayedTaskScheduler;
import com.caldario.mobilelib.bean.Main;
import com.caldario.mobilelib.bean.UserInfoBase;
import com.caldario.mobilelib.widget.IndicateText;
import com.google.gson.Gson;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MyWorkFragment extends ProgressToastFragment implements
        ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, OnFooterRefreshListener, OnPullRefreshListener {
    PullToRefreshView refreshView; //刷新view
    private ExpandableListView workListView; //作业列表
    MyWorkAdapter adapter; // 列表数据适配器
    private EApplication app;
    ServiceDetail serviceDetail;
    private WorkDownloader downloadManager; //下载管理器
    private TextView joinClassButton, goToBookdeskButton,joinClassTopText;
    //上半部分
    private ImageView msgIcon, noDataImage;
    ImageView downloadAnimImage;
    private View scanView, noDataView;
    View groupSpaceView;
    private View goToBookdeskHandle,joinClassHandle;
    TextView downingText;
    private TextView titleText;
    IndicateText downingCountText, msgCountText;
    private View clickedView;
    private AnimationDrawable noDataAnimation;
    Activity activity2;
    private final int pageSize = 2;
    //列表数据
    List<MyWork> myWorks = new ArrayList<MyWork>();
    private final int firstPageIndex = 1;//第一页
    private int currentPage = firstPageIndex;//当前页
    boolean refreshing = true;
    private Handler handler = new Handler();
    int unreadMsgCount;
    // 处理UI线程的Handler
    Handler uiHandler = new MyWorkHandler(this);
    private View.OnClickListener clickListener = new MyWorkClickListener(this);

    public static MyWorkFragment newInstance() {
        return new MyWorkFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadMyWorks();
        requestUnreadMsgCount();
        updateEmptyView();
    }

    private void loadMyWorks() {
        DelayedTaskScheduler.getInstance().schedule(new DownloadCountRunnable(this), 10);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle arguments) {
        View view = inflater.inflate(LayoutIds.fragment_my_work, container, false);
        bindViews(view);
        setListeners();
        initAdapter();
        initPushAndNotifications();
        registerWorkReceiver();
        return view;
    }

    protected void bindViews(View view) {
        //上半部分
        msgIcon = (ImageView) view.findViewById(ResourceIds.my_work_iv_msg);
        downingText = (TextView) view.findViewById(ResourceIds.my_work_tv_downing);
        downingCountText = (IndicateText) view.findViewById(ResourceIds.my_work_downing_count);
        msgCountText = (IndicateText) view.findViewById(ResourceIds.my_work_msg_count);

        scanView = view.findViewById(ResourceIds.iv_my_work_scan);
        refreshView = (PullToRefreshView) view.findViewById(ResourceIds.my_work_refresh_view);
        workListView = (ExpandableListView) view.findViewById(ResourceIds.my_work_exlistv);
        // 缺省侧提示
        noDataView = view.findViewById(ResourceIds.no_data);
        noDataImage = (ImageView) view.findViewById(ResourceIds.no_data_iv);
        noDataAnimation = (AnimationDrawable) noDataImage.getDrawable();
        titleText = (TextView) view.findViewById(ResourceIds.my_work_title);

        downloadAnimImage = (ImageView) view.findViewById(ResourceIds.img_download_anim);
        //缺省页按钮
        joinClassButton = (TextView) view.findViewById(ResourceIds.btn_join_class);
        goToBookdeskButton = (TextView) view.findViewById(ResourceIds.btn_go_to_bookdesk);
        goToBookdeskHandle = view.findViewById(ResourceIds.handle_go_to_bookdesk);
        joinClassHandle = view.findViewById(ResourceIds.handle_join_class);
        joinClassTopText = (TextView)view.findViewById(ResourceIds.tv_join_class_top);
        groupSpaceView = view.findViewById(ResourceIds.item_my_group_space);
    }

    protected void setListeners() {
        // 设置View的点击事件，根据不同的ID，做不同的操作
        msgIcon.setOnClickListener(clickListener);
        downingText.setOnClickListener(clickListener);
        scanView.setOnClickListener(clickListener);
        joinClassButton.setOnClickListener(clickListener);
        goToBookdeskButton.setOnClickListener(clickListener);
        joinClassTopText.setOnClickListener(clickListener);
        //listener
        workListView.setOnGroupClickListener(this);
        workListView.setOnChildClickListener(this);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
    }

    protected void initAdapter() {
        app = (EApplication) activity2.getApplication();
        BusRegistry.getInstance().register(this);
        BusRegistry.getInstance().register(this);
        //　设置作业数据适配器
        myWorks = new ArrayList<MyWork>();
        workListView.addHeaderView(new View(activity2), null, false);
        adapter = new MyWorkAdapter(activity2, this, myWorks);
        workListView.setAdapter(adapter);
        // 下载管理器
        downloadManager = WorkDownloader.getInstance();
    }

    @Override
    public void onRefresh(PullToRefreshView view) {
        requestWorks(true);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        requestWorks(false);
    }

    @Override
    public boolean onGroupClick(ExpandableListView listView, View view,
            int groupPos, long id) {
        return true;
    }

    /**
     * 点击分组下子项，跳转功能
     */
    @Override
    public boolean onChildClick(ExpandableListView listView, View view, int groupPos, int childPos, long id) {
        MyWork myWork = myWorks.get(groupPos);
        WorkContents workContents = myWork.getWorkContents().get(childPos);//作业内容
        if (workContents.isCheck()) {
            workContents.setIsCheck(false);
            adapter.notifyDataSetChanged();
        } else {
            clickedView = view;
            int submitCount = workContents.getSubmitCount();
            if (submitCount > 0) {
                int moduleId = workContents.getModuleId();
                if (moduleId == 10) {
                    workContents.setIsCheck(true);
                    adapter.notifyDataSetChanged();
                } else if (moduleId == 15 || moduleId == 123||moduleId==124) {
                    String jsonPath = StoragePaths.getCatalogueMainJsonPath(
                            workContents.getPackageId(), workContents.getcId());
                    if (new File(jsonPath).exists()) {
                        Module module = new Module();
                        // 获取缓存数据
                        String packageUrl = workContents.getDoWorkPackageUrl();
                        if (!TextUtils.isEmpty(packageUrl)) {
                            String packageName = packageUrl.substring(packageUrl.lastIndexOf("/") + 1, packageUrl.lastIndexOf("."));
                            String answerJson = StoragePaths.getAnswersDir() + File.separator +
                                    packageName + File.separator + "main.json";
                            if (new File(answerJson).exists()) {
                                DownloadInfo downloadInfo = new DownloadInfo();
                                downloadInfo.setBookId(workContents.getPackageId());
                                downloadInfo.setChapterId(workContents.getcId());
                                ModuleInfo moduleInfo = new ModuleInfo();
                                moduleInfo.setModuleId(workContents.getModuleId());
                                moduleInfo.setcId(workContents.getcId());
                                module.setModuleInfo(moduleInfo);
                                List<ModuleContent> moduleContents = new ArrayList<ModuleContent>();
                                ModuleContent moduleContent = new ModuleContent();
                                moduleContent.setResourceFile(answerJson);
                                moduleContent.setResourceName(workContents.getResourceName());
                                moduleContent.setResourceType(workContents.getResourceType());
                                moduleContent.setVersionId(workContents.getVersionId());
                                moduleContent.setParentVersionId(workContents.getParentVersionId());
                                moduleContents.add(moduleContent);
                                module.setResourceList(moduleContents);
                                int position = 0;
                               
                                if(moduleId==123||moduleId==124){
                                    loadModule(myWork.getWorkId(), downloadInfo,
                                            workContents.getDoWorkId(), workContents.getModuleId(), workContents.getCommentContent(),
                                            workContents.getResourceName(),workContents,myWork.getServiceType());
                                }else{
                                 // 答案回显
                                    ActivityNavigator.startDoWorkBrowserWithComment(
                                            StringResourceIds.go_back, activity2, 2, downloadInfo,
                                            module, position, packageName,workContents.getDoWorkId(),
                                            workContents.getCheckedResource(),workContents.getCommentContent());
                                }
                            } else {
                                downloadWork(workContents);
                            }
                        } else {
                            showInfoToast(StringResourceIds.file_no_exist);
                        }
                    } else {
                        enterWork(myWork.getServiceType(), myWork.getWorkId(), workContents,
                                myWork.getDoWorkId(), myWork.getClassId());
                    }
                }
            } else {
                enterWork(myWork.getServiceType(), myWork.getWorkId(), workContents,
                        myWork.getDoWorkId(), myWork.getClassId());
            }
        }
        return false;
    }

    /**
     * 监听下载状况信息
     */
    public void onEventMainThread(DownloadEvent downloadEvent) {
        DownloadInfo downloadInfo = downloadEvent.getDownloadInfo();
        if (downloadInfo != null) {
            loadMyWorks();
            updateDownloadStatus(downloadInfo);
        }
    }

    /**
     * 更新下载状态
     */
    private void updateDownloadStatus(DownloadInfo downloadInfo) {
        boolean needNotify = false;
        for (MyWork myWork : myWorks) {
            for (WorkContents workContents : myWork.getWorkContents()) {
                int status = downloadInfo.getStatus();
                if (status != workContents.getDownloadStatus()) {
                    if (workContents.getcId().equals(downloadInfo.getChapterId())
                            && workContents.getPackageId().equals(
                            downloadInfo.getBookId())) {
                        if (!TextUtils.equals(workContents.getDoWorkPackageUrl(),
                                downloadInfo.getUrl())) {
                            needNotify = true;
                            workContents.setDownloadStatus(status);
                        }
                    }
                }
            }
        }
        if (needNotify) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 初始化推送
     */
    private void initPushAndNotifications() {
        CWLog.d("TAT", "注册ID=====================" + JPushInterface.getRegistrationID(activity2));
        PreferenceStore.getInstance().loadSerializable(
                "SHARE_KEY_NOTIFICATION_LIST", new WorkListCallback(this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        activity2 = activity;
    }

    /**
     * 在Fragment销毁时，解除不必要的注册
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        BusRegistry.getInstance().unregister(this);
        BusRegistry.getInstance().unregister(this);
        unregisterWorkReceiver();
    }

    /**
     * 请求作业
     */
    void requestWorks(boolean isFreshing) {
        refreshing = isFreshing;
        if (refreshing) {
            currentPage = 1;
        }
        requestWorkPage();
    }

    /**
     * 接收答案返回事件
     */
    public void onEventMainThread(Answer answer) {
        boolean needUpdate;
        MyWork mWork = new MyWork();
        mWork.setWorkId(answer.getWorkId());
        int index = myWorks.indexOf(mWork);
        if (index != -1) {
            mWork = myWorks.get(index);
            List<WorkContents> works = mWork.getWorkContents();
            WorkContents workContents = new WorkContents();
            workContents.setPackageId(answer.getPackageId());
            workContents.setcId(answer.getcId());
            workContents.setVersionId(answer.getVersionId());
            workContents.setParentVersionId(answer.getParentVersionId());

            int workIndex = works.indexOf(workContents);
            if (workIndex != -1) {
                needUpdate = false;
                // 每次做完作业，以最高分显示
                float score = answer.getActualScore();
                workContents = works.get(workIndex);
                if (answer.getSubmitStatus() == 101) {
                    needUpdate = true;
                    workContents.setSubmitCount(workContents.getSubmitCount() + 1);
                    workContents.setDoWorkPackageUrl(answer.getDoWorkPackageUrl());
                }
                // 最高分
                if (score > workContents.getActualScore()) {
                    needUpdate = true;
                    workContents.setActualScore(score);
                }
                // 刷新listview
                if (needUpdate) {
                    works.set(workIndex, workContents);
                    mWork.setWorkContents(works);
                    myWorks.set(index, mWork);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 检测服务时效
     */
    boolean isServiceAvailable(int service, int type) {
        List<ServiceDetail> serviceList = app.getServiceDetailList();
        serviceDetail = new ServiceDetail();
        serviceDetail.setServiceType(service);
        serviceDetail.setbExpired(true);
        int serviceIndex = serviceList == null ? -1 : serviceList.indexOf(serviceDetail);
        if (serviceIndex >= 0) {
            serviceDetail = serviceList.get(serviceIndex);
            if (serviceDetail.isVip() || !serviceDetail.isbExpired()) {
                return true;
            }
        } else {
            serviceDetail = null;
        }
        boolean avalaible;
        if (type == 123) {
            avalaible = true;
        } else {
            getActivity().runOnUiThread(new ResourceOpenRunnable(this, service));
            avalaible = false;
        }
        return avalaible;
    }

    /**
     * 刷新刷表
     *
     */
    void appendWorks(List<MyWork> datas) {
        // 刷新时，清空list
        if (refreshing) {
            myWorks.clear();
        }
        currentPage++;
        myWorks.addAll(datas);
        refreshListView();
        // 保存数据缓存当前
        if (refreshing) {
            PreferenceStore.getInstance().saveSerializable(
                    "SHARE_KEY_NOTIFICATION_LIST",
                    (Serializable) myWorks);
        }
    }

    /**
     * 更新UI数据
     */
    final void refreshListView() {
        adapter.notifyDataSetChanged();
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            workListView.expandGroup(i);
        }
        updateEmptyView();
        // 缺省页面
        if (!myWorks.isEmpty()) {
            noDataAnimation.stop();
            if (refreshing) {
                refreshView.setEnablePullLoadMoreDataStatus(true);
            }
        } else {
            noDataAnimation.start();
            refreshView.setEnablePullLoadMoreDataStatus(false);
        }
    }

    /**
     * 请求作业列表
     */
    private void requestWorkPage() {
        EpaperRequestManager.getInstance()
                .fetchByIds(EApplication.userId, currentPage, 10,
                        new WorkPagingCallback(this));
    }

    /**
     * 延迟500毫秒执行
     */
    final void delayedRefresh() {
        handler.postDelayed(new LoadMoreStateRunnable(this), 500L);
    }

    /**
     * 请求消息总数
     */
    private void requestUnreadMsgCount() {
        PreferenceStore.getInstance().loadSerializable(
                "SHARE_KEY_NO_READ_MSG_COUNT",
                new MsgListCallback(this));
    }

    /**
     * 网络获取消息总数
     */
    final void fetchMsgCount() {
        UserInfoBase userInfo = app.getUserInfo();
        MsgDao.getInstance().getNetMsgCount(EApplication.userId, userInfo.getUserId(),
                new NoReadMsgCountCallback(this));
    }

    /**
     * 加载所有作业状态
     *
     */
    void loadWorkContents(List<MyWork> worksNew) {
        DelayedTaskScheduler.getInstance().schedule(new DownloadStatusRunnable(this, worksNew), 10);
    }

    private void loadPackage(String basePath) {
        EpaperRequestManager.getInstance()
                .fetchByUrl(basePath, new EmptyWorkCallback(this));
    }

    /**
     * 点击后进入做作界面
     */
    public void enterWork(int serviceType, String workId,
            WorkContents workContents, String correctId, String classId) {
        int type = workContents.getModuleId();
        DelayedTaskScheduler.getInstance().schedule(new WorkDownloadTask(this, workContents, workId,
                serviceType, type, correctId, classId), 10);
    }

    final void loadWorkDetail(String baseUrl, String path, String params) {
        EpaperRequestManager.getInstance().fetchByParams(
                path, params, new DownloadQrInfoCallback(this));
    }

    final void loadWorkMain(String classId, final WorkContents workContents,
            final DownloadInfo downloadInfo, final String postJsonToServer,
            final String packageUrl, final int serviceType) {
        String pathname = StoragePaths.getCatalogueMainJsonPath(workContents
                .getPackageId(), workContents.getcId());
        EpaperRequestManager.getInstance().fetchTyped(pathname, Main.class,
                new WorkDownloadCallback(this, classId, workContents, downloadInfo, 
                        postJsonToServer, packageUrl, serviceType));
    }

    /**
     * 加载作业模块列表
     */
    void loadWorkModules(String classId,
            final WorkContents workContents, final DownloadInfo downloadInfo,
            String pathname, final String postJsonToServer,
            final String packageUrl, final String packageId, final int serviceType) {
        pathname = StoragePaths.getPackageRootDir() + File.separator + pathname;
        Type type = new ModuleListType(this).getType();
        EpaperRequestManager.getInstance().fetchTyped(pathname, type,
                new ModuleListCallback(this, workContents, classId, downloadInfo,
                        postJsonToServer, packageUrl, packageId, serviceType));
    }

    /**
     * 查找符合条件的模块
     */
    Module findModule(List<Module> list, WorkContents workContents) {
        for (Module module : list) {
            if (module.getModuleInfo().getModuleId() == workContents.getModuleId()) {
                if (module != null) {
                    List<ModuleContent> resources = module.getResourceList();
                    for (int i = 0; i < resources.size(); i++) {
                        ModuleContent resource = resources.get(i);
                        if (module.getModuleInfo().getModuleId() == 10) {
                            if (resource.getVersionId().equals(workContents.getVersionId())
                                    && resource.getParentVersionId().equals(
                                    workContents.getParentVersionId())) {
                                return module;
                            } else if (resource.getParentVersionId().equals(
                                    workContents.getParentVersionId())
                                    && resource.getVersionId().equals("0")) {
                                return module;
                            }
                        } else if (resource.getVersionId().equals(workContents.getVersionId())
                                && resource.getParentVersionId().equals(
                                workContents.getParentVersionId())) {
                            return module;
                        }
                    }
                }
            }
        }
        return null;
    }

    int findResourceIndex(Module module, WorkContents workContents) {
        if (module != null) {
            List<ModuleContent> resources = module.getResourceList();
            for (int i = 0; i < resources.size(); i++) {
                ModuleContent resource = resources.get(i);
                if (module.getModuleInfo().getModuleId() == 10) {
                    if ((resource.getVersionId().equals(workContents.getVersionId())
                            && resource.getParentVersionId().equals(
                            workContents.getParentVersionId()))
                            || (workContents.getVersionId().equals(workContents.getParentVersionId())
                            && resource.getParentVersionId().equals(
                            workContents.getParentVersionId())
                            && resource.getVersionId().equals("0"))) {
                        return i;
                    }
                } else if (resource.getVersionId().equals(workContents.getVersionId())
                        && resource.getParentVersionId().equals(
                        workContents.getParentVersionId())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * 根据模块，将文件路由到指定位置
     */
    final void dispatchWork(String packageId, WorkContents workContents,
            DownloadInfo downloadInfo, Module module, int index,
            String postJsonToServer, String correctId, String classId, int serviceType) {
        int moduleId = workContents.getModuleId();
        if (index > -1 || moduleId == 9 || moduleId == 5) {
            loadPackage(packageId);
            if (moduleId == 7) {
                ActivityNavigator.startDoWorkBrowser(StringResourceIds.go_back, activity2,
                        1, downloadInfo, module, index);
            } else if (moduleId == 5) {
                if (index > -1) {
                    ModuleContent resource = module.getResourceList().get(index);
                    String answerPath = StoragePaths.getDataPath(resource.getResourceFile());
                    if (new File(answerPath).exists()) {
                        ActivityNavigator.startTheHearing(
                                StringResourceIds.go_back, activity2, downloadInfo,module, index);
                        return;
                    }
                }
                showWarningToast(StringResourceIds.offline_answer);
            } else if (moduleId == 10) {
                if (DialogUtils.isStorageLow(downloadInfo)) {
                    DialogUtils.showStorageFull(activity2);
                } else {
                    ModuleContent resource = module.getResourceList().get(index);
                    String resourceType = resource.getResourceType();
                    String requirementJson = workContents.getRequirementContent();
                    RequirementContent requestContent = null;
                    if (!TextUtils.isEmpty(requirementJson)) {
                        requestContent = new Gson().fromJson(requirementJson,
                                RequirementContent.class);
                    }
                    if (requestContent == null) {
                        new ChooseModeDialog(activity2, packageId, downloadInfo, module, index,
                                resourceType, 23, serviceType).show();
                    } else {
                        if (resourceType.equals("992a5055-e9d0-453f-ab40-666b4d7030bb")) {
                            int speaktype = 1;
                            switch(requestContent.getSpeekingtype()){
                                case 1:
                                    speaktype = 1;
                                    break;
                                case 2:
                                    speaktype=11;
                                    break;
                                case 3:
                                    speaktype=21;
                            }
                            ActivityNavigator.startSentenceRead(StringResourceIds.go_back, activity2,
                                    packageId, downloadInfo, module, requestContent,
                                    workContents.getCheckedResource(),index, speaktype,
                                    23,serviceType);
                        } else {
                            int speakType = 1;
                            switch(requestContent.getSpeekingtype()){
                                case 2:
                                    speakType = 2;
                                    break;
                            }

                            ActivityNavigator.startWordRead(StringResourceIds.go_back, activity2,
                                    packageId, downloadInfo, module,
                                    requestContent, workContents.getCheckedResource(),index,speakType,
                                    23,classId,workContents.getVersionId(),serviceType);

                        }
                    }
                }
            } else if (moduleId == 15) {
                if (DialogUtils.isStorageLow(downloadInfo)) {
                    DialogUtils.showStorageFull(activity2);
                } else {
                    DelayedTaskScheduler.getInstance().schedule(
                            new AnswerLoadTask(this, packageId, downloadInfo, module, index,
                                    postJsonToServer, workContents, serviceType), 10);
                }
            } else if (moduleId == 9) {
                showWarningToast(StringResourceIds.offline_answer);
            } else if (moduleId == 30) {
                ActivityNavigator.startTheHearing(StringResourceIds.go_back, activity2,
                        downloadInfo, module, index);
            } else if (moduleId == 123) {
                VideoActivityLauncher.startCordovaWebView(StringResourceIds.go_back, getActivity(), 0,
                        packageId, downloadInfo, module, index, null, correctId,
                        workContents.getCommentContent(), workContents.getResourceName(),
                        12, serviceType, null);
            } else if(moduleId == 124){
                VideoActivityLauncher.startCordovaWebView(StringResourceIds.go_back, getActivity(), 1,
                        packageId, downloadInfo, module, index, null, correctId,
                        workContents.getCommentContent(), workContents.getResourceName(),
                        12, serviceType, null);
            }else {
                showInfoToast(StringResourceIds.no_support_work_type);
            }
        } else {
            showWarningToast(StringResourceIds.no_resources);
        }
    }

    /**
     * 读取答案并解析
     */
    public void loadWorkResources(WorkContents workContents) {
        // 取出答案名称
        String packageUrlTemp = workContents.getDoWorkPackageUrl();
        String answerName = "";
        if (TextUtils.isEmpty(packageUrlTemp)) {
            answerName = "";
        } else {
            answerName = packageUrlTemp.substring(packageUrlTemp.lastIndexOf("/") + 1, packageUrlTemp.lastIndexOf("."));
        }
        Type type = new RepeatAnswerListType(this).getType();
        String pathname = StoragePaths.getUserAnswerJsonPath(answerName);
        final ArrayList resources = new ArrayList();
        final String basePath = "file://" + StoragePaths.ensureAnswerDir(answerName) + File.separator;
        EpaperRequestManager.getInstance()
                .fetchTyped(pathname, type,
                        new AudioListCallback(this, resources, basePath, workContents));
    }

    /**
     * 开始下载作业答案包
     */
    private void downloadWork(WorkContents workContents) {
        DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.setBookId(workContents.getPackageId());
        downloadInfo.setChapterId(workContents.getcId());
        downloadInfo.setUrl(workContents.getDoWorkPackageUrl());
        downloadInfo.setSavePath(DownloadFileUtils.getLocalDownloadPath(workContents.getDoWorkPackageUrl()));
        downloadInfo.setStatus(1);
        downloadManager.enqueue(downloadInfo);
        showErrorToast(StringResourceIds.loading_work);
    }

    /**
     * 累加未读消息数
     */
    void updateMsgCount(List<MessageCount> counts) {
        unreadMsgCount = 0;
        for (MessageCount count : counts) {
            unreadMsgCount = count.getMsgCount() + unreadMsgCount;
        }
        new Thread(new MsgCountUpdateRunnable(this)).start();
    }

    /**
     * 创建下载动画效果
     *
     * @return
     */
    final AnimationSet createDownloadAnimation() {
        WindowManager wm = this.getActivity().getWindowManager();
        int screenWidth = wm.getDefaultDisplay().getWidth();
        int screenHeight = wm.getDefaultDisplay().getHeight();
        int[] toLoc = new int[2];
        if (clickedView != null) {
            clickedView.getLocationOnScreen(toLoc);
        } else {
            toLoc[1] = screenHeight / 2;
        }

        int offsetX = toLoc[1];

        // 动画效果
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0.5f);
        alphaAnimation.setDuration(1200l);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.3f, 0.3f, 1.3f,
                0.3f, downloadAnimImage.getWidth() / 2,
                downloadAnimImage.getHeight() / 2);
        scaleAnimation.setDuration(1200l);
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f,
                downloadAnimImage.getWidth() / 2,
                downloadAnimImage.getHeight() / 2);
        rotateAnimation.setDuration(1200l);
        rotateAnimation.setInterpolator(new DecelerateInterpolator());
        TranslateAnimation translateAnimation = new TranslateAnimation(-screenWidth / 2,
                40.0f, offsetX, -40.0f);
        translateAnimation.setDuration(1200l);

        AnimationSet downloadAnimation = new AnimationSet(true);
        downloadAnimation.addAnimation(alphaAnimation);
        downloadAnimation.addAnimation(scaleAnimation);
        downloadAnimation.addAnimation(rotateAnimation);
        downloadAnimation.addAnimation(translateAnimation);
        downloadAnimation.setFillEnabled(false);
        downloadAnimation.setDuration(1200l);
        downloadAnimation.setRepeatCount(0);
        downloadAnimation.setInterpolator(new DecelerateInterpolator());
        downloadAnimation.setAnimationListener(new MyWorkAnimationListener(this));
        return downloadAnimation;
    }

    BroadcastReceiver receiver = new MyWorkBroadcastReceiver(this);

    /**
     * 监听广播
     */
    private void registerWorkReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_PACKAGE_DELETE");
        intentFilter.addAction("BROADCAST_JPUSH_GET_CUSTOM_MSG");
        intentFilter.addAction("BROADCAST_JPUSH_GET_NOTICE_MSG");
        getActivity().registerReceiver(receiver, intentFilter);
    }

    /**
     * 注销广播
     */
    private void unregisterWorkReceiver() {
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
    }
    /*
     *更新缺省界面的提示
     */
    private void updateEmptyView(){
        if(app.getDefaultClazz()==null){
            if(myWorks!=null&&myWorks.size()>0){
                noDataView.setVisibility(View.GONE);
                joinClassTopText.setVisibility(View.VISIBLE);
            }else{
                noDataView.setVisibility(View.VISIBLE);
                joinClassHandle.setVisibility(View.VISIBLE);
                goToBookdeskHandle.setVisibility(View.GONE);
                joinClassTopText.setVisibility(View.GONE);
            }
        }else{
            joinClassTopText.setVisibility(View.GONE);
            if(myWorks!=null&&myWorks.size()>0){
                noDataView.setVisibility(View.GONE);
            }else{
                noDataView.setVisibility(View.VISIBLE);
                joinClassHandle.setVisibility(View.GONE);
                goToBookdeskHandle.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 加载目录main.json后进入作业
     */
    protected void loadModule(String classId, DownloadInfo downloadInfo,
            String correctId, int moduleId, String commentJson,
            String postJsonToServer,WorkContents workContents, int serviceType) {
        String pathname = StoragePaths.getCatalogueMainJsonPath(downloadInfo.getBookId(),
                downloadInfo.getChapterId());
        EpaperRequestManager.getInstance().fetchTyped(pathname,
                Main.class, new CatalogueLoadCallback(this, classId,
                        downloadInfo, correctId, moduleId, commentJson,
                        postJsonToServer, workContents, serviceType));
    }

    /**
     * 加载各个模块文件
     */
    final void loadModuleFile(String basePath, String pathname,
            String packageId, DownloadInfo downloadInfo,
            String postJsonToServer, int moduleId, String correctId,
            final String packageUrl, final WorkContents workContents, final int serviceType) {
        pathname = StoragePaths.getPackageRootDir() + File.separator + pathname;
        Type type = new ModuleListTypeToken(this).getType();
        EpaperRequestManager
                .getInstance()
                .fetchTyped(pathname, type,
                        new ModuleLaunchCallback(this, workContents, moduleId, basePath,
                                downloadInfo, postJsonToServer, correctId, packageUrl, serviceType));
    }
}
