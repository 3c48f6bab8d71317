/*
 * Request callback that receives a catalogue description (Main) and passes its catalogue file and
 * JSON version to MyWorkFragment.loadModuleFile. It adds the package id, download task, title,
 * module type, subject, work id, work contents and list position captured at construction.
 * Failures show an error toast instead.
 */
package com.caldario.epaper.modules.me.ui;

import com.caldario.epaper.modules.me.bean.WorkContents;
import com.caldario.epaper.util.download.DownloadInfo;
import com.caldario.libs.widget.CWToast;
import com.caldario.mobilelib.bean.Main;
import com.caldario.mobilelib.callback.RequestCallback;

class CatalogueLoadCallback extends RequestCallback {

	final MyWorkFragment fragment;
	final String packageId;
	final DownloadInfo downloadTask;
	final String title;
	final int moduleType;
	final String subject;
	final String workId;
	final WorkContents workContents;
	final int position;

	CatalogueLoadCallback(MyWorkFragment fragment, String packageId, DownloadInfo downloadTask, String title, int moduleType, String subject, String workId, WorkContents workContents, int position) {
		this.fragment = fragment;
		this.packageId = packageId;
		this.downloadTask = downloadTask;
		this.title = title;
		this.moduleType = moduleType;
		this.subject = subject;
		this.workId = workId;
		this.workContents = workContents;
		this.position = position;
	}

	@Override
	public void failed(Object error) {
		// In this overload, error must be an Integer: it is cast to int and passed to makeText as
		// a boxed value.
		CWToast.makeText(fragment.getActivity(), Integer.valueOf((int) error), 1, true).setToastType(CWToast.TYPE_ERROR).show();
	}

	@Override
	public void failed(int errorCode, Object error) {
		// The coded failure shows the error through String.valueOf, so a null error appears as the
		// text "null".
		CWToast.makeText(fragment.getActivity(), String.valueOf(error), 1, true).setToastType(CWToast.TYPE_ERROR).show();
	}

	@Override
	public void success(Object result) {
		Main main = (Main) result;
		// Each captured field is forwarded unchanged, in the order loadModuleFile expects.
		fragment.loadModuleFile(packageId, main.getCatalogueFile(), main.getJsonVersion(), downloadTask, title, moduleType, subject, workId, workContents, position);
	}
}
