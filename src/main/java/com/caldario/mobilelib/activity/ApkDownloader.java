/*
 * Downloads an update APK into a fixed folder under CWSys.getCaldarioRoot() and shows progress
 * both in a dialog and in a status-bar notification. The constructor builds the notification and
 * its RemoteViews once. startDownload checks the target path, shows the dialog and queues an
 * AsyncDownload task whose DownloadProgressCallback holds this instance and the dialog views. The
 * package-private updateProgress, onDownloadFinished and onDownloadError report back through the
 * shared notification. downloadComplete picks between finishing through the dialog and through the
 * notification, and the static ApkUpdater.forceUpgrade turns failure and completion into closing
 * the app via exitIfNeeded.
 */
package com.caldario.mobilelib.activity;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.caldario.libs.utils.CWLog;
import com.caldario.libs.utils.CWSys;
import com.caldario.libs.utils.volley.AsyncDownload;
import com.caldario.libs.utils.volley.AsyncDownload.DownloadTask;
import com.caldario.mobilelib.R;
import com.caldario.mobilelib.ui.InstallActivity;
import com.caldario.mobilelib.widget.MessageDialog;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;

@SuppressWarnings("deprecation")
public class ApkDownloader {

	/**
	 * The trailing slash lets apkName be appended directly, and isInDownloadDir checks against the
	 * canonical form of this path.
	 */
	public static final String downloadDir = CWSys.getCaldarioRoot()
			+ "/download/";
	private final String versionCode;
	private final String apkName;
	final String downloadUrl;
	private final Context context;
	UpdateCallback callback;
	private final NotificationManager notificationManager;
	/**
	 * Every constructor call overwrites this, so getNotificationManager returns the manager of the
	 * most recently built downloader, or null before any is built.
	 */
	private static NotificationManager staticNotificationManager;
	private final Notification notification;
	private final Resources resources;
	/**
	 * updateProgress cycles these through frameIndex, so frameCount is 5.
	 */
	private final int[] animFrames = { R.drawable.stat_sys_download_anim1,
			R.drawable.stat_sys_download_anim2,
			R.drawable.stat_sys_download_anim3,
			R.drawable.stat_sys_download_anim4,
			R.drawable.stat_sys_download_anim5 };

	final int frameCount = animFrames.length;
	/**
	 * Formats to two decimals, so 1536 of 4096 bytes gives "37.50".
	 */
	DecimalFormat percentFormat = new DecimalFormat("0.00");
	/**
	 * Starts false. While false, completion installs at once from the dialog; once set, completion
	 * and failure are reported through the notification instead.
	 */
	boolean downloadComplete;

	public ApkDownloader(Context context, String versionCode, String apkName,
			String downloadUrl, UpdateCallback callback) {
		this.context = context;
		this.versionCode = versionCode;
		this.apkName = apkName;
		this.downloadUrl = downloadUrl;
		this.callback = callback;
		// The folder is created on each construction if it is absent.
		File downFileDir = new File(downloadDir);
		if (!downFileDir.exists()) {
			downFileDir.mkdirs();
		}
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		staticNotificationManager = notificationManager;

		resources = context.getResources();
		String appName = resources.getString(R.string.app_name);
		notification = new Notification(animFrames[0], resources.getString(
				R.string.downing_update, appName), System.currentTimeMillis());
		// The header row shows the app name and the formatted version code, separated by four
		// spaces.
		RemoteViews contentView = new RemoteViews(context.getPackageName(),
				R.layout.libs_download_notice_view);
		contentView.setTextViewText(R.id.app_version_info,
				appName
						+ "    "
						+ resources.getString(R.string.version_code,
								versionCode));
		notification.contentView = contentView;
	}

	public static NotificationManager getNotificationManager() {
		return staticNotificationManager;
	}

