/*
 * Copies the status of each in-progress download onto the matching work content of every work in
 * the given list. It then posts one adapter refresh to the UI thread. Each match is found with a
 * probe DownloadInfo and indexOf, and the ids are re-checked before the status is copied. When no
 * download is running, nothing is updated or refreshed.
 */
package com.caldario.epaper.modules.me.ui;

import com.caldario.epaper.modules.me.bean.MyWork;
import com.caldario.epaper.modules.me.bean.WorkContents;
import com.caldario.epaper.util.download.DownloadCacheUtil;
import com.caldario.epaper.util.download.DownloadInfo;

import java.util.Iterator;
import java.util.List;

class DownloadStatusRunnable implements Runnable {

	final MyWorkFragment fragment;
	/**
	 * Raw list whose elements are iterated as MyWork.
	 */
	final List works;

	DownloadStatusRunnable(MyWorkFragment fragment, List works) {
		this.fragment = fragment;
		this.works = works;
	}

	@Override
	public void run() {
		List<DownloadInfo> downloads = null;
		downloads = DownloadCacheUtil.getDownloadingTasks();
		if (downloads == null || downloads.isEmpty()) {
			return;
		}

		Iterator<MyWork> iterator = works.iterator();
		WorkContents workContent = null;
		while(iterator.hasNext()) {
			MyWork work = iterator.next();
			Iterator<WorkContents> contentIterator =  work.getWorkContents().iterator();
			while(contentIterator.hasNext()) {
				workContent = contentIterator.next();

				// lookup key built from package id and cId of the work content
				DownloadInfo info = new DownloadInfo();
				// The flag is set on the probe before indexOf, which finds an entry through
				// DownloadInfo.equals.
				info.setEqualsWork(true);
				info.setBookId(workContent.getPackageId());
				info.setChapterId(workContent.getcId());
				int index = downloads.indexOf(info);
				if(index != -1) {
					DownloadInfo internalDownloadInfo = downloads.get(index);
					// A status is written only when the found entry's chapter id and book id equal
					// this content's cId and package id, whatever equals matched on.
					if(workContent.getcId().equals(internalDownloadInfo.getChapterId()) && workContent.getPackageId().equals(internalDownloadInfo.getBookId())) {
						workContent.setDownloadStatus(internalDownloadInfo.getStatus());
					}
				}
			}
		}

		// Posted once, after every content has been updated, so the list redraws a single time.
		fragment.activity2.runOnUiThread(new AdapterRefreshRunnable(this));
	}
}
