/*
 * Android application object that keeps a static handle to itself, starts SDKs and background
 * work, and caches the user's current choices. The initSdks override sets up the upload,
 * download-cache and study-record helpers and JPush. It then configures HttpRequest and hands four
 * asset-unzip tasks to the delayed scheduler. The service, school and default-class getters load
 * lazily from shared serialized storage, under keys suffixed with the current user. The service
 * and school accessors also copy the service type and school id into static ActivityLifecycle
 * fields, so other code can read them without this object.
 */
package com.caldario.epaper.application;

import cn.jpush.android.api.JPushInterface;

import com.caldario.epaper.modules.cordva.dao.CordvaAction;
import com.caldario.epaper.modules.epaper.api.EpaperUrls;
import com.caldario.epaper.modules.epaper.session.SessionConfig;
import com.caldario.epaper.modules.me.bean.Clazz;
import com.caldario.epaper.modules.me.bean.SchoolDetail;
import com.caldario.epaper.modules.me.bean.ServiceDetail;
import com.caldario.epaper.modules.me.dao.MeAction;
import com.caldario.epaper.modules.me.dao.db.db.StudyRecordDB;
import com.caldario.epaper.modules.msg.dao.MsgAction;
import com.caldario.epaper.modules.scan.request.ScanUrls;
import com.caldario.epaper.util.OssUploadManager;
import com.caldario.epaper.util.PreferenceStore;
import com.caldario.epaper.util.download.DownloadCacheUtil;
import com.caldario.libs.utils.CWLog;
import com.caldario.libs.utils.CWSys;
import com.caldario.libs.utils.volley.HttpRequest;
import com.caldario.mobilelib.activity.ActivityLifecycle;
import com.caldario.mobilelib.activity.CommonAction;
import com.caldario.mobilelib.activity.DelayedTaskScheduler;
import com.caldario.mobilelib.application.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class EApplication extends BaseApplication {
	/**
	 * Static user id that ActivityPlugin sends with its error-book requests; nothing here assigns
	 * it.
	 */
	public static int userId;
	/**
	 * Set to the running application in onCreate.
	 */
	private static EApplication instance;
	private List<ServiceDetail> serviceDetailList;
	private List<Clazz> clazzList;
	private ServiceDetail serviceDetail;
	private SchoolDetail schoolDetail;
	private Clazz defaultClazz;
	public static int cacheVersion;
	/**
	 * Returns the instance stored by onCreate; if onCreate has not run yet, it constructs a new
	 * instance and keeps it.
	 */
	public static EApplication initPhotoManager() {
		if (instance == null) {
			instance = new EApplication();
		}
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;

	}

	/**
	 * 程序SDK应用
	 */
	@Override
	protected void initSdks() {
		super.initSdks();

		// The helpers receive this context before JPush starts and before any network actions are
		// registered.
		OssUploadManager.getInstance();
		OssUploadManager.init(this);
		DownloadCacheUtil.init(this);
		StudyRecordDB.setContext(this);

		JPushInterface.setDebugMode(true);
		JPushInterface.init(this);
		CWLog.d("JPush", "注册ID====================="+ JPushInterface.getRegistrationID(this));

		// HttpRequest gets its verification listener and actions before the unzip tasks are
		// queued.
		checkVersionUpgrade();
		// All four tasks get the same delay of 10. Each one copies its own zip asset into
		// StoragePaths.getBaseDir() and extracts it there.
		int delay = 10;
		DelayedTaskScheduler.getInstance().schedule(new HtmlUnzipTask(this), delay);
		DelayedTaskScheduler.getInstance().schedule(new VideoUnzipTask(this), delay);
		DelayedTaskScheduler.getInstance().schedule(new OnlinePaperUnzipTask(this), delay);
		DelayedTaskScheduler.getInstance().schedule(new ErrorBookUnzipTask(this), delay);
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}

	/**
	 * Only configures HttpRequest. It installs VerifyInfoProvider, then registers each action
	 * object keyed by its class name.
	 */
	protected void checkVersionUpgrade() {

		HttpRequest.setVerifyInfoListener(new VerifyInfoProvider(this));

		HttpRequest.registAction(CommonAction.class.getName(), new CommonAction());
		HttpRequest.registAction(MeAction.class.getName(), new MeAction());
		HttpRequest.registAction(EpaperUrls.class.getName(), new EpaperUrls());
		HttpRequest.registAction(ScanUrls.class.getName(), new ScanUrls());
		HttpRequest.registAction(MeAction.class.getName(), new MeAction());
		HttpRequest.registAction(SessionConfig.class.getName(), new SessionConfig());

		HttpRequest.registAction(MsgAction.class.getName(), new MsgAction());

		HttpRequest.registAction(CordvaAction.class.getName(), new CordvaAction());


	}

	/**
	 * Reads the list lazily from shared storage. On an IOException or ClassNotFoundException the
	 * trace is printed and null is returned; the field stays null, so the next call reads again.
	 * Once a list is loaded it is kept, even if the user suffix changes, until the setter replaces
	 * it.
	 */
	public List<ServiceDetail> getServiceDetailList() {
		if (serviceDetailList == null) {
			try {
				serviceDetailList = (List<ServiceDetail>) CWSys
						.getSharedSerializable("SHARE_KEY_SERVICE_DETAIL_LIST"
								+ PreferenceStore.getInstance().getUserSuffix(true));
			} catch (IOException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}

		}
		return serviceDetailList;
	}

	/**
	 * Updates memory only; nothing here writes the list back to shared storage.
	 */
	public void setServiceDetailList(List<ServiceDetail> serviceDetailList) {
		this.serviceDetailList = serviceDetailList;
	}

	public ServiceDetail getServiceDetail() {

		if (serviceDetail == null) {
			try {
				serviceDetail = (ServiceDetail) CWSys
						.getSharedSerializable("SHARE_KEY_SERVICE_DETAIL"
								+ PreferenceStore.getInstance().getUserSuffix(true));
			} catch (IOException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		// Runs on every call, so ActivityLifecycle.serviceType becomes 0 whenever no detail is
		// loaded or stored.
		ActivityLifecycle.serviceType = serviceDetail == null ?
				0 :
				serviceDetail.getServiceType();
		return serviceDetail;
	}

	public void setServiceDetail(ServiceDetail serviceDetail) {
		this.serviceDetail = serviceDetail;
		// Keeps the static service type in step with the field; null gives 0.
		ActivityLifecycle.serviceType = this.serviceDetail == null ?
				0 :
				this.serviceDetail.getServiceType();
	}

	public SchoolDetail getSchoolDetail() {
		if (schoolDetail == null) {
			try {
				schoolDetail = (SchoolDetail) CWSys
						.getSharedSerializable("SHARE_KEY_CHOOSE_SCHOOL"
								+ PreferenceStore.getInstance().getUserSuffix(true));
			} catch (IOException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		// Like getServiceDetail: each call refreshes ActivityLifecycle.schoolId, using 0 when no
		// school is found.
		ActivityLifecycle.schoolId = schoolDetail == null ? 0 : schoolDetail.getSchoolId();
		return schoolDetail;
	}

	public void setSchoolDetail(SchoolDetail schoolDetail) {
		this.schoolDetail = schoolDetail;
		ActivityLifecycle.schoolId = this.schoolDetail == null ? 0 : this.schoolDetail.getSchoolId();
	}

	public void setClazzList(List<Clazz> clazzList) {
		this.clazzList = clazzList;
	}

	/**
	 * Lazy load from storage like the other getters, but it updates no static field.
	 */
	public Clazz getDefaultClazz() {
		if (defaultClazz == null) {
			try {
				defaultClazz = (Clazz) CWSys
						.getSharedSerializable("SHARE_KEY_CLASS_DEFAULT"
								+ PreferenceStore.getInstance().getUserSuffix(true));
			} catch (IOException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		return defaultClazz;
	}

	public void setDefaultClazz(Clazz clazz) {
		this.defaultClazz = clazz;
	}

	/**
	 * Copies an asset to outFile in 1024-byte chunks. Returns false if opening, reading or writing
	 * throws; a missing asset fails at open. In finally, output closes before input, and each
	 * close has its own catch so a failing close cannot skip the other.
	 */
	public boolean copyAssetToFile(String assetFileName, File outFile) {
		InputStream input = null;
		FileOutputStream output = null;
		boolean ok = true;
		try {
			input = getResources().getAssets().open(assetFileName);
			output = new FileOutputStream(outFile);
			byte[] buffer = new byte[1024];
			int len;
			while ((len = input.read(buffer)) != -1) {
				output.write(buffer, 0, len);
			}
			output.flush();
            ok = true;
		} catch (Exception e) {
			e.printStackTrace();
            ok = false;
		} finally {
			if (output != null) {
				try {
					output.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return ok;
	}
}
