/*
 * Shows one book's catalogue as an expandable tree under a header with cover, name, grade, intro
 * and update counts, and drives each chapter's download from it. Launch extras fix the book, an
 * action mode and a service id. loadData shows a progress bar and schedules CatalogCacheLoader.
 * loadCatalog requests the tree from the server, turns every node into a DownloadInfo merged with
 * those already held and saved to DownloadCacheUtil, and hands both lists to showCatalogues.
 * Clicks on a chapter or its download control end in handleDownloadClick, which starts, stops,
 * pauses, resumes or opens content by status, while DownloadEvents from the bus update the held
 * DownloadInfo list in place.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldario.epaper.R;
import com.caldario.epaper.application.EApplication;
import com.caldario.epaper.event.DownloadEvent;
import com.caldario.epaper.modules.epaper.adapter.CatalogueAdapter;
import com.caldario.epaper.modules.epaper.adapter.CatalogueListener;
import com.caldario.epaper.modules.epaper.adapter.DownloadListener;
import com.caldario.epaper.modules.epaper.bean.CatalogueInfo;
import com.caldario.epaper.modules.epaper.bean.EpaperInfo;
import com.caldario.epaper.modules.epaper.api.EpaperRequestManager;
import com.caldario.epaper.modules.epaper.util.ActivityNavigator;
import com.caldario.epaper.util.DialogUtils;
import com.caldario.epaper.util.DownloadFileUtils;
import com.caldario.epaper.util.ImageDisplayConfig;
import com.caldario.epaper.util.StoragePaths;
import com.caldario.epaper.util.download.DownloadCacheUtil;
import com.caldario.epaper.util.download.DownloadInfo;
import com.caldario.epaper.util.download.DownloadManager;
import com.caldario.epaper.widget.NoScrollExpandableListView;
import com.caldario.event.BusRegistry;
import com.caldario.libs.utils.CWLog;
import com.caldario.libs.utils.NetworkUtils;
import com.caldario.mobilelib.bean.FaultInfo;
import com.caldario.mobilelib.request.RequestManager;
import com.caldario.mobilelib.ui.BaseActivity;
import com.caldario.mobilelib.activity.DelayedTaskScheduler;
import com.caldario.mobilelib.utils.ErrorMsgReflectManager;
import com.caldario.mobilelib.widget.MessageDialog;
import com.caldario.mobilelib.widget.MessageDialog.OnAlertClickListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CatalogActivity extends BaseActivity {

	public String		tag			= "CatalogActivity";

	/** 目录 */
	private View						addBookButton;
	private NoScrollExpandableListView	directoryList;
	private ImageView					coverView, freeView;
	private TextView					nameView, updateUnitView,
			gradeView, introView, serviceNameView;

	/** 启动时传入的参数 */
	EpaperInfo							epaperInfo;
	/**
	 * Launch mode from INTENT_FLAG_ACTION, default 0: 1 may show the add-to-bookcase button, 1 or
	 * 2 is passed to the adapter as true, 3 retitles the screen, and handleDownloadClick only acts
	 * in modes 0 and 3.
	 */
	private int							action;
	/**
	 * Service id from the launch intent, -1 when absent; it is only forwarded when a chapter's
	 * content is opened.
	 */
	private int							serviceId;

	/** 课本 ID */
	String								packageId;
	/**
	 * Server list from INTENT_FLAG_OBJ_LIST, forwarded unchanged when a chapter's content is
	 * opened.
	 */
	private List<EpaperInfo.Server> servers;
	/** 下载信息 */
	List<DownloadInfo>					downloadInfos;
	DownloadInfo						downloadInfo;

	/**
	 * The list the adapter is built with in init; later data reaches the adapter through
	 * setCatalogues in showCatalogues.
	 */
	List<CatalogueInfo>					catalogues;

	private CatalogueAdapter			catalogAdapter;
	/**
	 * Created on the thread that builds the activity, so runnables posted to it by
	 * loadCatalogueInfo run on the main thread.
	 */
	Handler								handler			= new Handler();

	/** 子条目（课时）被点击 */
	CatalogueListener					itemListener	= new CatalogueListener() {

															@Override
															public void onChildClick(
																	CatalogueInfo catalogueInfo) {
																// Deferred through loadCatalogueInfo, which looks
																// the chapter's DownloadInfo up in DownloadCacheUtil
																// rather than taking it from the adapter.
																loadCatalogueInfo(catalogueInfo);
															}
														};

	/** 完成子条目（课时）的点击事件 */
	DownloadListener					adapterCallback	= new DownloadListener() {

															@Override
															public void download(
																	DownloadInfo dlInfo) {
																// Here the adapter supplies the DownloadInfo itself,
																// so the click goes straight to the status switch.
																handleDownloadClick(dlInfo);
															}
														};

	@Override
	protected void preCreate() {
		epaperInfo = (EpaperInfo) getIntent().getSerializableExtra(
				"INTENT_FLAG_OBJ");
		action = getIntent().getIntExtra("INTENT_FLAG_ACTION", 0);
		serviceId = getIntent().getIntExtra("INTENT_FLAG_SERVICE_ID",
				-1);
		// epaperInfo must be present in the intent: its package id keys the catalogue request, the
		// cached download records and every new DownloadInfo.
		packageId = epaperInfo.getPackageId();
		
		servers=(List<EpaperInfo.Server>) getIntent().getSerializableExtra("INTENT_FLAG_OBJ_LIST");
	}

	@Override
	protected int setView() {
		return R.layout.activity_directory;
	}

	@Override
	protected void findViews() {
		directoryList = (NoScrollExpandableListView) findViewById(R.id.directory_lv);
		addBookButton = findViewById(R.id.btn_add_book_to_bookcase);

		// The header is inflated without a parent and added as a list header, so it scrolls
		// together with the catalogue.
		View header = View.inflate(this, R.layout.list_header_directory, null);
		coverView = (ImageView) header.findViewById(R.id.directory_header_iv);
		nameView = (TextView) header
				.findViewById(R.id.directory_header_name_tv);
		gradeView = (TextView) header.findViewById(R.id.item_book_grade);
		introView = (TextView) header.findViewById(R.id.item_book_intro);
		serviceNameView = (TextView) header.findViewById(R.id.item_service_name);
		updateUnitView = (TextView) header
				.findViewById(R.id.tv_update_unit);
		freeView = (ImageView) header
				.findViewById(R.id.img_item_free);
		directoryList.addHeaderView(header);

		// Shown only in mode 1 for a book not yet added; in every other case the button keeps its
		// layout visibility.
		if (action == 1 && !epaperInfo.isAdded()) {
			addBookButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void initEvent() {
		addBookButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				addBookToBookcase();
			}
		});

		directoryList.setOnGroupClickListener(new OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				// 根据组状态展开或收起组
				if (!parent.isGroupExpanded(groupPosition)) {
					parent.expandGroup(groupPosition);
				} else {
					parent.collapseGroup(groupPosition);
				}
				// Returning true consumes the click, so the list's own group handling does not
				// toggle the group a second time.
				return true;
			}
		});

	}

	@Override
	protected void init() {
		BusRegistry.getInstance().register(this);
		downloadInfos = new ArrayList<DownloadInfo>();
		catalogues = new ArrayList<CatalogueInfo>();

		if (epaperInfo != null) {
			setTitleText(epaperInfo.getProductName());
		}
		
		ImageLoader.getInstance().displayImage(epaperInfo.getCover(),
				new ImageViewAware(coverView),
				ImageDisplayConfig.getItemOptions());
		
		nameView.setText(epaperInfo.getProductName());
		// The free badge appears only when isFree equals 1.
		freeView.setVisibility(epaperInfo.getIsFree()==1?View.VISIBLE:View.GONE);
		// The grade name is looked up in ImageDisplayConfig.gradeNames by grade; an empty or
		// missing name, like an empty intro, is shown as the fallback text instead.
		String gradeName=ImageDisplayConfig.gradeNames.get(epaperInfo.getGrade());
		gradeView.setHint(getString(R.string.book_grade, TextUtils.isEmpty(gradeName)?"无":gradeName));
		String intro=epaperInfo.getBookIntro();
		introView.setHint(getString(R.string.book_intro, TextUtils.isEmpty(intro)?"无":intro));
		
		if (epaperInfo.getServer() != null) {
			String name = epaperInfo.getServer().getName();
			serviceNameView.setText(name);
			serviceNameView.setVisibility(View.VISIBLE);
		} else {
			serviceNameView.setVisibility(View.GONE);
		}

		/* 目录的展开收缩指示器 */
		directoryList.setGroupIndicator(null);
		directoryList.setVerticalScrollBarEnabled(true);

		catalogAdapter = new CatalogueAdapter(this, catalogues, (action == 1
				|| action == 2 ? true : false), 1, itemListener,
				adapterCallback);
		directoryList.setAdapter(catalogAdapter);

		if (action == 3) {
			setTitleText("扫描结果");
		}
	}

	@Override
	protected void loadData() {
		showMiddleProgressBar(getTitleText());
	
		// The progress bar shown first is hidden either by showCatalogues or by a fault or error
		// in loadCatalog.
		DelayedTaskScheduler.getInstance().schedule(new CatalogCacheLoader(this), 10);
	}

	final void showCatalogues(List<CatalogueInfo> catalogs, List<DownloadInfo> downInfos) {
		// Download infos are set before the catalogues, and the same list is kept in downloadInfos
		// so that bus events and the next merge work on the list passed to the adapter.
		catalogAdapter.clearCatalogues();

		/** 书本信息里添加里 downlaodinfo */
		catalogAdapter.setDownloadInfos(downInfos);
		downloadInfos = downInfos;
		catalogAdapter.setCatalogues(catalogs);
		catalogAdapter.notifyDataSetChanged();

		/** 显示已经有多少个课时已更新,总共多少个课时 */
		showUpdateStatus(catalogs, downInfos);

		hideMiddleProgressBar();

		// Every group is expanded after the data change, so the whole tree is open on display.
		for (int i = 0; i < catalogAdapter.getGroupCount(); i++) {
			directoryList.expandGroup(i);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	public void onEventMainThread(DownloadEvent e) {
		DownloadInfo dlInfo = e.getDownloadInfo();
		// Matched with DownloadInfo.equals; events for downloads not in this book's list change
		// nothing. Only status and progress are copied onto the held entry before the adapter
		// redraws.
		int position = downloadInfos.indexOf(dlInfo);
		if (position != -1) {
			DownloadInfo targetInfo = downloadInfos.get(position);
			targetInfo.setStatus(dlInfo.getStatus());
			targetInfo.setProgress(dlInfo.getProgress());
			catalogAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in init.
		BusRegistry.getInstance().unregister(this);
	}

	final void loadCatalog() {
		// Requests the catalogue tree for packageId. On success every node becomes a DownloadInfo
		// before the tree is shown; on fault or error the progress bar is hidden and an error
		// toast appears.
		EpaperRequestManager.getInstance().postData(packageId, "", null,
				new RequestManager.RequestCallBack<List<CatalogueInfo>>() {

					@Override
					public void onSuccess(List<CatalogueInfo> result) {

						/** 清空catalog 数据源 */
						showCatalogues(result, buildDownloadInfos(result));
					}

					@Override
					public void onFault(FaultInfo errorCode) {
						hideMiddleProgressBar();
						showToastError(ErrorMsgReflectManager
								.getErrorMsgByErrorCode(errorCode));
					}

					@Override
					public void onError(int errorCode) {
						hideMiddleProgressBar();
						showToastError(ErrorMsgReflectManager
								.getErrorMsgByErrorCode(errorCode));
					}

				});
	}

	/**
	 * 显示已更新单元数 和 当前课本总单元数
	 * 
	 * @param catalogueInfos
	 */
	private void showUpdateStatus(List<CatalogueInfo> catalogueInfos,
			List<DownloadInfo> downLoadInfos) {
		// updateCount counts DownloadInfos with a non-empty URL, which can include parent nodes,
		// while sum counts only the leaves of the tree.
		int updateCount = 0;

		for (DownloadInfo downInfo : downLoadInfos) {
			if (!TextUtils.isEmpty(downInfo.getUrl())) {
				updateCount++;
			}
		}

		// For two units with 3 and 2 lessons plus one unit without children, sum is 3 + 2 + 1 = 6.
		int sum = countLeaves(catalogueInfos); // 记录所有叶子节点的和
		CWLog.e("TAT", "sum=" + sum);
		updateUnitView.setHint(getString(R.string.update_unit_count,
				updateCount, sum));
		// countLeaves accumulates into the leafCount field, so the field must be reset here before
		// the next count.
		leafCount = 0;
	}

	/** 用来计算所有叶子节点的和 */
	private int	leafCount	= 0;

	/**
	 * Walks the tree depth first and adds one to leafCount for each node whose child list is null
	 * or empty. Return values of nested calls are ignored: the result is the field's running
	 * total, so a call made while leafCount is not 0 adds onto the earlier count.
	 */
	public int countLeaves(List<CatalogueInfo> catalogueInfos) {
		for (CatalogueInfo catalogueInfo : catalogueInfos) {
			if (catalogueInfo.getChildren() != null
					&& catalogueInfo.getChildren().size() != 0) {
				countLeaves(catalogueInfo.getChildren());
			} else {

				leafCount++;
			}
		}

		return leafCount;
	}

	/** 根据 catalog 信息来创建 DownloadInfo 的数据源 */
	List<DownloadInfo> buildDownloadInfos(List<CatalogueInfo> infos) {

		/** 所有同步到的数据 */
		List<DownloadInfo> allDownlaodInfos = new ArrayList<DownloadInfo>();
		// Flattens the tree first, so each node, parent or leaf, yields one DownloadInfo in
		// pre-order.
		this.collectDownloadInfos(allDownlaodInfos, infos);

		/** 真正要使用的数据 */
		List<DownloadInfo> realDownlaodInfos = new ArrayList<DownloadInfo>();

		/** 遍历已有的下载信息，不存在则新建 */
		for (DownloadInfo info : allDownlaodInfos) {
			if (info != null) {
				boolean isExistInDownloadCache = false;
				// Existing entries are matched by chapter id. A match keeps its own status and
				// progress, takes the new name, URL, save path, size and free flag, and is saved
				// back to DownloadCacheUtil; entries with a null chapter id are never matched.
				for (DownloadInfo dbInfo : downloadInfos) {
					if (dbInfo == null || dbInfo.getChapterId() == null) {
						continue;
					}

					if (dbInfo.getChapterId().equals(info.getChapterId())) {
						/** 已经存在，则更新一下状态 */
						dbInfo.setChapterName(info.getChapterName());
						dbInfo.setUrl(info.getUrl());
						dbInfo.setSavePath(info.getSavePath());
						dbInfo.setSize(info.getSize());
						dbInfo.setFreeFlag(epaperInfo.getIsFree());
						realDownlaodInfos.add(dbInfo);
						DownloadCacheUtil.save(dbInfo);
						isExistInDownloadCache = true;
						break;
					}
				}

				// A chapter not yet held gets a new record for this book with status 0, which is
				// also saved to the cache. The returned list follows the tree's pre-order.
				if (!isExistInDownloadCache) {
					/** 不存在则新建 */
					DownloadInfo newDownLoadInfo = new DownloadInfo();
					newDownLoadInfo.setBookId(packageId);
					newDownLoadInfo.setBookName(epaperInfo.getProductName());
					newDownLoadInfo.setIconUrl(epaperInfo.getCover());
					newDownLoadInfo.setChapterId(info.getChapterId());
					newDownLoadInfo.setChapterName(info.getChapterName());
					newDownLoadInfo.setUrl(info.getUrl());
					newDownLoadInfo.setSavePath(info.getSavePath());
					newDownLoadInfo.setStatus(0);
					newDownLoadInfo.setSize(info.getSize());
					newDownLoadInfo.setFreeFlag(epaperInfo.getIsFree());
					realDownlaodInfos.add(newDownLoadInfo);
					DownloadCacheUtil.save(newDownLoadInfo);
					CWLog.e("TAT", "newDownLoadInfo"
							+ newDownLoadInfo.toString());
				}
			}
		}

		return realDownlaodInfos;
	}

	/* 把所有的DownloadInfo收集到一个里面，用于对比是否已存在 */
	private void collectDownloadInfos(List<DownloadInfo> desInfos,
			List<CatalogueInfo> srcInfos) {
		for (CatalogueInfo catalogueInfo : srcInfos) {
			if (catalogueInfo == null) {
				continue;
			}
			// The save path is derived from the download URL by DownloadFileUtils.
			String downLoadUrl = catalogueInfo.getDownLoadUrl();

			DownloadInfo downInfo = new DownloadInfo();
			downInfo.setUrl(downLoadUrl);
			downInfo.setChapterId(catalogueInfo.getId());
			downInfo.setChapterName(catalogueInfo.getName());
			downInfo.setSavePath(DownloadFileUtils.getLocalDownloadPath(downLoadUrl));
			String fileSize = catalogueInfo.getFileSize();
			// Keeps only the text before the first space, so "12.5 MB" gives "12.5"; a size with
			// no space leaves the size unset.
			if (!TextUtils.isEmpty(fileSize) && fileSize.contains(" ")) {
				downInfo.setSize(fileSize.split(" ")[0]);
			}

			downInfo.setFreeFlag(epaperInfo.getIsFree());
			desInfos.add(downInfo);
			// The node is added before its children, which gives pre-order; recursion follows any
			// non-empty child list.
			if (catalogueInfo.getChildren() != null
					&& catalogueInfo.getChildren().size() != 0) {
				collectDownloadInfos(desInfos,
						catalogueInfo.getChildren());
			}
		}
	}

	public void loadCatalogueInfo(CatalogueInfo catalogueInfo) {
		final CatalogueInfo sCatalogueInfo = catalogueInfo;
		// The lookup and click run 10 ms later on the main thread. The chapter is then marked
		// selected even when no cached DownloadInfo was found, and in that case
		// handleDownloadClick does nothing.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				CWLog.e("TAT", sCatalogueInfo.toString());
				DownloadInfo info = findDownloadInfo(sCatalogueInfo);
				handleDownloadClick(info);
				sCatalogueInfo.setSelected(true);
				catalogAdapter.notifyDataSetChanged();
			}
		}, 10);
	}
	
	DownloadInfo findDownloadInfo(CatalogueInfo catalogueInfo){
		
		DownloadInfo result = null;
		// Scans every cached record for this book and keeps the last one whose chapter id equals
		// the catalogue id; the result is null when none matches.
		for(DownloadInfo info:DownloadCacheUtil.getByBookId(packageId)){
			if(info.getChapterId().equals(catalogueInfo.getId())){
				result=info;				
			}
		}
		
		return result;
	}

	public void handleDownloadClick(DownloadInfo dlInfo) {

		// Only modes 0 and 3 react; in other modes every click, and any null info, is ignored.
		if (action == 0 || action == 3) {
			if (dlInfo != null) {
				// A chapter without a URL shows a not-published error instead of starting a
				// download.
				if (TextUtils.isEmpty(dlInfo.getUrl())) {
					showToastError(R.string.package_no_publish);
					return;
				}

				// 按下载状态处理点击
				switch (dlInfo.getStatus()) {
					case 0 :
					case 5 :
						// Statuses 0 and 5 start a download. A storage check against the file size
						// comes first, then immediate submission only on Wi-Fi; without Wi-Fi a
						// prompt is shown that receives the info.
						if (DialogUtils.isStorageLowForFile(dlInfo)) {
							DialogUtils.showStorageFullHint(this, dlInfo.getSize());
						} else if (NetworkUtils.isWifiOnline()) {
							DownloadManager.getInstance().submitTask(dlInfo);
						} else {
							DialogUtils.showWifiHint(this, dlInfo);
						}
						break;
					case 1 :
						DownloadManager.getInstance().stopTask(dlInfo);
						break;
					case 2 :
						DownloadManager.getInstance().pauseTask(dlInfo);
						break;
					case 3 :
						// Status 3 opens the content screen with the info, service id, book and
						// server list, but only if the chapter's main JSON file exists at the
						// StoragePaths location.
						String path = StoragePaths.getCatalogueMainJsonPath(
								dlInfo.getBookId(), dlInfo.getChapterId());

						File f = new File(path);
						if (f.exists()) {
							ActivityNavigator.startContent(R.string.go_back, this, dlInfo, serviceId,epaperInfo,servers);
						} else {
							showToastError(R.string.file_no_exist);
						}
						break;
					case 4 :
						DownloadManager.getInstance().resumeTask(dlInfo);
						break;
					default :
						break;
				}
			}

		}
	}

	/**
	 * <pre>
	 * 		网络加入书架
	 * </pre>
	 */
	public void addBookToBookcase() {
		// The book's server id is sent with the request; without a server the add cannot proceed.
		if (epaperInfo.getServer() == null) {
			showAddErrorDialog();
			return;
		}
		// Fault and error both end in the same error dialog, while success offers to go to the
		// bookshelf.
		EpaperRequestManager.getInstance().fetchByStringKey(
				EApplication.userId,
				packageId, // 课本 ID
				epaperInfo.getServer().getId(),
				new RequestManager.RequestCallBack<Object>() {

					@Override
					public void onSuccess(Object result) {
						showAddSuccessDialog(epaperInfo);

					}

					@Override
					public void onFault(FaultInfo errorCode) {
						showAddErrorDialog();
					}

					@Override
					public void onError(int errorCode) {
						showAddErrorDialog();
					}
				});
	}

	public void showAddSuccessDialog(final EpaperInfo sEpaperInfo) {
		String name = sEpaperInfo.getProductName();
		MessageDialog dialog = new MessageDialog(this, false, false);
		dialog.setMessage(getString(R.string.add_book_success, name),
				16, Color.BLACK)
				.setPositiveButton(R.string.go_to_book_desk, new OnAlertClickListener() {

					@Override
					public void onClick(MessageDialog dialog) {
						// Sets the title and then opens the main activity with 0; the negative
						// button's handler is empty.
						setTitleText(sEpaperInfo.getProductName());
						com.caldario.epaper.util.ActivityNavigator.startMainActivity(
								0, CatalogActivity.this);

					}
				})
				.setNegativeButton(R.string.continue_here, new OnAlertClickListener() {

					@Override
					public void onClick(MessageDialog dialog) {

					}
				}).show();

	}

	public void showAddErrorDialog() {
		// A single confirm button with a null listener and the dialog_floor_selector background.
		MessageDialog dialog = new MessageDialog(this, false, false);
		dialog.setMessage(getString(R.string.error_add_book), 16,
				Color.BLACK)
				.setConfirmButton("确定", null, true,
						getResources()
								.getDrawable(
										R.drawable.dialog_floor_selector))
				.show();

	}
}
