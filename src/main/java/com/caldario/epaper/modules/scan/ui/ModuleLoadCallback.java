/*
 * Handles the module list for a scanned resource. It finds the module and resource index whose
 * version id matches versionId, chooses a service and type from the user's service details, and
 * opens a Cordova web view for module types 123 and 124. A one-argument failure shows a long error
 * toast with its Integer code.
 */
package com.caldario.epaper.modules.scan.ui;

import android.util.Log;
import android.widget.Toast;

import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.epaper.bean.Module;
import com.caldario.epaper.modules.me.bean.ServiceDetail;
import com.caldario.epaper.modules.viedoexplantion.utils.VideoActivityLauncher;
import com.caldario.epaper.util.download.DownloadInfo;
import com.caldario.libs.widget.CWToast;
import com.caldario.mobilelib.callback.RequestCallback;

import java.util.List;

class ModuleLoadCallback extends RequestCallback {
	final EpaperQRDetailActivity activity;
	final String versionId;
	final int moduleType;
	final DownloadInfo downloadItem;

	ModuleLoadCallback(EpaperQRDetailActivity activity, String versionId,
			int moduleType, DownloadInfo downloadItem) {
		this.activity = activity;
		this.versionId = versionId;
		this.moduleType = moduleType;
		this.downloadItem = downloadItem;
	}

	@Override
	public void failed(Object data) {

		int errorCode = (Integer) data;
		CWToast.makeText(activity, errorCode, Toast.LENGTH_LONG, true)
				.setToastType(CWToast.TYPE_ERROR).show();

	}

	@Override
	public void failed(int status, Object data) {

	}

	@SuppressWarnings("unchecked")
	@Override
	public void success(Object data) {
		List<Module> moduleList = (List<Module>) data;
		// A null or empty list does nothing.
		if (moduleList != null && moduleList.size() > 0) {
			Module module = moduleList.get(0);
			// If no resource matches, module is left as the last list element and resourceIndex as
			// 0. For example, with two modules and no match, it uses moduleList.get(1) with index
			// 0.
			int resourceIndex = 0;
			// stop at the first resource whose version id matches
			search: for (int i = 0; i < moduleList.size(); i++) {
				module = moduleList.get(i);
				for (int j = 0; j < module.getResourceList().size(); j++) {
					if (module.getResourceList().get(j).getVersionId()
							.equals(versionId)) {
						module = moduleList.get(i);
						resourceIndex = j;
						break search;
					}
				}
			}

			activity.selectedService = null;
			List<ServiceDetail> services = activity.app.getServiceDetailList();
			// type starts at -1 and takes the id of the first server that matches any service
			// detail.
			int type = -1;
			// a VIP service wins; otherwise the first one not expired
			lookup: for (int i = 0; i < services.size(); i++) {
				ServiceDetail serviceDetail = services.get(i);
				for (int j = 0; j < activity.servers.size(); j++) {
					if (activity.servers.get(j).getId() == serviceDetail
							.getServiceType()) {
						if (type < 0) {
							type = activity.servers.get(j).getId();
						}
						if (serviceDetail.isVip()) {
							activity.selectedService = serviceDetail;
							break lookup;
						}

						// A non-expired service is kept only if none was chosen earlier, and a
						// later VIP still replaces it. Example: matching services A (expired), B
						// (active) and C (VIP) give type A's server id, then select B, then select
						// C and stop.
						if (!serviceDetail.isbExpired()
								&& activity.selectedService == null) {
							activity.selectedService = serviceDetail;
						}
					}
				}
			}
			// A selected service's own type wins over the first-match id. With no matching service
			// at all, the first server's id is used, which needs servers to be non-empty.
			if (activity.selectedService != null) {
				type = activity.selectedService.getServiceType();
			} else if (type < 0) {
				type = activity.servers.get(0).getId();
			}

			// Both launches differ only in the third argument, 0 or 1. Any other module type opens
			// nothing.
			if (moduleType == 123) {
				VideoActivityLauncher.startCordovaWebView(StringResourceIds.go_back, activity,
						0, null, downloadItem, module, resourceIndex, null,
						null, null,
						module.getResourceList().get(resourceIndex)
								.getResourceName(), 12, type, activity.servers);
			} else if (moduleType == 124) {
				Log.d("caldario", "#######MODULE_ID_ONLINE_ANSWER##########");
				VideoActivityLauncher.startCordovaWebView(StringResourceIds.go_back, activity,
						1, null, downloadItem, module, resourceIndex, null,
						null, null,
						module.getResourceList().get(resourceIndex)
								.getResourceName(), 12, type, activity.servers);
			}

		}
	}
}
