/*
 * Opens the tapped QRCodeDetail. It builds a new Module holding a single ModuleContent, so each
 * launcher is given resource index 0. It then picks a screen or dialog by module id. Every id
 * except 123 first needs checkServiceAccess to pass. Unknown ids show the offline_answer toast.
 */
package com.caldario.epaper.modules.scan.ui;

import android.view.View;
import android.widget.AdapterView;

import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.epaper.bean.Module;
import com.caldario.epaper.modules.epaper.bean.ModuleContent;
import com.caldario.epaper.modules.epaper.bean.ModuleInfo;
import com.caldario.epaper.modules.epaper.util.ActivityNavigator;
import com.caldario.epaper.modules.scan.bean.QRCodeDetail;
import com.caldario.epaper.util.DialogUtils;
import com.caldario.epaper.util.StoragePaths;
import com.caldario.epaper.widget.ChooseModeDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class QRDetailItemClickListener implements AdapterView.OnItemClickListener {
	final EpaperQRDetailActivity activity;

	QRDetailItemClickListener(EpaperQRDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		QRCodeDetail qrDetail = (QRCodeDetail) parent
				.getItemAtPosition(position);
		if (qrDetail != null) {

			// The module is built only from the detail's fields. Its info carries the module id
			// and uses the resource name as the module name.
			Module module = new Module();
			ModuleInfo moduleInfo = new ModuleInfo();
			moduleInfo.setModuleId(qrDetail.getModuleId());
			moduleInfo.setModuleName(qrDetail.getResourceName());
			module.setModuleInfo(moduleInfo);

			List<ModuleContent> resourceList = new ArrayList<ModuleContent>();
			ModuleContent content = new ModuleContent();
			content.setVersionId(qrDetail.getVersionId());
			content.setParentVersionId(qrDetail.getParentVersion());
			content.setResourceType(qrDetail.getResourceType());
			content.setResourceFile(qrDetail.getResourceFile());
			content.setRefAnswerFile(qrDetail.getRefAnswerFile());
			content.setResourceName(qrDetail.getResourceName());
			resourceList.add(content);
			module.setResourceList(resourceList);

			switch (qrDetail.getModuleId()) {
			case 5:
				// The hearing screen opens only if the resource file already exists at its local
				// data path. Otherwise the offline_answer toast is shown.
				if (activity.checkServiceAccess()) {

					String dataPath = StoragePaths.getDataPath(qrDetail
							.getResourceFile());

					if (new File(dataPath).exists()) {
						ActivityNavigator.startTheHearing(
								StringResourceIds.go_back, activity,
								activity.downloadInfo, module, 0);
					} else {
						activity.showToastSuccess(StringResourceIds.offline_answer);
					}

				}
				break;
			case 7:
				if (activity.checkServiceAccess()) {
					ActivityNavigator.startDoWorkBrowser(
							StringResourceIds.go_back, activity,
							1, activity.downloadInfo,
							module, 0);
				}
				break;
			case 10:

				if (activity.checkServiceAccess()) {
					// This break leaves the switch, so the mode dialog is not created when storage
					// is low.
					if (DialogUtils.isStorageLow(activity.downloadInfo)) {
						DialogUtils.showStorageFull(activity);
						break;
					}

					// The dialog is kept in the activity's serviceDialog field.
					activity.serviceDialog = new ChooseModeDialog(activity,
							"0",
							activity.downloadInfo, module, 0,
							qrDetail.getResourceType(), -1,
							activity.serviceType);
					activity.serviceDialog.show();
				}
				break;
			case 15:
				if (activity.checkServiceAccess()) {
					// Same low-storage rule as id 10. Only when enough storage is left does
					// startModule run, with the resource type.
					if (DialogUtils.isStorageLow(activity.downloadInfo)) {
						DialogUtils.showStorageFull(activity);
					} else {
						activity.startModule(activity, module, 0,
								qrDetail.getResourceType());
					}
				}

				break;
			case 30:
				if (activity.checkServiceAccess()) {
					ActivityNavigator.startTheHearing(
							StringResourceIds.go_back, activity,
							activity.downloadInfo, module, 0);
				}
				break;
			// Id 123 calls openModule without the service-access check that id 124 uses. Both pass
			// the version id and the activity's serviceType.
			case 123:
				activity.openModule(activity.downloadInfo,
						123,
						qrDetail.getVersionId(), activity.serviceType);
				break;
			case 124:
				if (activity.checkServiceAccess()) {
					activity.openModule(activity.downloadInfo,
							124,
							qrDetail.getVersionId(), activity.serviceType);

				}
				break;

			default:
				activity.showToastSuccess(StringResourceIds.offline_answer);
				break;
			}
		}

	}
}
