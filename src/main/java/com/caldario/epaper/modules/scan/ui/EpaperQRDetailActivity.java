/*
 * Shows the contents of a scanned QR code for a downloaded book chapter and checks service access
 * before its resources are opened. preCreate reads the download info, the extra string and the
 * server list from the Intent. loadData fetches the chapter's catalogue JSON for
 * QrCodeFileCallback, loadDetail parses a JSON file as QRCodeInfo, and refreshView fills the
 * header and list from qrCodeInfo. Each onResume reloads stored service details, and
 * checkServiceAccess matches them against the servers, showing a buy dialog when nothing matches.
 * openModule and startModule fetch the catalogue JSON again before handing off to their callbacks.
 */
package com.caldario.epaper.modules.scan.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.application.EApplication;
import com.caldario.epaper.modules.epaper.api.EpaperRequestManager;
import com.caldario.epaper.modules.epaper.bean.EpaperInfo.Server;
import com.caldario.epaper.modules.me.bean.ServiceDetail;
import com.caldario.epaper.modules.scan.bean.QRCodeDetail;
import com.caldario.epaper.modules.scan.bean.QRCodeInfo;
import com.caldario.epaper.util.StoragePaths;
import com.caldario.epaper.util.PreferenceStore;
import com.caldario.epaper.util.download.DownloadInfo;
import com.caldario.epaper.widget.ChooseModeDialog;
import com.caldario.mobilelib.bean.Main;
import com.caldario.mobilelib.ui.BaseActivity;
import com.caldario.mobilelib.widget.MessageDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.List;

public class EpaperQRDetailActivity extends BaseActivity {

	
	private ImageView coverImage;
	private TextView nameText;
	ListView listView;
	private List<QRCodeDetail> detailList;
	DownloadInfo downloadInfo;
	String extraString;
	List<Server> servers;
	RelativeLayout noDataLayout;
	ChooseModeDialog serviceDialog;
	/**
	 * Stored service records compared with servers; null until assigned.
	 */
	List<ServiceDetail> serviceDetails;
	private View containView;
	/**
	 * Cached match: once set, checkServiceAccess skips the search.
	 */
	private ServiceDetail matchedService;
	ServiceDetail selectedService;
	MessageDialog buyDialog;
	EApplication app;
	/**
	 * 0 when no service matched.
	 */
	int serviceType;

	@Override
	protected void preCreate() {
		// The keys match those set by ScanNavigator.startQRInfo and startQRDetail.
		Intent intent = this.getIntent();
		if (intent != null) {
			downloadInfo = (DownloadInfo) intent
					.getSerializableExtra("INTENT_FLAG_OBJ");
			extraString = intent.getStringExtra("INTENT_FLAG_STR");
			servers = (List<Server>) intent
					.getSerializableExtra("INTENT_FLAG_OBJ_LIST");
		}
	}

	@Override
	protected void onResume() {
		// The service list is reloaded each time the screen comes back to the foreground.
		super.onResume();
		requestServiceList();
	}

	@Override
	protected int setView() {
		return LayoutIds.activity_newspaper_qrdetail;
	}

	@Override
	protected void findViews() {
		listView = (ListView) findViewById(ResourceIds.lv_list);
		noDataLayout = (RelativeLayout) findViewById(ResourceIds.no_data_qr);
		// Inflated without a parent and added as the list header, so it takes list position 0 and
		// the detail rows start at 1.
		View headView = getLayoutInflater().inflate(
				LayoutIds.headview_newspaper_qrdetail, null);
		coverImage = (ImageView) headView.findViewById(ResourceIds.iv_cover);
		nameText = (TextView) headView.findViewById(ResourceIds.tv_resouce_name);
		containView = headView.findViewById(ResourceIds.contain);
		listView.addHeaderView(headView);
	}

	@Override
	protected void initEvent() {
		listView.setOnItemClickListener(new QRDetailItemClickListener(this));
		
	}

	/**
	 * The dialog and its message are built on the first call only, so later calls show the same
	 * text even if serviceDetails has changed.
	 */
	private void showBuyDialog() {
		// 这里要区分过期了和没买的情况。
		if (buyDialog == null) {
			buyDialog = new MessageDialog(this);
			buyDialog.setMessage(buildExpireMessage());
			buyDialog.setNegativeButton(StringResourceIds.str_later, null).setPositiveButton(
					StringResourceIds.str_buy_now,
					new ServerChooseClickListener(this));
		}

		buyDialog.show();
	}

	/**
	 * Example: servers with ids [3] and a stored detail of type 3 that is VIP or not expired give
	 * true, and the match is cached. With no such detail, the buy dialog is shown and false is
	 * returned.
	 */
	final boolean checkServiceAccess() {
		// 检查是否匹配到得服务还没有没有呢，没有匹配到得话，就说明没有购买。根据matchService来判断即可。
		if (matchedService == null) {
			matchedService = findMatchingService();
			serviceType = matchedService == null ? 0 : matchedService
					.getServiceType();
		}
		if (matchedService == null) {
			showBuyDialog();
			return false;
		} else {
			return true;
		}

	}

