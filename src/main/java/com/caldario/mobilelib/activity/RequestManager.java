/*
 * Holds one Volley RequestQueue for the app. Only the first init call builds it, later calls keep
 * it, and getInstance returns null until init has run.
 */
package com.caldario.mobilelib.activity;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The one Volley request queue of the app.
 */
public class RequestManager {

	private static RequestManager instance;

	private final RequestQueue queue;

	private RequestManager(Context context) {
		queue = Volley.newRequestQueue(context);
	}

	public static void init(Context context) {
		if (instance == null) {
			instance = new RequestManager(context);
		}
	}

	public static RequestManager getInstance() {
		return instance;
	}

	public void add(Request<?> request) {
		queue.add(request);
	}

	public void addRequest(Request<?> request) {
		queue.add(request);
	}

	/**
	 * The tag lets cancelAll(tag) drop this request later. add and addRequest without a tag
	 * enqueue it the same way.
	 */
	public void addRequest(Request<?> request, Object tag) {
		request.setTag(tag);
		queue.add(request);
	}

	public void cancelAll(Object tag) {
		queue.cancelAll(tag);
	}
}
