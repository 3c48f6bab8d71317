/*
 * Static helpers that each build an intent for one screen with the inherited createIntent, fill it
 * with extras under fixed keys, and start it. Callers supply every value, and the started
 * activities read the same keys, as VodPlayActivity does with the bundle from playVod. Helpers
 * started for a result report back through the caller's onActivityResult with the given request
 * code.
 */
package com.caldario.epaper.modules.viedoexplantion.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.caldario.epaper.modules.cordva.CordovaWebViewTestActivity;
import com.caldario.epaper.modules.cordva.VideoDownloadActivity;
import com.caldario.epaper.modules.cordva.VideoExplainOnlineAnswerResultActivity;
import com.caldario.epaper.modules.epaper.bean.Answer;
import com.caldario.epaper.modules.epaper.bean.EpaperInfo;
import com.caldario.epaper.modules.epaper.bean.Module;
import com.caldario.epaper.modules.epaper.ui.ListenSpeakVideoActivity;
import com.caldario.epaper.modules.viedoexplantion.player.VodPlayActivity;
import com.caldario.epaper.util.download.DownloadInfo;
import com.caldario.mobilelib.activity.IntentHelper;

import java.io.Serializable;
import java.util.List;

public class VideoActivityLauncher extends IntentHelper
{

	/**
	 * Opens the web view screen with work, module and answer data. videoLocalPath travels under
	 * the INTENT_FLAG_TEACHER_COMMENT key and title under INTENT_FLAG_SERVICE_TITLE, so readers
	 * must use those keys.
	 */
	public static void startCordovaWebView(int moduleId, Activity activity,
			int intent_flag_type, String workId, DownloadInfo intent_mark_url,
			Module module, int position, Answer ans, String doWorkId,
			String videoLocalPath, String title, int h5PageTypeSource,
			int intent_flag_service_id,
			List<EpaperInfo.Server> intent_flag_obj_server_list)
	{
		Intent intent = createIntent(moduleId, activity, CordovaWebViewTestActivity.class);
		intent.putExtra("INTENT_FLAG_TYPE", intent_flag_type);
		intent.putExtra("INTENT_FLAG_WORK_ID", workId);
		intent.putExtra("INTENT_FLAG_DOWNLOAD_INFO", intent_mark_url);
		intent.putExtra("INTENT_FLAG_OBJ", module);
		intent.putExtra("INTENT_FLAG_POSITION", position);
		intent.putExtra("INTENT_FLAG_DO_WORK_ID", doWorkId);
		intent.putExtra("INTENT_FLAG_ANSWER", ans);
		intent.putExtra("INTENT_FLAG_TEACHER_COMMENT", videoLocalPath);
		intent.putExtra("INTENT_FLAG_SERVICE_TITLE", title);
		intent.putExtra("INTENT_FLAG_H5_PAGE_TYPE_SOURCE",
				h5PageTypeSource);
		intent.putExtra("INTENT_FLAG_SERVICE_ID",
				intent_flag_service_id);
		// putExtra has no List overload, so the list is cast to Serializable; the caller must pass
		// a serializable implementation such as ArrayList, or the cast throws ClassCastException.
		intent.putExtra("INTENT_FLAG_OBJ_LIST",
				(Serializable) intent_flag_obj_server_list);
		activity.startActivity(intent);
	}

	/**
	 * Same extras as the overload above, plus the epaper info under INTENT_FLAG_EPAPER_INFO; keep
	 * the two in step when keys change.
	 */
	public static void startCordovaWebView(int moduleId, Activity activity,
			int intent_flag_type, String workId, DownloadInfo intent_mark_url,
			Module module, int position, Answer ans, String doWorkId,
			String videoLocalPath, String title, int h5PageTypeSource,
			int intent_flag_service_id,
			List<EpaperInfo.Server> intent_flag_obj_server_list, EpaperInfo epaperInfo)
	{
		Intent intent = createIntent(moduleId, activity, CordovaWebViewTestActivity.class);
		intent.putExtra("INTENT_FLAG_TYPE", intent_flag_type);
		intent.putExtra("INTENT_FLAG_WORK_ID", workId);
		intent.putExtra("INTENT_FLAG_DOWNLOAD_INFO", intent_mark_url);
		intent.putExtra("INTENT_FLAG_OBJ", module);
		intent.putExtra("INTENT_FLAG_POSITION", position);
		intent.putExtra("INTENT_FLAG_DO_WORK_ID", doWorkId);
		intent.putExtra("INTENT_FLAG_ANSWER", ans);
		intent.putExtra("INTENT_FLAG_TEACHER_COMMENT", videoLocalPath);
		intent.putExtra("INTENT_FLAG_SERVICE_TITLE", title);
		intent.putExtra("INTENT_FLAG_H5_PAGE_TYPE_SOURCE",
				h5PageTypeSource);
		intent.putExtra("INTENT_FLAG_SERVICE_ID",
				intent_flag_service_id);
		intent.putExtra("INTENT_FLAG_OBJ_LIST",
				(Serializable) intent_flag_obj_server_list);
		intent.putExtra("INTENT_FLAG_EPAPER_INFO", epaperInfo);
		activity.startActivity(intent);
	}