	/**
	 * Only a single server can produce the expired-purchase or expired-trial text. Several
	 * servers, none, or no expired match give the not-bought text.
	 */
	private String buildExpireMessage() {
		if (servers != null && servers.size() == 1) {
			for (ServiceDetail serviceDetail : serviceDetails) {
				if (serviceDetail.getServiceType() == servers.get(0).getId()) {
					String expireTime = serviceDetail.getExpireTime();
					try {
						// Parses from the start and formats back as yyyy-MM-dd, so text after the
						// day is dropped. A parse failure keeps the raw string.
						SimpleDateFormat format = new SimpleDateFormat(
								"yyyy-MM-dd");
						expireTime = format.format(format.parse(serviceDetail.getExpireTime()));
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Bought and expired, versus trial (not bought) and expired. A match that has
					// not expired falls through and the loop continues.
					if (serviceDetail.isBuy() && serviceDetail.isbExpired()) {
						return "您购买的这本书已于" + expireTime + "到期，请购买后继续使用。";
					} else if (!serviceDetail.isBuy()
							&& serviceDetail.isbExpired()) {
						return "您试用的这本书已于" + expireTime + "到期，请购买后继续使用。";
					}
				}
			}
			return "您还未购买这本书，请购买后再使用。";
		} else {
			return "您还未购买这本书，请购买后再使用。";
		}

	}

	/**
	 * Returns the first detail whose type equals any server id and that is VIP or not expired; an
	 * expired non-VIP match is skipped. If either list is null, it returns null.
	 */
	private ServiceDetail findMatchingService() {
		if (serviceDetails != null && servers != null) {
			for (ServiceDetail serviceDetail : serviceDetails) {
				for (Server server : servers) {
					if (serviceDetail.getServiceType() == server.getId()) {
						// 这代表已经购买了这个服务。
						if (serviceDetail.isVip() || !serviceDetail.isbExpired()) {
							return serviceDetail;
						}
					}
				}
			}
		}

		return null;
	}

	private void requestServiceList() {

		// Loads asynchronously, and the stored list is delivered to ContentListCallback.
		PreferenceStore store = PreferenceStore.getInstance();
		store.loadSerializable("SHARE_KEY_SERVICE_DETAIL_LIST",
				new ContentListCallback(this));

	}

	/**
	 * Uses the downloadInfo field for the book and chapter. module, type and title are passed on
	 * to JsonVersionCallback.
	 */
	void startModule(Activity activity,
			com.caldario.epaper.modules.epaper.bean.Module module, int type, String title) {

		String jsonUrl = StoragePaths.getCatalogueMainJsonPath(
				downloadInfo.getBookId(), downloadInfo.getChapterId());

		EpaperRequestManager.getInstance().fetchTyped(jsonUrl, Main.class,
				new JsonVersionCallback(this, activity, module, type, title));
	}

	@Override
	protected void init() {
		setTitleText(StringResourceIds.qr_info_detail);
	}
	
	/**
	 * Needs downloadInfo from the Intent, because the path is built from its book and chapter ids.
	 */
	@Override
	protected void loadData() {
		String fileName=StoragePaths.getCatalogueMainJsonPath(downloadInfo.getBookId(), downloadInfo.getChapterId());
		app=(EApplication)getApplication();
		EpaperRequestManager.getInstance().fetchTyped(fileName,Main.class,new QrCodeFileCallback(this));	
	}

	/**
	 * The file is looked up by name in the JSON folder. The token supplies the generic type used
	 * to parse it.
	 */
	final void loadDetail(String jsonVersionName) {
		String fileName = StoragePaths.getJsonFileDir() + File.separator
				+ jsonVersionName;

		Type type = new QRCodeInfoTypeToken(this).getType();

		EpaperRequestManager.getInstance().fetchTyped(fileName, type,
				new QRCodeInfoCallback(this));
	}
	
	/**
	 * Does nothing without downloadInfo. Exceptions are printed and swallowed, so a failure leaves
	 * the view as it was.
	 */
	final void refreshView() {
		try {
			if (downloadInfo != null) {
				ImageLoader.getInstance().displayImage(downloadInfo.getIconUrl(),
						new com.nostra13.universalimageloader.core.imageaware.ImageViewAware(coverImage));
				nameText.setText(qrCodeInfo.getCodeName());
				detailList = qrCodeInfo.getResourceList();
				QRDetailAdapter infoAdapter = new QRDetailAdapter(this, this,
						detailList);
				listView.setAdapter(infoAdapter);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
	
	/**
	 * Like startModule, but uses the given info instead of the downloadInfo field.
	 */
	protected void openModule(DownloadInfo info, int moduleID, String version,
			int index) {

		String jsonUrl = StoragePaths.getCatalogueMainJsonPath(
				info.getBookId(), info.getChapterId());

		EpaperRequestManager.getInstance().fetchTyped(jsonUrl, Main.class,
				new CatalogueDownloadCallback(this, info, moduleID, version,
						index));

	}

	/**
	 * Parses the named file from the JSON folder using the type from ResourceTypeToken. version,
	 * moduleID and info go to ModuleLoadCallback.
	 */
	final void openResource(String fileName, String matchModuleID,
			DownloadInfo info, int moduleID, String version, int index) {
		String jsonVersionName = StoragePaths.getJsonFileDir() + File.separator
				+ fileName;
		Type type = new ResourceTypeToken(this).getType();
		EpaperRequestManager.getInstance().fetchTyped(jsonVersionName, type,
				new ModuleLoadCallback(this, version, moduleID,
						info));
	}


	/**
	 * Read by refreshView for the header name and the detail rows.
	 */
	QRCodeInfo qrCodeInfo;
}
