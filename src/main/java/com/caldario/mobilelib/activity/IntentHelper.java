/*
 * Builds and launches intents for app screens and system actions: browser, camera, crop, image
 * preview, gallery picker and the installer. Every intent here carries INTENT_FLAG_SOURCE true,
 * and those built through createIntent also carry GO_BACK_ID. Results from the camera, crop,
 * capture and pick calls come back to the given activity's onActivityResult under the caller's
 * requestCode.
 */
package com.caldario.mobilelib.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.caldario.libs.widget.CWToast;
import com.caldario.mobilelib.ui.BrowserActivity;
import com.caldario.mobilelib.ui.CameraActivity;
import com.caldario.mobilelib.ui.InstallActivity;
import com.caldario.mobilelib.ui.ScanImageActivity;

import java.io.File;
import java.util.ArrayList;

public class IntentHelper {

	public static Intent createIntent(int goBackId, Activity activity,
			Class cls) {
		Intent intent = new Intent(activity, cls);
		intent.putExtra("INTENT_FLAG_SOURCE", true);
		intent.putExtra("GO_BACK_ID", goBackId);
		return intent;
	}

	public static void startInstallActivity(Context context,
			String downloadFile) {
		Intent intent = new Intent(context, InstallActivity.class);
		intent.putExtra("INTENT_FLAG_SOURCE", true);
		// The file path is stored under the key held in ApkDownloader.downloadDir, so whatever
		// reads it needs that same key.
		intent.putExtra(ApkDownloader.downloadDir, downloadFile);
		context.startActivity(intent);
	}

	public static void startCameraForResult(Activity activity, int goBackId,
			int requestCode) {
		Intent intent = createIntent(goBackId, activity, CameraActivity.class);
		activity.startActivityForResult(intent, requestCode);
	}

	public static void startBrowser(Activity activity, int goBackId,
			String url, String title) {
		Intent intent = createIntent(goBackId, activity, BrowserActivity.class);
		intent.putExtra("INTENT_STRING_URL", url);
		intent.putExtra("INTENT_STRING_TITLE", title);
		activity.startActivity(intent);
	}

	public static void openUri(Activity activity, Uri uri) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			intent.putExtra("INTENT_FLAG_SOURCE", true);
			activity.startActivity(intent);
		} catch (Exception ex) {
			CWToast.makeText(activity, "请安装浏览器", Toast.LENGTH_SHORT, true).show();
		}
	}

	public static void startCrop(Activity activity, Uri uri, int requestCode,
			boolean save) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.putExtra("INTENT_FLAG_SOURCE", true);
		intent.setDataAndType(uri, "image/*");
		// When save is set, the cropped image is written back over the input uri.
		if (save) {
			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		}
		// Fixed square crop: 1:1 aspect and 200x200 px output.
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 200);
		intent.putExtra("outputY", 200);
		// Inline data is requested whenever a uri is given, whatever the value of save.
		intent.putExtra("return-data", null != uri);
		activity.startActivityForResult(intent, requestCode);
	}

	public static void startSingleImagePreview(Activity activity, int goBackId,
			String imgURL) {
		ArrayList<String> imgIds = new ArrayList<String>();
		imgIds.add(imgURL);
		Intent intent = createIntent(goBackId, activity, ScanImageActivity.class);
		intent.putStringArrayListExtra("IMAGE_URLS", imgIds);
		// Single-image previews use type 3 and pass no CURRENT_INDEX.
		intent.putExtra("INTENT_FLAG_TYPE", 3);
		activity.startActivity(intent);
	}

	public static void startImagePreview(Activity activity, int goBackId,
			ArrayList<String> imgIds, int position) {
		Intent intent = createIntent(goBackId, activity, ScanImageActivity.class);
		intent.putStringArrayListExtra("IMAGE_URLS", imgIds);
		// position indexes into imgIds for the first image shown.
		intent.putExtra("CURRENT_INDEX", position);
		activity.startActivity(intent);
	}

	public static void captureImage(Activity activity, File touxiangFile,
			int requestCode) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra("INTENT_FLAG_SOURCE", true);
		// The camera app writes the full-size photo to this file.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(touxiangFile));
		activity.startActivityForResult(intent, requestCode);
	}

	public static void pickImage(Activity activity, int requestCode) {
		try {
			Intent intent = new Intent(Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.putExtra("INTENT_FLAG_SOURCE", true);
			activity.startActivityForResult(intent, requestCode);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
