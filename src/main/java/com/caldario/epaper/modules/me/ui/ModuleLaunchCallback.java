/*
 * Receives the module list for a work content and picks the module whose resource list holds an
 * entry with the content's version id and parent version id. It opens that module in the Cordova
 * web view through VideoActivityLauncher. Module type 123 launches with third argument 0 and type
 * 124 with 1; any other type opens nothing. The index of the matching resource becomes the start
 * position, and the captured title, download task, subject, work id, package id and list position
 * are passed through. Failures show an error toast.
 */
package com.caldario.epaper.modules.me.ui;

import android.util.Log;

import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.epaper.bean.Module;
import com.caldario.epaper.modules.me.bean.WorkContents;
import com.caldario.epaper.modules.viedoexplantion.utils.VideoActivityLauncher;
import com.caldario.epaper.util.download.DownloadInfo;
import com.caldario.libs.widget.CWToast;
import com.caldario.mobilelib.callback.RequestCallback;

import java.util.List;

class ModuleLaunchCallback extends RequestCallback {

	final MyWorkFragment fragment;
	final WorkContents workContents;
	final int moduleType;
	final String moduleTitle;
	final DownloadInfo downloadTask;
	final String subject;
	final String workId;
	final String packageId;
	final int position;

	ModuleLaunchCallback(MyWorkFragment fragment, WorkContents workContents, int moduleType, String moduleTitle, DownloadInfo downloadTask, String subject, String workId, String packageId, int position) {
		this.fragment = fragment;
		this.workContents = workContents;
		this.moduleType = moduleType;
		this.moduleTitle = moduleTitle;
		this.downloadTask = downloadTask;
		this.subject = subject;
		this.workId = workId;
		this.packageId = packageId;
		this.position = position;
	}

	@Override
	public void failed(Object error) {
		// In this overload, error must be an Integer; it is cast to int and passed to makeText
		// boxed.
		CWToast.makeText(fragment.getActivity(), Integer.valueOf((int) error), 1, true).setToastType(CWToast.TYPE_ERROR).show();
	}

	@Override
	public void failed(int errorCode, Object error) {
		// String.valueOf renders a null error as the text "null".
		CWToast.makeText(fragment.getActivity(), String.valueOf(error), 1, true).setToastType(CWToast.TYPE_ERROR).show();
	}

	@Override
	public void success(Object result) {
		List<Module> modules = (List<Module>) result;
		// A null list ends the callback without opening anything, as does an empty list below.
		if(null == modules) {
			return;
		}

		Log.d("caldario", "########modules.size()##########" + modules.size());
		if(modules.size() <= 0) {
			return;
		}

		Module module = modules.get(0);
		// contentPosition stays 0 when no resource matches.
		int contentPosition = 0;
		boolean contentMatched = false;
		// find the module whose resource list holds this work content; without a match the last module is used
		for(int i = 0; i < modules.size() && !contentMatched; i++) {
			module = modules.get(i);
			for(int j = 0; j < module.getResourceList().size(); j++) {
				if(module.getResourceList().get(j).getVersionId().equals(workContents.getVersionId()) && module.getResourceList().get(j).getParentVersionId().equals
					(workContents.getParentVersionId())) {
					module = modules.get(i);
					contentPosition = j;
					contentMatched = true;
					// The break leaves the inner loop and contentMatched stops the outer one, so
					// the first match in list order wins. For example, a match at resource 3 of
					// modules[1] gives module = modules[1] and contentPosition = 3.
					break;
				}
			}
		}

		// The two launches differ only in the third argument (0 for 123, 1 for 124) and in where
		// the log line falls; both pass 12 after packageId.
		if(moduleType == 123) {
			VideoActivityLauncher.startCordovaWebView(StringResourceIds.go_back, fragment.getActivity(), 0, moduleTitle, downloadTask, module, contentPosition, null, subject, workId, packageId, 12, position, null);
			Log.d("caldario", "#######MODULE_ID_VIDEO_EXPLAIN##########");
		} else if(moduleType == 124) {
			Log.d("caldario", "#######MODULE_ID_ONLINE_ANSWER##########");
			VideoActivityLauncher.startCordovaWebView(StringResourceIds.go_back, fragment.getActivity(), 1, moduleTitle, downloadTask, module, contentPosition, null, subject, workId, packageId, 12, position, null);
		}
	}
}
