/*
 * Static launchers for the scanning screens. Each builds an Intent with the inherited
 * createIntent(flag, activity, class), puts extras under string keys, and starts the target
 * activity. The targets read the same keys back: AnswerCardActivity reads INTENT_FLAG_PATH,
 * INTENT_FLAG_OBJ_LIST and INTENT_FLAG_ACTION, and EpaperQRDetailActivity reads INTENT_FLAG_OBJ,
 * INTENT_FLAG_STR and INTENT_FLAG_OBJ_LIST, so a key changed here must change there too. Lists are
 * cast to Serializable, so callers must pass a serializable list such as ArrayList.
 */
package com.caldario.epaper.modules.scan.nav;

import android.app.Activity;
import android.content.Intent;

import com.caldario.epaper.AnimRes;
import com.caldario.epaper.bean.SelectObject;
import com.caldario.epaper.modules.epaper.bean.Answer;
import com.caldario.epaper.modules.epaper.bean.EpaperInfo.Server;
import com.caldario.epaper.modules.scan.bean.AnswerCard;
import com.caldario.epaper.modules.scan.ui.AnswerCardActivity;
import com.caldario.epaper.modules.scan.ui.CaptureActivity;
import com.caldario.epaper.modules.scan.ui.EpaperQRDetailActivity;
import com.caldario.epaper.modules.scan.ui.EpaperQRInfoActivity;
import com.caldario.epaper.modules.scan.ui.SelectObjectDialogActivity;
import com.caldario.epaper.util.download.DownloadInfo;
import com.caldario.mobilelib.activity.IntentHelper;

import java.io.Serializable;
import java.util.List;

public class ScanNavigator extends IntentHelper {
	/**
	 * Flag 0 is passed to createIntent. type and action are the ints the capture screen receives.
	 */
	public static void startCapture(Activity activity, int type, int action) {
		Intent intent = createIntent(0, activity,
				CaptureActivity.class);
		intent.putExtra("INTENT_FLAG_TYPE", type);
		intent.putExtra("INTENT_FLAG_ACTION", action);
		activity.startActivity(intent);
	}

	/**
	 * The answer goes under the lowercase key "intent_flag_answer", which is a different key from
	 * the uppercase ones used elsewhere.
	 */
	public static void startCaptureWithAnswer(Activity activity, int type,
			Answer info) {
		Intent intent = createIntent(0, activity,
				CaptureActivity.class);
		intent.putExtra("INTENT_FLAG_TYPE", type);
		intent.putExtra("intent_flag_answer", info);
		activity.startActivity(intent);
	}

	/**
	 * Starts the screen for a result with the caller's request code. The transition is overridden
	 * after the start call so the dialog slides in from the bottom, and exit animation 0 means no
	 * animation.
	 */
	public static void startSelectObject(int flag, Activity activity,
			int requestCode, List<SelectObject> list, SelectObject selectObject) {
		Intent intent = createIntent(flag, activity,
				SelectObjectDialogActivity.class);
		intent.putExtra("INTENT_FLAG_OBJ_LIST", (Serializable) list);
		intent.putExtra("INTENT_FLAG_OBJ", selectObject);
		activity.startActivityForResult(intent, requestCode);
		activity.overridePendingTransition(AnimRes.down_bottom_in, 0);
	}

	/**
	 * path is the folder of the card images: AnswerCardActivity appends a separator and each
	 * card's file name to it. action becomes that screen's readOnly flag, and the result comes
	 * back with request code 1.
	 */
	public static void startAnswerCard(Activity activity,
			List<AnswerCard> cardList, String path, boolean action) {
		Intent intent = createIntent(0, activity,
				AnswerCardActivity.class);
		intent.putExtra("INTENT_FLAG_PATH", path);
		intent.putExtra("INTENT_FLAG_OBJ_LIST",
				(Serializable) cardList);
		intent.putExtra("INTENT_FLAG_ACTION", action);
		activity.startActivityForResult(intent, 1);
	}
	/**
	 * serviceList goes under INTENT_FLAG_TYPE, the key the capture launchers use for an int type.
	 */
	public static void startQRInfo(int flag, Activity activity, DownloadInfo downloadInfo, String extraString,Boolean serviceList,List<Server> servers){
		Intent intent = createIntent(flag, activity, EpaperQRInfoActivity.class);
		intent.putExtra("INTENT_FLAG_OBJ", downloadInfo);
		intent.putExtra("INTENT_FLAG_STR", extraString);
		intent.putExtra("INTENT_FLAG_TYPE", serviceList);
		intent.putExtra("INTENT_FLAG_OBJ_LIST", (Serializable) servers);
		activity.startActivity(intent);
	}
	
	/**
	 * Same extras as startQRInfo without the INTENT_FLAG_TYPE value; EpaperQRDetailActivity reads
	 * all three in preCreate.
	 */
	public static void startQRDetail(int flag, Activity activity, DownloadInfo downloadInfo,String extraString,List<Server> servers){
		Intent intent = createIntent(flag, activity, EpaperQRDetailActivity.class);
		intent.putExtra("INTENT_FLAG_OBJ", downloadInfo);
		intent.putExtra("INTENT_FLAG_STR", extraString);
		intent.putExtra("INTENT_FLAG_OBJ_LIST", (Serializable) servers);
		activity.startActivity(intent);
	}
	
}