	/**
	 * 打开视频讲解作答结果页
	 * 
	 * @param moduleId
	 *            模块id
	 */
	public static void startVideoExplainResult(int moduleId, Activity activity,
			int requestCode, int intent_flag_type, String workId,
			DownloadInfo intent_mark_url, Module module, int position,
			String doWorkId, String videoLocalPath, int intent_flag_time,
			String title, int h5PageTypeSource, int intent_flag_service_id)
	{
		// videoLocalPath goes under INTENT_FLAG_STR and title under INTENT_FLAG_WORK_SCORE, and
		// the result comes back with requestCode.
		Intent intent = createIntent(moduleId, activity, VideoExplainOnlineAnswerResultActivity.class);
		intent.putExtra("INTENT_FLAG_TYPE", intent_flag_type);
		intent.putExtra("INTENT_FLAG_WORK_ID", workId);
		intent.putExtra("INTENT_FLAG_DOWNLOAD_INFO", intent_mark_url);
		intent.putExtra("INTENT_FLAG_OBJ", module);
		intent.putExtra("INTENT_FLAG_POSITION", position);
		intent.putExtra("INTENT_FLAG_DO_WORK_ID", doWorkId);
		intent.putExtra("INTENT_FLAG_STR", videoLocalPath);
		intent.putExtra("INTENT_FLAG_WORK_TIME", intent_flag_time);
		intent.putExtra("INTENT_FLAG_WORK_SCORE", title);
		intent.putExtra("INTENT_FLAG_H5_PAGE_TYPE_SOURCE",
				h5PageTypeSource);
		intent.putExtra("INTENT_FLAG_SERVICE_ID",
				intent_flag_service_id);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * 播放点播视频接口
	 * 
	 * @param requestCode
	 *            请求码
	 * @param moduleId
	 *            模块id
	 * @param buttonFlag
	 *            为 0 时显示播放页上的按钮，其他值隐藏
	 */
	public static void playVod(int requestCode, String uuid, int moduleId,
			Activity activity, String id, String name, boolean fullCreen,
			int buttonFlag)
	{
		// Parameters cross over by name: id is stored as uuid, name as vuid, and uuid as
		// INTENT_FLAG_ID. VodPlayActivity uses the first two as its download match ids and the
		// last as playId.
		Intent intentPlay = createIntent(moduleId, activity, VodPlayActivity.class);
		// 直接播放
		Bundle bundle = new Bundle();
		bundle.putString("uuid", id);
		bundle.putString("vuid", name);
		bundle.putString("INTENT_FLAG_ID", uuid);
		// The whole bundle goes under INTENT_FLAG_OBJ because VodPlayActivity reads it with
		// getBundleExtra and also hands it to the video view as its data source.
		intentPlay.putExtra("INTENT_FLAG_OBJ", bundle);
		intentPlay.putExtra("INTENT_FLAG_BTN", buttonFlag);
		activity.startActivityForResult(intentPlay, requestCode);
	}

	/**
	 * 播放点播的听说流程视频方式
	 * 
	 * @param moduleId
	 * @param activity
	 * @param requestCode
	 */

	public static void playListenSpeakVideo(int moduleId, Activity activity,
			int requestCode, String vuid, int type, String recorderPath,
			String evaluateBody)
	{
		// The listen-speak screen gets a constant uuid, the caller's type and the vuid, all in one
		// bundle under INTENT_FLAG_OBJ.
		Intent intentPlay = createIntent(moduleId, activity, ListenSpeakVideoActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("uuid", "YOUR_LECLOUD_UUID");
		bundle.putInt("KEY_PLAY_TYPE", type);
		bundle.putString("vuid", vuid);
		// Only type 1 adds the recorder path and evaluation body; any other type sends just uuid,
		// type and vuid.
		if (type == 1)
		{
			bundle.putString("KEY_RECORDER_PATH", recorderPath);
			bundle.putString("KEY_EVALUATE_BOGY", evaluateBody);
		}
		intentPlay.putExtra("INTENT_FLAG_OBJ", bundle);
		activity.startActivityForResult(intentPlay, requestCode);
	}

	/**
	 * 视频下载
	 * 
	 * @param moduleId
	 * @param activity
	 * @param vuid
	 * @param requestCode
	 */
	public static void startVideoDownload(int moduleId, Activity activity,
			String vuid, int requestCode)
	{
		// Unlike playVod, uuid and vuid go in as top-level extras rather than inside a bundle, and
		// uuid is a constant.
		Intent intentPlay = createIntent(moduleId, activity, VideoDownloadActivity.class);
		intentPlay.putExtra("uuid", "YOUR_LECLOUD_UU");
		intentPlay.putExtra("vuid", vuid);
		activity.startActivityForResult(intentPlay, requestCode);
	}
}