	public void startDownload() {
		// Names that resolve outside the folder are refused, so "../x.apk" fails. The callback
		// then gets the same no-arg call and (-1, -2) that onDownloadError sends.
		if (!isInDownloadDir(new File(downloadDir + apkName))) {
			CWLog.e("debug", "invalid apk name:" + apkName);
			if (callback != null) {
				callback.excuteSelfMethod();
				callback.excuteSelfMethod(-1, -2);
			}
			if (ApkUpdater.forceUpgrade) {
				exitIfNeeded();
			}
			return;
		}
		AsyncDownload downloader = AsyncDownload.getInstance();
		// This is a static cap on AsyncDownload, so it applies to every download queued through
		// it.
		AsyncDownload.setMaxDownloadCount(5);
		final MessageDialog dialog = new MessageDialog(context);
		View v = LayoutInflater.from(context).inflate(
				R.layout.libs_update_download, null);
		final ProgressBar progressBar = (ProgressBar) v
				.findViewById(R.id.downloadProgress);
		final TextView percentView = (TextView) v
				.findViewById(R.id.downloadPercent);
		final TextView apkSizeTextView = (TextView) v
				.findViewById(R.id.downloadAppSize);
		dialog.setContentView(v);
		dialog.setIcon(R.drawable.ic_update);
		frameIndex++;
		dialog.setTitle(R.string.downloading);
		dialog.setCancelable(false);
		// A forced upgrade gets no buttons, and since the dialog is not cancelable it stays up
		// until the download finishes or the app exits.
		if (!ApkUpdater.forceUpgrade) {
			dialog.setPositiveButton(android.R.string.cancel, new DownloadCancelListener(
					this, downloader));
			dialog.setNegativeButton(R.string.update_background, new CancelFlagListener(this));
		}
		// The dialog is not shown on a finishing Activity, whose window can no longer host it;
		// other contexts always show it.
		if (context instanceof Activity) {
			if (!((Activity) context).isFinishing()) {
				dialog.show();
			}
		} else {
			dialog.show();
		}
		File apkFile = new File(downloadDir + apkName);
		// Any earlier file at this path is removed first, so the download starts from an empty
		// file.
		apkFile.delete();
		downloader.addTask(downloadUrl, null, apkFile.getAbsolutePath(),
				new DownloadProgressCallback(this, progressBar, percentView,
						apkSizeTextView, dialog), downloadUrl);
	}

	/**
	 * Tells the callback first, then clears the UI. In dialog mode a non-forced dialog is
	 * dismissed, while a forced one stays until exit. In notification mode the failure (-1, -1)
	 * signal switches the notification to its failed state.
	 */
	final void onDownloadError(int errorType, DownloadTask task,
			MessageDialog dialog) {
		CWLog.e("debug", "download update apk error" + "    errorType:"
				+ errorType + "     download url:" + task.getDownloadUrl());
		if (callback != null) {
			callback.excuteSelfMethod();
			callback.excuteSelfMethod(-1, -2);
		}
		if (!downloadComplete) {
			if (!ApkUpdater.forceUpgrade && dialog.isShowing()) {
				dialog.dismiss();
			}
		}
		if (downloadComplete) {
			updateProgress(-1, -1);
		}
		if (ApkUpdater.forceUpgrade) {
			exitIfNeeded();
		}
	}

	private void exitIfNeeded() {
		// If exitApp returns true, the callback has handled exiting and finish is skipped. A
		// non-Activity context with false does nothing.
		boolean bRet = ((this.callback != null) ? this.callback.exitApp()
				: false);
		if (context instanceof Activity && !bRet) {
			if (!((Activity) context).isFinishing()) {
				((Activity) context).finish();
			}
		}
	}

