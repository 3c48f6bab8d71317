/*
 * Handles a tap on a resource row in ModuleListFragment. It first finds the service subscription
 * (ServiceDetail) that covers the module, then either opens the resource or shows the
 * service-expired dialog. The search reads the application's service list and the fragment's
 * servers. It writes its result into fragment.serviceDetail and, when it is still negative, into
 * the static ModuleListFragment.serviceType, which every fragment instance shares. Module id 123
 * skips the subscription check, and the other ids are dispatched by module type.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.caldario.epaper.R;
import com.caldario.epaper.modules.epaper.bean.Module;
import com.caldario.epaper.modules.epaper.bean.ModuleContent;
import com.caldario.epaper.modules.me.bean.ServiceDetail;
import com.caldario.epaper.modules.epaper.util.ActivityNavigator;
import com.caldario.epaper.modules.viedoexplantion.utils.VideoActivityLauncher;
import com.caldario.epaper.util.DialogUtils;
import com.caldario.epaper.util.StoragePaths;
import com.caldario.epaper.widget.ChooseModeDialog;
import com.caldario.libs.widget.CWToast;

import java.io.File;
import java.util.List;

class ModuleItemClickListener implements AdapterView.OnItemClickListener {
    final ModuleListFragment fragment;
    
    ModuleItemClickListener(ModuleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        
        // The tapped position indexes the module's resource list, so the adapter rows must match
        // that list one to one.
        Module m = fragment.module;
        ModuleContent mc = m.getResourceList().get(position);
        final int moduleType = m.getModuleInfo().getModuleId();
        final String resourceType = mc.getResourceType();
        // Cleared on every tap, so a subscription found for an earlier tap is not reused.
        fragment.serviceDetail = null;

        // A positive shared serviceType means a service is already chosen, so pick the detail with
        // that type. If several match, the last one in the list wins; if none match, serviceDetail
        // stays null.
        if (ModuleListFragment.serviceType > 0) {
            int servType = ModuleListFragment.serviceType;
            List<ServiceDetail> serviceDetailList = fragment.app.getServiceDetailList();
            for (ServiceDetail serviceDetail : serviceDetailList) {
                if (serviceDetail.getServiceType() == servType) {
                    fragment.serviceDetail = serviceDetail;
                }
            }
        } else {
            // No service chosen yet, so match the app's service details against the fragment's
            // servers by server id equal to service type.
            if (fragment.servers != null && fragment.servers.size() > 0) {
                List<ServiceDetail> serviceDetailList = fragment.app.getServiceDetailList();

                outer: for (int i = 0; i < serviceDetailList.size(); i++) {
                    ServiceDetail serviceDetail = serviceDetailList.get(i);
                    for (int j = 0; j < fragment.servers.size(); j++) {
                        if (fragment.servers.get(j).getId() == serviceDetail.getServiceType()) {
                            // Only a negative serviceType is replaced by the first matching server
                            // id; a value of 0 stays 0 through this block.
                            if (ModuleListFragment.serviceType < 0) {
                                ModuleListFragment.serviceType = fragment.servers.get(j).getId();
                            }
                            // A VIP detail wins outright and ends both loops. Otherwise the first
                            // unexpired match is kept while scanning goes on, in case a VIP one
                            // follows. Example: [A unexpired, B VIP], both matching: A is stored
                            // first, then B replaces it and the search stops.
                            if (serviceDetail.isVip()) {
                                fragment.serviceDetail = serviceDetail;
                                break outer;
                            } else {
                                if (!serviceDetail.isbExpired()) {
                                    if (fragment.serviceDetail == null) {
                                        fragment.serviceDetail = serviceDetail;
                                    }
                                }
                            }
                        }
                    }
                }

                // Fallback when no detail matched: the first server's id becomes the service type.
                // servers is non-empty here, so get(0) is in range.
                if (ModuleListFragment.serviceType < 0) {
                    ModuleListFragment.serviceType = fragment.servers.get(0).getId();
                }
            }
        }

        // With exactly one server, the last detail whose type equals that server's id replaces
        // whatever was chosen above. Example: server id 7, details [type 7 VIP, type 7 expired]
        // ends with the expired one.
        if (fragment.servers != null && fragment.servers.size() == 1) {
            List<ServiceDetail> serviceDetailList = fragment.app.getServiceDetailList();

            for (int i = 0; i < serviceDetailList.size(); i++) {
                ServiceDetail serviceDetail = serviceDetailList.get(i);
                if (fragment.servers.get(0).getId() == serviceDetail.getServiceType())
                    fragment.serviceDetail = serviceDetail;
            }
        }
        // Id 123 opens the web view before any subscription test, with mode argument 0 and the
        // static epaperInfo as an extra last argument.
        if (moduleType == 123) {
            VideoActivityLauncher.startCordovaWebView(R.string.go_back, fragment.getActivity(),
                    0, null, fragment.downloadInfo, m, position,
                    null, null, null, mc.getResourceName(),
                    12, ModuleListFragment.serviceType, null, ModuleListFragment.epaperInfo);
        } else if (fragment.serviceDetail == null) {
            // No matching subscription: show the service-expired dialog with the current service
            // type and the server list.
            DialogUtils.showServiceExpiredWithServers(fragment.getActivity(), ModuleListFragment.serviceType,
                    fragment.serviceDetail, 104, fragment.servers);
        } else if (fragment.serviceDetail != null && fragment.serviceDetail.isbExpired()
                && ModuleListFragment.epaperInfo.getIsFree() == 0 && fragment.serviceDetail.getIsShow() == 1) {
            // An expired subscription on a paper whose getIsFree() is 0 shows the same dialog, for
            // isShow 1 here and isShow 0 in the next branch.
            DialogUtils.showServiceExpiredWithServers(fragment.getActivity(), ModuleListFragment.serviceType,
                    fragment.serviceDetail, 104, fragment.servers);
        } else if (fragment.serviceDetail != null && fragment.serviceDetail.isbExpired()
                && ModuleListFragment.epaperInfo.getIsFree() == 0 && fragment.serviceDetail.getIsShow() == 0) {
            DialogUtils.showServiceExpiredWithServers(fragment.getActivity(), ModuleListFragment.serviceType, fragment.serviceDetail,
                    104, fragment.servers);
        } else if (fragment.serviceDetail != null && fragment.serviceDetail.isbExpired()
                && ModuleListFragment.epaperInfo.getIsFree() == 0 && fragment.serviceDetail.getIsShow() == 1) {
            DialogUtils.showServiceExpiredWithServers(fragment.getActivity(), ModuleListFragment.serviceType,
                    fragment.serviceDetail, 104, fragment.servers);
        } else {
            // Reached when a subscription exists and is unexpired, or the paper is free, or isShow
            // is neither 0 nor 1; the module id then picks the screen.
            switch (moduleType) {
                // Same web view as id 123, but with mode argument 1 and without the epaper
                // argument.
                case 124:
                    VideoActivityLauncher.startCordovaWebView(R.string.go_back, fragment.getActivity(),
                            1, null, fragment.downloadInfo, m, position,
                            null, null, null, mc.getResourceName(),
                            12, ModuleListFragment.serviceType, null);
                    break;
                case 5:
                    // The hearing screen opens only if the resource file already exists under the
                    // data path; otherwise the offline-answer toast is shown.
                    String headphoneSoundPath = StoragePaths.getDataPath(mc.getResourceFile());
                    if (new File(headphoneSoundPath).exists()) {
                        ActivityNavigator.startTheHearing(R.string.go_back,
                                fragment.activity, fragment.downloadInfo, m, position);
                    } else {
                        CWToast.makeText(fragment.activity, R.string.offline_answer, Toast.LENGTH_LONG, true).setToastType(CWToast.TYPE_SUCCESS).show();
                    }
                    break;

                case 10:
                    // Checks free storage first; when it is low, the storage-full dialog is shown
                    // and the method returns without opening the mode dialog.
                    if (DialogUtils.isStorageLow(fragment.downloadInfo)) {
                        DialogUtils.showStorageFull(fragment.activity);
                        return;
                    }
                    
                    // This constructor takes the shared serviceType as its last argument.
                    fragment.dialog = new ChooseModeDialog(fragment.activity, "0", 
                            fragment.downloadInfo, m, 
                            position, resourceType, -1, ModuleListFragment.serviceType);
                    fragment.dialog.show();
                    break;

                // Id 30 goes straight to the hearing screen, without the local-file check that id
                // 5 uses.
                case 30:
                    ActivityNavigator.startTheHearing(R.string.go_back, fragment.activity, fragment.downloadInfo, m, position);
                    break;

                case 15:
                    if (DialogUtils.isStorageLow(fragment.downloadInfo)) {
                        DialogUtils.showStorageFull(fragment.activity);
                        return;
                    }
                    
                    // Id 15 uses the other ChooseModeDialog constructor, which gets the fragment's
                    // intentString instead of the service type.
                    fragment.dialog = new ChooseModeDialog(fragment.activity, "0",
                            fragment.downloadInfo, m, position,
                            resourceType, fragment.intentString, -1);
                    fragment.dialog.show();
                    break;

                // Any other module id only shows the offline-answer toast.
                default:
                    CWToast.makeText(fragment.activity, R.string.offline_answer, Toast.LENGTH_LONG, true).setToastType(CWToast.TYPE_SUCCESS).show();
                    break;
            }
        }
    }
}
