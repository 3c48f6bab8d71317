/*
 * Receives the module list parsed from a package file by WorkMessageActivity.openModuleFile. It
 * finds the first resource whose version id and parent version id match the work contents, and
 * takes that resource's module and its index inside that module. It then opens the web view for
 * module id 123 or 124, passing 0 or 1 respectively as the third argument. All constructor
 * arguments are kept only to be forwarded to that launch.
 */
package com.caldario.epaper.modules.msg.ui;

import android.util.Log;
import android.widget.Toast;

import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.epaper.bean.Module;
import com.caldario.epaper.modules.me.bean.WorkContents;
import com.caldario.epaper.modules.viedoexplantion.utils.VideoActivityLauncher;
import com.caldario.epaper.util.download.DownloadInfo;
import com.caldario.libs.widget.CWToast;
import com.caldario.mobilelib.callback.RequestCallback;

import java.util.List;

class ModuleLoadCallback extends RequestCallback {
	
	final WorkMessageActivity activity;
	final WorkContents contents;
	final int moduleId;
	final DownloadInfo downloadInfo; 
	final String doWorkId;
	final String commentContent;
	final String checkedResource; 
	final int serviceType;
	
	ModuleLoadCallback(final WorkMessageActivity activity, final WorkContents contents, final int moduleId, final DownloadInfo downloadInfo,final String doWorkId , final String commentContent,final String checkedResource,final int serviceType) {
		super();
		this.activity = activity;
		this.contents = contents;
		this.moduleId = moduleId;
		this.downloadInfo = downloadInfo;
		this.doWorkId = doWorkId; 
		this.commentContent = commentContent;
		this.checkedResource = checkedResource;
		this.serviceType = serviceType;
	}

	public void failed(Object msg) {
		// The cast requires msg to be an Integer string resource id; it is shown as a long error
		// toast.
		CWToast.makeText(activity, ((Integer) msg).intValue(), Toast.LENGTH_LONG,true).setToastType(CWToast.TYPE_ERROR).show();
	}
	/**
	 * A failure that carries a code is ignored.
	 */
	public void failed(int rcode, Object msg) {
		
	}
	public void success(Object data) {
		List<Module> modules = (List<Module>) data;
		// A null or empty list ends the callback without opening anything.
		if (modules == null){
			return;
		}
		Log.d("caldario", "########modules.size()##########"+modules.size());
		if(modules.size()<=0){
			return;
		}
		// module is reassigned on every outer pass, so with no match it ends as the last module,
		// and rType stays 0.
		Module module = modules.get(0);
		boolean isbreak = false;
		int rType = 0;
		// The search stops at the first match across all modules. Example: a match at module 2,
		// resource 3 leaves module = modules.get(2) and rType = 3.
		for(int i = 0;i < modules.size();i++){//模块
			module = modules.get(i);
			for(int j = 0;j < module.getResourceList().size();j++){//资源
				if(module.getResourceList().get(j).getVersionId().equals(contents.getVersionId())
						&&module.getResourceList().get(j).getParentVersionId().equals(contents.getParentVersionId())	){
					rType = j;
					module = modules.get(i);
					isbreak = true;
					break;
				}
			}
			if(isbreak){
				break;
			}
		}
		
			// Any module id other than 123 or 124 opens nothing.
			if (moduleId==123) {
				VideoActivityLauncher.startCordovaWebView(StringResourceIds.go_back, activity, 0, null, downloadInfo, module, rType, null, doWorkId,
						commentContent, checkedResource, 12, serviceType,null);
				Log.d("caldario", "#######MODULE_ID_VIDEO_EXPLAIN##########");
			} else if (moduleId==124) {
				//在线解答
				Log.d("caldario", "#######MODULE_ID_ONLINE_ANSWER##########");
				VideoActivityLauncher.startCordovaWebView(StringResourceIds.go_back, activity, 1, null, downloadInfo, module, rType, null, doWorkId,
						commentContent, checkedResource, 12, serviceType,null);
			}
	}
}