	void onDownloadFinished(MessageDialog dialog) {
		if (!downloadComplete) {
			if (context instanceof Activity) {
				if (!((Activity) context).isFinishing()) {
					dialog.dismiss();
				}
			} else {
				dialog.dismiss();
			}
			installApk();
			if (!ApkUpdater.forceUpgrade) {
				if (callback != null) {
					callback.excuteSelfMethod();
				}
			} else {
				exitIfNeeded();
			}

		} else {
			Intent notificationIntent = new Intent(context,
					InstallActivity.class);
			// The extra's key is the folder string itself and its value is the full apk path, so
			// the reader must look it up with downloadDir.
			notificationIntent.putExtra(downloadDir, downloadDir + apkName);
			// This drops the FLAG_ONGOING_EVENT that progress updates set, so the finished notice
			// can be dismissed.
			notification.flags = Notification.FLAG_SHOW_LIGHTS;
			notification.icon = R.drawable.ic_update;
			PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
					notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			notification.setLatestEventInfo(context,
					context.getString(R.string.app_name),
					context.getString(R.string.update_download_complete),
					contentIntent);

			// This uses the same id as updateProgress, so the finished notice replaces the
			// progress one in place.
			notificationManager.notify(90465501, notification);
		}
	}

	int frameIndex = 0;

	/**
	 * (-1, -1) is the failure signal from onDownloadError; any other pair is bytes downloaded and
	 * bytes in total.
	 */
	void updateProgress(int downloadSize, int totalSize) {
		RemoteViews contentView = notification.contentView;
		if (totalSize == -1 && downloadSize == -1) {
			// The ongoing notice is removed, then posted again at the end with failure text and
			// auto-cancel.
			notificationManager.cancel(90465501);
			contentView.setViewVisibility(R.id.download_progress, View.GONE);
			contentView.setViewVisibility(R.id.download_app_size, View.GONE);
			contentView.setTextViewText(R.id.download_percent, "下载失败");
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			// Only on API level 13 or lower is a content intent to InstallActivity set here.
			if (Integer.parseInt(android.os.Build.VERSION.SDK) <= 13) {
				Intent intent = new Intent(context, InstallActivity.class);
				notification.contentIntent = PendingIntent.getActivity(context,
						0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			}

		} else {
			// The clamp keeps the bar and text at or below 100%.
			if (downloadSize > totalSize) {
				downloadSize = totalSize;
			}

			contentView.setImageViewResource(R.id.download_indicate,
					animFrames[frameIndex]);
			// For example, 1,572,864 of 5,242,880 bytes shows "30.00%".
			contentView.setTextViewText(
					R.id.download_percent,
					percentFormat.format(downloadSize * 100.0f / totalSize)
							+ "%");
			contentView.setProgressBar(R.id.download_progress, totalSize,
					downloadSize, false);
			notification.icon = animFrames[frameIndex];
			notification.tickerText = context.getString(R.string.app_name);
			// Integer division truncates, so 5,767,168 bytes shows "5MB" and anything under 1 MB
			// shows "0MB".
			contentView.setTextViewText(R.id.download_app_size, (totalSize
					/ 1024 / 1024) + "MB");
			notification.flags = Notification.FLAG_SHOW_LIGHTS
					| Notification.FLAG_ONGOING_EVENT;
			if (Integer.parseInt(android.os.Build.VERSION.SDK) <= 13) {
				Intent intent = new Intent(context, InstallActivity.class);
				notification.contentIntent = PendingIntent.getActivity(context,
						0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			}

			// Frames go 0,1,2,3,4 and then wrap back to 0.
			frameIndex = ++frameIndex >= frameCount ? 0 : frameIndex;
		}
		notificationManager.notify(90465501, notification);
	}

	private void installApk() {
		IntentHelper.startInstallActivity(context, downloadDir + apkName);
	}

	/**
	 * Both paths are resolved canonically, which removes ".." and symlinks, and the file must
	 * start with the folder plus a separator. That rejects a sibling like ".../download2/x" and
	 * the folder itself, and an IOException counts as outside.
	 */
	private static boolean isInDownloadDir(File file) {
		try {
			String base = new File(downloadDir).getCanonicalPath()
					+ File.separator;
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}
}
