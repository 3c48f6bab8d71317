/*
 * Resolves and creates the app's working folders on storage, reads the installed package's version
 * code, and offers two UI shortcuts: a two-button confirm dialog and an APK download handed to
 * ApkDownloader. The images, download, packages and cache folders sit under getBaseDir, so each
 * call to them also makes sure the base folder exists; the audio folder instead sits under
 * getSDCardFolder from CWSys. The folder getters create missing directories on every call and
 * return the path whether or not creation worked, except getAudioDir, which returns null when the
 * folder is absent and cannot be made.
 */
package com.caldario.mobilelib.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;

import com.caldario.libs.utils.CWSys;
import com.caldario.mobilelib.DimenRes;
import com.caldario.mobilelib.ui.CWOnTwoConfirmListener;
import com.caldario.mobilelib.widget.MessageDialog;

import java.io.File;

public class AppPaths extends CWSys {

	/**
	 * Public and mutable: changing it before the first folder call moves every base-derived
	 * folder, e.g. "base" gives <root>/base/images.
	 */
	public static String folderName = "base";

	public static String getBaseDir() {
		String path = getCaldarioRoot() + File.separator + folderName;
		File file = new File(path);
		if (!file.exists()) {
			// Calling mkdirs on the .nomedia child creates the base folder and a .nomedia
			// directory inside it in one step.
			File nomediaDir = new File(file, ".nomedia");
			nomediaDir.mkdirs();
		}
		return path;
	}

	public static PackageInfo getPackageInfo(Context context) {
		PackageInfo pi = null;
		try {
			PackageManager pm = context.getPackageManager();
			String packageName = context.getPackageName();
			pi = pm.getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return pi;
	}

	public static int getVersionCode(Context ctx) {
		PackageInfo packageInfo = getPackageInfo(ctx);
		if (packageInfo != null) {
			return packageInfo.versionCode;
		}
		return -1;
	}

	public static final File getAudioDir() {

		File audioDir = null;

		String baseDir = getSDCardFolder().getAbsolutePath();

		String path = baseDir + File.separator + "audio";

		File file = new File(path);

		if (file.exists() || file.mkdirs()) {
			audioDir = file;
		}

		return audioDir;
	}

	public static String getImageDir() {

		String path = getBaseDir() + File.separator + "images";

		File file = new File(path);

		if (!file.exists()) {
			file.mkdirs();
		}

		return path;
	}

	public static String getDownloadDir() {
		String path = getBaseDir() + File.separator + "download";
		File file = new File(path);
		if (!file.exists()) {
			file.mkdirs();
		}
		return path;
	}

	public static String getPackagesDir() {
		String path = getBaseDir() + File.separator + "packages";
		File file = new File(path);
		if (!file.exists()) {
			file.mkdirs();
		}
		return path;
	}

	public static File getCacheDir() {
		File file = new File(getBaseDir() + File.separator + "cache");
		if (!file.exists()) {
			file.mkdirs();
		}
		return file;
	}

	public static void showConfirmDialog(final Activity activity,
			final int title, final int message, final int okTitle,
			final CWOnTwoConfirmListener delWordAction) {

		// Title, message and okTitle are string resource ids; only message is resolved here, so it
		// can be shown at the default text size converted to whole pixels.
		MessageDialog dialog = new MessageDialog(activity, false, false);
		dialog.setTitle(title);
		dialog.setTitleColor(Color.BLACK);
		dialog.setMessage(activity.getString(message),
				(int)activity.getResources().getDimension(DimenRes.text_size_default), Color.BLACK);
		dialog.setPositiveButton(okTitle, new ConfirmClickListener(delWordAction));
		dialog.setNegativeButton(android.R.string.cancel, new CancelClickListener());
		dialog.show();
	}

	/**
	 * Downloads the new apk with a progress dialog and then opens the installer.
	 */
	public static void startApkDownloader(Context context, int versionCode, String apkName,
			String url, UpdateCallback callback) {
		new ApkDownloader(context, String.valueOf(versionCode), apkName, url, callback)
				.startDownload();
	}

	/**
	 * The update descriptor carries full download addresses, so the address is used as given.
	 */
	public static String getResUrl(String url) {
		return url;
	}
}
