/*
 * Cordova plugin that takes calls from the web pages and routes them in one of two ways. Some
 * actions are turned into SubmitEvent objects posted on the BusRegistry bus, for native
 * subscribers to handle; these carry the action name as the event id and sometimes the JavaScript
 * callback id. The error-book actions call CordvaDao directly and answer JavaScript from the
 * request callbacks. execute stores the latest CallbackContext in a field, which
 * callbackContext(String) later uses to reply.
 */
package com.caldario.epaper.modules.cordva;

import android.util.Log;

import com.caldario.event.BusRegistry;
import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.application.EApplication;
import com.caldario.epaper.modules.cordva.bean.ErrorBook;
import com.caldario.epaper.modules.cordva.dao.CordvaDao;
import com.caldario.libs.utils.NetworkUtils;
import com.caldario.libs.widget.CWToast;
import com.caldario.mobilelib.callback.RequestCallback;
import com.google.gson.Gson;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityPlugin extends CordovaPlugin {
	static String TAG = "ActivityPlugin";
	/**
	 * Overwritten by each execute call, so it always refers to the most recent JavaScript call.
	 */
	private CallbackContext callbackContext = null;
	private String callbackid = null;
	public static final String BACKBUTTONMULTIPAGE_URL = "file:///android_asset/www/backbuttonmultipage/index.html";

	/**
	 * Executes the requested action.
	 *
	 * @param action   The action to execute.
	 * @param args     Arguments passed from JavaScript.
	 * @param callback The callback context used when calling back into JavaScript.
	 * @return Whether the action was handled.
	 */
	@Override
	public boolean execute(String action, CordovaArgs args, CallbackContext callback) throws
			JSONException {
		JSONObject jsObject = null;
		this.callbackContext = callback;
		callbackid = callbackContext.getCallbackId();
		// The JSON is parsed only so that bad input throws JSONException. The raw string and the
		// callback id go out on the bus, and execute does not answer JavaScript itself.
		if (action.equals("AddErrorBook")) {
			jsObject = new JSONObject(args.getString(0));
			String jsonObj = args.getString(0);
			BusRegistry.getInstance().post(new SubmitEvent(jsonObj, "AddErrorBook", null, null,
					callbackid));
			Log.d("html", args.toString());
			return true;
		} else if (action.equals("SelectErrorBook")) {
			Log.d("html", args.toString());
			jsObject = new JSONObject(args.getString(0));
			// Both keys are required. Without them the call returns true and the callback is never
			// answered. The exercise type is always sent as "1".
			if (jsObject.has("pageIndex") && jsObject.has("pageSize")) {
				long pageIndex = jsObject.getLong("pageIndex");
				long pageSize = jsObject.getLong("pageSize");

				selectErrorBook("" + EApplication.userId, "" + pageIndex, "" + pageSize, "1",
						callback);
			}
			return true;
		} else if (action.equals("DelectErrorBook")) {
			Log.d("html", args.toString());
			jsObject = new JSONObject(args.getString(0));
			String brandId = null;
			if (jsObject.has("brandId")) {
				brandId = jsObject.getString("brandId");
			}
			// getString throws JSONException when versionId is missing.
			String versionIds = jsObject.getString("versionId");
			// Offline, JavaScript receives 0 at once and an alert toast is shown. Online,
			// delectErrorBook answers 1 on success and 2 on failure.
			if (NetworkUtils.isOnline()) {
				delectErrorBook("" + EApplication.userId, versionIds, callback);
			} else {
				callback.success(0);
				CWToast.makeText(cordova.getActivity(),
						StringResourceIds.pull_to_refresh_network_error, 1, true)
						.setToastType(CWToast.TYPE_ALERT).show();
			}
			return true;
		} else if (action.equals("OpenVideo")) {
			openViedo(args, callback);
			return true;
		} else if (action.equals("Submit")) {
			String remainNum = null;
			String score = null;
			// Two argument layouts are accepted. For example, [json, "80", null] gives score "80"
			// and remainNum "-1", while [json, "3", "80"] gives remainNum "3" and score "80".
			if (args.isNull(2)) {
				score = args.getString(1);
				remainNum = "-1";
			} else {
				remainNum = args.getString(1);
				score = args.getString(2);
			}

			String jsonObj = args.getString(0);
			BusRegistry.getInstance().post(new SubmitEvent(jsonObj, "Submit", remainNum, score));
			// JavaScript receives 1 as soon as the event is posted, without waiting for any
			// subscriber.
			callback.success(1);
			return true;
		} else if (action.equals("closeWin")) {
			return true;
		} else if (action.equals("SetTitle")) {
			String title = args.getString(0);
			// No event is posted for a null title.
			if (title != null) {
				BusRegistry.getInstance().post(new SubmitEvent(title, "SetTitle"));
			}
			return true;
		}
		// Returning false tells Cordova that this action name was not handled.
		return false;
	}

	private void openViedo(CordovaArgs datas, CallbackContext callbackContext1) throws
			JSONException {
		if (datas != null) {
			// The callback id travels with the event, so a subscriber can answer this JavaScript
			// call later.
			String jsonObj = datas.getString(0);
			BusRegistry.getInstance().post(new SubmitEvent(jsonObj, "OpenVideo", null, null,
					callbackContext1.getCallbackId()));
		}
	}

	private void addErrorBook(String brandId, String versionId, String questionDetail, String
			userAnswer, String answerDetail, String id, String score, String userId, String
			exerciseType) {
		CordvaDao.getInstance().addErrorBook(brandId, versionId, questionDetail, userAnswer,
				answerDetail, id, score, userId, exerciseType, new RequestCallback() {
					@Override
					public void failed(int errCode, Object error) {

					}

					@Override
					public void failed(Object error) {

					}

					@Override
					public void success(Object result) {

					}
				});
	}

	private void selectErrorBook(String userId, String pageIndex, String pageSize, String
			exerciesType, final CallbackContext callbackContext1) {
		CordvaDao.getInstance().selectErrorBook(userId, pageIndex, pageSize, exerciesType, new
				RequestCallback() {
					@Override
					public void failed(int errCode, Object error) {

					}

					@Override
					public void failed(Object error) {

					}

					@Override
					public void success(Object result) {
						// Gson turns a null object into the text "null", so the errorBook check is
						// what stops the reply. Neither failure override replies to JavaScript.
						ErrorBook errorBook = (ErrorBook) result;
						Gson gson = new Gson();
						String json = gson.toJson(errorBook);
						if (errorBook != null && json != null) {
							callbackContext1.success(json);
						}
					}
				});
	}

	/**
	 * JavaScript receives 1 on success, and 2 from either failure override.
	 */
	private void delectErrorBook(String brandId, String versionIds, final CallbackContext
			callbackContext1) {
		CordvaDao.getInstance().delectErrorBook(brandId, versionIds, new RequestCallback() {
			@Override
			public void failed(int errCode, Object error) {
				callbackContext1.success(2);
			}

			@Override
			public void failed(Object error) {
				callbackContext1.success(2);
			}

			@Override
			public void success(Object result) {
				callbackContext1.success(1);
			}
		});
	}

	/**
	 * Sends callbackid as the success value to the context saved by the latest execute call, not
	 * necessarily the one whose id is passed.
	 */
	public void callbackContext(String callbackid) {
		callbackContext.success(callbackid);
	}
}
