/*
 * Receives progress, error and completion events from AsyncDownload for an ApkDownloader, and
 * either draws progress into the dialog's bar and labels or forwards it to the downloader. Errors
 * and both completion events are passed to the downloader together with the dialog; each
 * completion event also reports status 4 to the callback.
 */
package com.caldario.mobilelib.activity;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.caldario.libs.utils.volley.AsyncDownload;
import com.caldario.mobilelib.widget.MessageDialog;

class DownloadProgressCallback extends AsyncDownload.OnProgressUpdate {
	final ApkDownloader owner;
	final ProgressBar progressBar;
	final TextView percentText;
	final TextView sizeText;
	final MessageDialog dialog;

	DownloadProgressCallback(ApkDownloader downloader, ProgressBar bar,
			TextView percent, TextView size, MessageDialog messageDialog) {
		owner = downloader;
		progressBar = bar;
		percentText = percent;
		sizeText = size;
		dialog = messageDialog;
	}

	@Override
	public void progressUpdate(long totalSize, long downloadedSize, Object tag) {
		// Once downloadComplete is set, the dialog views are left alone and the sizes, narrowed to
		// int, go to updateProgress.
		if (owner.downloadComplete) {
			owner.updateProgress((int) downloadedSize, (int) totalSize);
		} else {
			// frameIndex cycles through 0 to frameCount - 1 on each update.
			++owner.frameIndex;
			if (owner.frameIndex >= owner.frameCount) {
				owner.frameIndex = 0;
			}

			progressBar.setMax((int) totalSize);
			// Checked after setMax, so the bar keeps the real maximum while the percent division
			// avoids zero. Example: 5242880 of 10485760 bytes gives 50 before percentFormat, and
			// the size label shows 10MB; integer division truncates, so 1.5 MB shows 1MB.
			if (totalSize == 0) {
				totalSize = 1;
			}
			progressBar.setProgress((int) downloadedSize);
			percentText.setText(owner.percentFormat
					.format(downloadedSize * 100.0f / totalSize)
					+ "%");
			sizeText.setText(totalSize / 1024 / 1024 + "MB");
		}
	}

	@Override
	public void error(int errorCode, AsyncDownload.DownloadTask downloadTask) {
		owner.onDownloadError(errorCode, downloadTask, dialog);
	}

	@Override
	public void completed(AsyncDownload.DownloadTask task) {
		owner.onDownloadFinished(dialog);
		if (owner.callback != null) {
			owner.callback.excuteSelfMethod();
			owner.callback.excuteSelfMethod(Integer.valueOf(4));
		}
	}
	
	@Override
	public void complete(long downloaded, Object tag) {
		owner.onDownloadFinished(dialog);
		if (owner.callback != null) {
			owner.callback.excuteSelfMethod();
			owner.callback.excuteSelfMethod(Integer.valueOf(4));
		}
	}
}
