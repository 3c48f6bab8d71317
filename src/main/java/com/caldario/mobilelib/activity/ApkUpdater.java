/*
 * Checks a server for a newer app version and drives the update prompts. checkUpdate may arm a
 * 5-second UpdateTimeoutTask, works out whether the user muted reminders within the last 7 days,
 * and queues an XML HttpRequest answered by UpdateResponseCallback or UpdateErrorListener. The
 * static updateHandled, guarded by the static lock, lets the response callback and the timeout
 * task act only once per check. The static forceUpgrade, set when the installed version is below
 * the server minimum, changes how later dialogs and ApkDownloader react. showUpdateDialog's
 * positive button hands off to AppPaths.startApkDownloader.
 */
package com.caldario.mobilelib.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.caldario.libs.utils.CWSys;
import com.caldario.libs.utils.volley.HttpRequest;
import com.caldario.mobilelib.R;
import com.caldario.mobilelib.bean.ApkUpdateInfo;
import com.caldario.mobilelib.parser.ApkUpdateXmlHandler;
import com.caldario.mobilelib.widget.MessageDialog;

import java.util.Timer;
import java.util.TimerTask;

public class ApkUpdater {

	UpdateCallback callback;
	private MessageDialog dialog;
	private Timer timer;
	/**
	 * checkUpdate replaces this each time timeouts are enabled.
	 */
	private TimerTask timeoutTask = new UpdateTimeoutTask(this);
	/**
	 * Holds the last checkUpdate argument; showUpdateDialog also reads it to hide the mute
	 * checkbox.
	 */
	private static boolean timeoutEnabled;
	private String url;
	Context context;
	HttpRequest request;

	/**
	 * These static fields are shared by every ApkUpdater and its listeners.
	 */
	static Object lock = new Object();
	static boolean updateHandled;
	static boolean forceUpgrade;

	/**
	 * These are shared-preference keys for the mute flag and the time it was ticked.
	 */
	private static final String KEY_APK_UPDATE_CONFIG = "APK_UPDATE_CONFIG";
	private static final String KEY_APK_UPDATE_EXPIRE_CONFIG = "APK_UPDATE_EXPIRE_CONFIG";

	public ApkUpdater(Context context, String url, UpdateCallback callback) {
		this.context = context;
		this.url = url;
		this.callback = callback;
	}

	public void checkUpdate(boolean timeoutEnabled) {
		synchronized (lock) {
			// The flag is reset so that this check's response or timeout can act again.
			updateHandled = false;
		}
		ApkUpdater.timeoutEnabled = timeoutEnabled;
		if (timeoutEnabled) {
			timer = new Timer();
			timeoutTask = new UpdateTimeoutTask(this);
			timer.schedule(timeoutTask, 5000);
		}

		// Mute counts only for 7 whole days. Ticked 3 days ago gives true, 8 days gives false, and
		// 7.9 truncates to 7 and stays true. A missing time defaults to now, giving 0 days.
		boolean recentlyChecked = CWSys.getSharedBoolean(
				KEY_APK_UPDATE_CONFIG, false);
		if (recentlyChecked) {
			long updateCheckTime = CWSys.getSharedLong(
					KEY_APK_UPDATE_EXPIRE_CONFIG, System.currentTimeMillis());
			// APK升级检测频率
			int expireDays = (int) ((System.currentTimeMillis() - updateCheckTime) / (24L * 3600 * 1000));
			recentlyChecked = expireDays <= 7;
		}

		request = new HttpRequest(url, new UpdateErrorListener(this),
				new UpdateResponseCallback(this, recentlyChecked,
						timeoutEnabled));
		if (ApkUpdater.timeoutEnabled) {
			// Volley times out after 5000 ms, with one retry and no backoff growth.
			request.setRetryPolicy(new DefaultRetryPolicy(5000,
					1,
					1.0F));
		}
		request.setResponseDataType(4);
		request.setXmlHandler(new ApkUpdateXmlHandler());
		// The request is added with this updater as tag, which is what UpdateTimeoutTask cancels
		// by.
		RequestManager.getInstance().addRequest(request, this);
	}

	void showUpdateDialog(final ApkUpdateInfo updateInfo) {
		MessageDialog dialog = new MessageDialog(context, false, false);
		View v = LayoutInflater.from(context).inflate(
				R.layout.libs_apk_update_info, null);
		dialog.setTextColor(Color.BLACK);
		final CheckBox box = (CheckBox) v.findViewById(R.id.noRemainMe);
		// The checkbox is hidden for forced upgrades or when timeouts are off. Ticking it stores
		// the flag and a timestamp, while unticking only clears the flag.
		if (forceUpgrade || !timeoutEnabled) {
			box.setVisibility(View.INVISIBLE);
		}
		box.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				CWSys.setSharedBoolean(KEY_APK_UPDATE_CONFIG, isChecked);
				if (isChecked) {
					CWSys.setSharedLong(KEY_APK_UPDATE_EXPIRE_CONFIG,
							System.currentTimeMillis());
				}
			}
		});
		TextView updateInfoView = (TextView) v.findViewById(R.id.updateInfos);
		String[] infos = updateInfo.getUpdateInfos();
		String infoDetail = "";
		// Every line gets a trailing newline; an empty array leaves the text empty.
		for (String string : infos) {
			infoDetail += string + "\n";
		}
		dialog.setTitle(context.getString(R.string.update_info,
				updateInfo.getVersionName()));
		dialog.setIcon(R.drawable.ic_update);
		updateInfoView.setText(infoDetail);
		dialog.setContentView(v);
		dialog.setCancelable(false);
		dialog.setPositiveButton(R.string.update_immediately,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						// The download URL is resolved through AppPaths, and the same callback is
						// passed on to the downloader.
						AppPaths.startApkDownloader(context,
								updateInfo.getVersionCode(),
								updateInfo.getApkName(),
								AppPaths.getResUrl(updateInfo.getDownloadURL()),
								callback);
					}
				}).setNegativeButton(R.string.update_temporary,
				new UpdateLaterListener(this));
		if (context instanceof Activity) {
			if (!((Activity) context).isFinishing()) {
				dialog.show();
			}
		} else {
			dialog.show();
		}
	}

	/**
	 * If exitApp returns true, the callback has handled exiting; otherwise a non-finishing
	 * Activity is finished.
	 */
	final void finishIfNeeded() {
		boolean bRet = callback != null ? callback.exitApp() : false;
		if (context instanceof Activity && !bRet) {
			if (!((Activity) context).isFinishing()) {
				((Activity) context).finish();
			}
		}
	}

	final void showVersionTooLowDialog(final ApkUpdateInfo updateInfo,
			final UpdateCallback callback) {
		// Cancel exits through CancelUpdateListener, and OK opens the normal update dialog through
		// UpdateNowListener.
		dialog = new MessageDialog(context, false, false);
		dialog.setTitle(R.string.version_too_low_alert);
		dialog.setCancelable(false);
		dialog.setTextColor(Color.BLACK);
		dialog.setMessage(R.string.version_too_low_info)
				.setPositiveButton(android.R.string.ok, new UpdateNowListener(this, updateInfo))
				.setNegativeButton(android.R.string.cancel,
						new CancelUpdateListener(this, callback));
		if (context instanceof Activity) {
			if (!((Activity) context).isFinishing()) {
				dialog.show();
			}
		} else {
			dialog.show();
		}
	}
}
