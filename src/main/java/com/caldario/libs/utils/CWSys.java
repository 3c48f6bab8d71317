/*
 * Static helpers that share one Context, which setContext must set before any method except
 * getCaldarioRoot and getSDCardFolder is used. Simple values go to one private preferences file
 * and are written with commit. Serializable objects are stored one file per key in an app-private
 * directory. The app root directory lives on external storage and is created when it is missing.
 * Hiding the keyboard and starting an APK install go through the same Context.
 */
package com.caldario.libs.utils;

import android.content.Context;
import android.os.Environment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 系统工具：共享配置、序列化对象存储和应用根目录。
 */
public class CWSys {

	private static final String SHARED_NAME = "cw_sys";
	private static final String ROOT_NAME = "caldario";
	private static final String SERIALIZABLE_DIR = "serializable";

	private static Context mContext;

	public static void setContext(Context context) {
		mContext = context;
	}

	private static SharedPreferences getShared() {
		// Fetched on every call; all getters and setters below use this one file, so their keys
		// share one namespace.
		return mContext.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
	}

	public static boolean getSharedBoolean(String key, boolean defValue) {
		return getShared().getBoolean(key, defValue);
	}

	public static int getSharedInt(String key, int defValue) {
		return getShared().getInt(key, defValue);
	}

	public static long getSharedLong(String key, long defValue) {
		return getShared().getLong(key, defValue);
	}

	public static String getSharedString(String key, String defValue) {
		return getShared().getString(key, defValue);
	}

	public static String getSharedString(String key) {
		return getSharedString(key, null);
	}

	public static void setSharedBoolean(String key, boolean value) {
		// commit writes synchronously and blocks the calling thread until the write finishes; its
		// boolean result is ignored.
		getShared().edit().putBoolean(key, value).commit();
	}

	public static void setSharedInt(String key, int value) {
		getShared().edit().putInt(key, value).commit();
	}

	public static void setSharedLong(String key, long value) {
		getShared().edit().putLong(key, value).commit();
	}

	public static void setSharedString(String key, String value) {
		getShared().edit().putString(key, value).commit();
	}

	private static File getSerializableFile(String key) {
		// Outside files/, which the offline speech SDK empties when it unpacks its model.
		File dir = mContext.getDir(SERIALIZABLE_DIR, Context.MODE_PRIVATE);
		// The key is used directly as the file name, so it must be a valid file name; saving the
		// same key again overwrites the earlier object.
		return new File(dir, key);
	}

	/**
	 * 读取序列化对象；没有保存过的 key 抛出 FileNotFoundException。
	 */
	public static Object getSharedSerializable(String key) throws IOException, ClassNotFoundException {
		// Closing the ObjectInputStream in the finally block also closes the file stream it wraps.
		ObjectInputStream in = new ObjectInputStream(new FileInputStream(getSerializableFile(key)));
		try {
			// The caller casts the result; a stored class that no longer matches can fail with
			// InvalidClassException (an IOException) or ClassNotFoundException.
			return in.readObject();
		} finally {
			in.close();
		}
	}

	public static void setSharedSerializable(String key, Serializable value) throws IOException {
		ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(getSerializableFile(key)));
		try {
			out.writeObject(value);
		} finally {
			out.close();
		}
	}

	/**
	 * 应用根目录：外部存储上的 caldario 目录。
	 */
	public static String getCaldarioRoot() {
		// On the shared storage, so it works before setContext (ImageLoaderManager asks first).
		File root = new File(Environment.getExternalStorageDirectory(), ROOT_NAME);
		// The result of mkdirs is ignored, so the path is returned even when the directory could
		// not be created.
		if (!root.exists()) {
			root.mkdirs();
		}
		return root.getAbsolutePath();
	}

	public static File getSDCardFolder() {
		return new File(getCaldarioRoot());
	}

	public static void hidKeyBoard() {
		InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		// toggleSoftInput flips the keyboard state rather than only hiding it, so it is attempted
		// only when the input method reports it is active.
		if (imm != null && imm.isActive()) {
			imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	public static void installApk(String path) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// NEW_TASK is needed to start an activity from a Context that may not be an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Uri.fromFile builds a file URI from the path, so path must name the APK file itself.
		intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
		mContext.startActivity(intent);
	}
}
