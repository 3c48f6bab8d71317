/*
 * Screen listing the work messages from one sender, with pull and footer paging, read marking, and
 * the logic that opens a tapped work. Loading shows the cached notifications and the cached
 * message list; the cache callback then fetches page one from MsgDao. Each loaded page advances
 * pageIndex, marks unread messages read and, on a refresh, replaces the cache. openWork either
 * launches a downloaded answered package, plays back repeat answers, or starts a download through
 * DownloadCheckTask or WorkDownloader. The callback and listener classes beside it reach back into
 * package-private fields such as messageAdapter, myWorks and currentWork.
 */
package com.caldario.epaper.modules.msg.ui;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ListView;

import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.application.EApplication;
import com.caldario.epaper.modules.epaper.api.EpaperRequestManager;
import com.caldario.epaper.modules.epaper.bean.Module;
import com.caldario.epaper.modules.epaper.bean.ModuleContent;
import com.caldario.epaper.modules.epaper.bean.ModuleInfo;
import com.caldario.epaper.modules.epaper.bean.WorkAnswers;
import com.caldario.epaper.modules.epaper.util.ActivityNavigator;
import com.caldario.epaper.modules.me.bean.MyWork;
import com.caldario.epaper.modules.me.bean.WorkContents;
import com.caldario.epaper.modules.me.helper.WorkDownloader;
import com.caldario.epaper.modules.msg.adapter.WorkMessageAdapter;
import com.caldario.epaper.modules.msg.bean.MessageInfo;
import com.caldario.epaper.modules.msg.dao.MsgDao;
import com.caldario.epaper.util.DownloadFileUtils;
import com.caldario.epaper.util.PreferenceStore;
import com.caldario.epaper.util.StoragePaths;
import com.caldario.epaper.util.download.DownloadInfo;
import com.caldario.epaper.widget.OnFooterRefreshListener;
import com.caldario.epaper.widget.OnPullRefreshListener;
import com.caldario.epaper.widget.PullToRefreshView;
import com.caldario.mobilelib.activity.DelayedTaskScheduler;
import com.caldario.mobilelib.bean.Main;
import com.caldario.mobilelib.bean.UserInfoBase;
import com.caldario.mobilelib.ui.BaseActivity;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class WorkMessageActivity extends BaseActivity implements OnFooterRefreshListener,OnPullRefreshListener{
	int senderId;
	private int msgType;
	private String senderName;
	MessageInfo currentMessage;
	private ListView listView;
	WorkMessageAdapter messageAdapter;
	private UserInfoBase userInfo;
	private EApplication app;
	PullToRefreshView refreshView;
	private final int firstPage =1;
	/**
	 * pageIndex is the next page to request, starting at 1; a refresh resets it and every loaded
	 * page increments it.
	 */
	private int pageIndex = firstPage;
	/**
	 * true means the current fetch replaces both the list and the cache, and false means it
	 * appends a further page; the value holds until the next reloadMessages call.
	 */
	boolean refreshing = true;
	/**
	 * Used to post StopRefreshRunnable 500 ms later.
	 */
	private Handler handler = new Handler();
	
	private WorkDownloader workDownloadManager;
	
	/**
	 * Searched by WorkMessageItemClickListener for a content with the tapped doWorkId; a null or
	 * empty list sends the click to a server lookup instead.
	 */
	List<MyWork> myWorks;
	MyWork currentWork;
	/**
	 * Work id of the last tapped message, set by WorkMessageItemClickListener before
	 * fetchWorkDetail uses it.
	 */
	String wordId;
	@Override
	protected void preCreate() {
		Intent intent = this.getIntent();
		if(intent != null){
			// The message arrives as a serializable extra; sender id, name and type are copied
			// from it for the title, the cache key and the adapter.
			currentMessage = (MessageInfo) intent.getSerializableExtra("INTENT_FLAG_OBJ");
			
			senderId = currentMessage.getSenderId();
			senderName = currentMessage.getSenderName();
			msgType = currentMessage.getMsgType();
		}
		
	}

	@Override
	protected int setView() {
		return LayoutIds.activity_work_message;
	}

	@Override
	protected void findViews() {
		listView = (ListView)findViewById(ResourceIds.work_msg_list);
		refreshView = (PullToRefreshView) findViewById(ResourceIds.work_msg_refresh_view);
	}

	@Override
	protected void initEvent() {
		// The adapter starts with no messages and gets the msgType read in preCreate.
		messageAdapter = new WorkMessageAdapter(this, null, msgType);
		listView.setAdapter(messageAdapter);
		listView.setOnItemClickListener(new WorkMessageItemClickListener(this));
		
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
	}

	@Override
	protected void init() {

		// Falls back to a fixed title when the sender name is null or empty.
		if(senderName != null && !senderName.isEmpty())
			setTitleText(senderName);
		else
			setTitleText(StringResourceIds.work_msg_title);
		
		app = (EApplication) getApplication();
		userInfo = app.getUserInfo();
		
		workDownloadManager = WorkDownloader.getInstance();
	}

	@Override
	protected void loadData() {
		// The message cache callback ends by calling reloadMessages(true), so the first network
		// fetch starts here, after the cached list is shown.
		loadCachedNotifications();
		loadCachedMessages();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}

	private void loadCachedMessages(){
		// The key includes senderId, so each sender has its own cache: sender 42 uses
		// "SHARE_KEY_MSG_LIST_SENDERID42".
		PreferenceStore.getInstance().loadSerializable("SHARE_KEY_MSG_LIST_SENDERID" + senderId, new MsgListCallback(this));
	}

	private void fetchMessages(){
		// Requests page pageIndex with 10 messages per page for this sender; PageListCallback
		// receives the result.
		MsgDao.getInstance().getMsgsBySenderId(EApplication.userId, userInfo.getUserId(), senderId, pageIndex, 10, new PageListCallback(this));
	}

	
	 final void stopRefreshDelayed() {
		 handler.postDelayed(new StopRefreshRunnable(this),
					500);
	}
	

	/**
	 * A refresh goes back to page 1. A footer load keeps pageIndex, which onMessagesLoaded has
	 * already moved past the last loaded page.
	 */
	void reloadMessages(boolean refresh){
		refreshing = refresh;
		if(refreshing)
			pageIndex = firstPage;
		fetchMessages();
	}

	void onMessagesLoaded(List<MessageInfo> messages){
		if(refreshing)
			messageAdapter.clearMessages();
		// Example: a refresh loads page 1 and leaves pageIndex at 2, so the next footer load
		// requests page 2 and appends it.
		pageIndex++;
		messageAdapter.addMessages(messages);
		
		//标记已读
		markMessagesRead(messages);

		// Only a refresh's first page is cached, so footer pages never overwrite it; the cast
		// requires the list to be Serializable.
		if(refreshing)
			//首次加载成功后缓存数据
			PreferenceStore.getInstance().saveSerializable("SHARE_KEY_MSG_LIST_SENDERID" + senderId, (Serializable) messages);
	}
	
	private void loadCachedNotifications(){
		PreferenceStore.getInstance().loadSerializable("SHARE_KEY_NOTIFICATION_LIST", new WorkListCallback(this));
	}

	void fetchWorkDetail(String workId, String doWorkId){
		// Server lookup for a tapped work that is not found in myWorks; doWorkId travels on to
		// WorkInfoCallback.
		MsgDao.getInstance().getUserWorkDetail(workId, userInfo.getUserId(), new WorkInfoCallback(this, doWorkId));
	}

	@Override
	public void onRefresh(PullToRefreshView view) {
		reloadMessages(true);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		reloadMessages(false);
	}
	
	/**
	 * Collects the ids of messages with status 0 and, if there are any, sends them in one call.
	 * Ids 5, 8 and 9 become "5,8,9", since the last id gets no trailing comma.
	 */
	private void markMessagesRead(List<MessageInfo> messages){
		List<Integer> ids = new ArrayList<Integer>();
		for(MessageInfo message : messages){
			if(message.getMsgStatus() == 0)
				ids.add(message.getMsgId());
		}
		
		if(ids != null && ids.size() > 0){
			StringBuffer buffer = new StringBuffer(); // 已经读取到的消息
			for (int i = 0; i < ids.size(); i++) {
				if (i < ids.size() - 1)
					buffer.append(ids.get(i) + ",");
				else
				buffer.append(ids.get(i));
			}

			String msgIdList = buffer.toString(); // 已经读取到的消息
			MsgDao.getInstance().setMsgStateRead(userInfo.getUserId(), msgIdList, new UnreadUploadCallback(this));
		}
	}

	//根据作业的状态，继续做或者查看完成情况
	public void openWork(WorkContents workContent, int serviceType){
		//是否提交
		if(workContent.getSubmitCount() > 0){
			//是否有下载
			String mainJsonPath = StoragePaths.getCatalogueMainJsonPath(workContent.getPackageId(), workContent.getcId());
			
			// Even a submitted work needs its catalogue main.json on disk; without it, it takes
			// the same scheduled download check as unsubmitted work.
			File file = new File(mainJsonPath);
			if(!file.exists()){
				prepareWorkPackage(workContent, workContent.getDoWorkId());
			}
			else{

				// 开始进入作答
				final Module module = new Module();

				String doWorkPath = workContent.getDoWorkPackageUrl();
				if(!TextUtils.isEmpty(doWorkPath)){
					// The package name is the URL's last segment without its extension:
					// ".../w/pkg01.zip" gives "pkg01". The URL must contain a '.' after its last
					// '/', or substring throws.
					String packageName = doWorkPath.substring(doWorkPath.lastIndexOf("/") +1, doWorkPath.lastIndexOf("."));
					// The answered package is looked for as main.json in a folder of that name
					// under the answers directory.
					String filePath = StoragePaths.getAnswersDir() + File.separator	+ packageName + File.separator + "main.json";
					File packageFile = new File(filePath);
					if(packageFile.exists()){
						
						// Carries only the book and chapter ids, which openDownloadedPackage needs
						// to locate the catalogue.
						final DownloadInfo downloadInfo = new DownloadInfo();
						downloadInfo.setBookId(workContent.getPackageId());
						downloadInfo.setChapterId(workContent.getcId());
			
						final ModuleInfo moduleInfo = new ModuleInfo();
						moduleInfo.setModuleId(workContent.getModuleId());
						moduleInfo.setcId(workContent.getcId());

						module.setModuleInfo(moduleInfo);
						
						final ModuleContent moduleContent = new ModuleContent();
						moduleContent.setResourceFile(filePath);
						moduleContent.setResourceName(workContent.getResourceName());
						moduleContent.setResourceType(workContent.getResourceType());
						moduleContent.setVersionId(workContent.getVersionId());
						moduleContent.setParentVersionId(workContent.getParentVersionId());
						
						final ArrayList<ModuleContent> resourceList = new ArrayList<ModuleContent>();
						resourceList.add(moduleContent);
						
						module.setResourceList(resourceList);
						
						//####################将视频讲解和在线解答 合并#########################
						if(workContent.getModuleId() == 123 
								|| workContent.getModuleId() == 124){
							// Module ids 123 and 124 share one path, which parses the catalogue
							// first and then the module file through the callbacks.
							openDownloadedPackage(downloadInfo, workContent.getDoWorkId(), workContent.getModuleId(), workContent.getCommentContent(), workContent.getResourceName(), workContent, serviceType);
						}else
						if (workContent.getModuleId() == 10) {
							// Module 10 plays back the stored repeat answers instead of opening
							// the browser.
							loadRepeatAnswers(workContent);
						}else{
							// Every other module opens the browser with the built module, resource
							// index 0 and the package name.
							ActivityNavigator.startDoWorkBrowserWithComment(StringResourceIds.go_back, this, 2,
									downloadInfo, module,
									0, packageName,
									workContent.getDoWorkId(),
									workContent.getCheckedResource(),
									workContent.getCommentContent());
						}
					}else{
						// 尝试下载
						downloadWorkPackage(workContent);
					}
				}else{
					// A submitted work with no package URL cannot be located, so the user only
					// sees an error toast.
					showToastError(StringResourceIds.file_no_exist);
				}
			}							
		}else{ // 待提交-》还没开始做过
			// Work that has never been submitted always goes through the delayed download check.
			prepareWorkPackage(workContent, workContent.getDoWorkId());
		}
	} 
	
	

	/**
	 * 打开已经下载好的离线包
	 */
	protected void openDownloadedPackage(final DownloadInfo downloadInfo, final String doWorkId, final int moduleId,
			final String commentContent, final String checkedResource, final WorkContents contents,final int serviceType) {
		// The catalogue main.json is parsed as Main, and MessageCatalogueCallback continues with
		// every argument passed along.
		final String parseJsonPath = StoragePaths.getCatalogueMainJsonPath(downloadInfo.getBookId(), downloadInfo.getChapterId()); // 解析main.json
		EpaperRequestManager.getInstance().fetchTyped(parseJsonPath, Main.class, new MessageCatalogueCallback(this, downloadInfo, doWorkId, moduleId, commentContent, checkedResource, contents, serviceType));
	}
	
	final void openModuleFile(String resourceName, String sectionId, DownloadInfo downloadInfo, String doWorkId, int moduleId, String commentContent, String checkedResource, WorkContents contents, int serviceType){
		// The module file is read from the packages root by resource name and parsed as a list of
		// Module for ModuleLoadCallback to scan.
		String path = StoragePaths.getPackagesRoot() + File.separator + resourceName;
		Type type = new TypeToken<List<Module>>() {}.getType();
		EpaperRequestManager.getInstance().fetchTyped(path, type, new ModuleLoadCallback(this,contents, moduleId, downloadInfo, doWorkId, commentContent, checkedResource, serviceType));
	}
	
	void downloadWorkPackage(WorkContents workContent){

		// Builds a status-1 task from the answered-work package URL and queues it on
		// WorkDownloader, not DownloadManager. It is also the fallback when reading repeat answers
		// fails.
		DownloadInfo downloadInfo = new DownloadInfo();
		downloadInfo.setBookId(workContent.getPackageId());
		downloadInfo.setChapterId(workContent.getcId());
		downloadInfo.setUrl(workContent.getDoWorkPackageUrl());
		downloadInfo.setSavePath(DownloadFileUtils.getLocalDownloadPath(workContent.getDoWorkPackageUrl()));
		downloadInfo.setStatus(1);
		workDownloadManager.enqueue(downloadInfo); // enqueue
		showToastAlert(StringResourceIds.loading_work);
	}

	public void prepareWorkPackage(WorkContents workContent, String doWorkId){
		//检查是在已有的下载列表中是否已经下载完成
		DelayedTaskScheduler.getInstance().schedule(new DownloadCheckTask(this, workContent), 10);
	}
		

	final void fetchDownloadInfo(String bookId, String cId){

		// Asks the server for download details by book and chapter; DownloadInfoCallback submits
		// the download if a URL comes back.
		EpaperRequestManager.getInstance().fetchByParams(bookId, cId, new DownloadInfoCallback(this));
	}

	public void fetchDoWorkInfo(final String doWorkId, final int serviceType){
		// Loads the work contents by doWorkId; WorkContentsCallback then calls openWork with this
		// serviceType.
		MsgDao.getInstance().getDoWorkInfoFromNet(doWorkId, new WorkContentsCallback(this, serviceType));
	
	}
	
	/***
	 * 读取已复读文本
	 */
	public void loadRepeatAnswers(final WorkContents contents) {

		final String packageUrl = contents.getDoWorkPackageUrl();
		
		// Uses the same last-segment-without-extension rule as openWork, but an empty URL gives an
		// empty name instead of throwing.
		final String packageName = TextUtils.isEmpty(packageUrl) ? "" : packageUrl.substring(packageUrl.lastIndexOf("/") + 1, packageUrl.lastIndexOf("."));
		
		Type type = new TypeToken<List<WorkAnswers>>(){}.getType();

		String path = StoragePaths.getUserAnswerJsonPath(packageName);
		
		final ArrayList<String> audioPaths = new ArrayList<String>();
		final String urlPrefix = "file://" + StoragePaths.ensureAnswerDir(packageName) + File.separator;
		
		EpaperRequestManager.getInstance().fetchTyped(path, type, new RepeatAnswersCallback(this, audioPaths, urlPrefix, contents));
		
	}

}
