/*
 * Runs the engine on its own HandlerThread and acts as the host from which the Arbitrator reads
 * settings, device details and the callback. The constructor starts the thread and posts
 * EngineStarter, so the Arbitrator is built on that thread, and handlers from createHandler share
 * its looper. stop() queues a StopTask, while connect() quits the looper so that a later close()
 * can join the thread.
 */
package com.lorsano.engine;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.f.a.a.a.a.arbitrator.Arbitrator;
import com.voice.recognizer.engine.sdk.core.util.Logger;
import com.f.a.a.a.a.listener.MessageCallback;
import com.f.a.a.a.a.listener.OnlineHttpHost;

class EngineImpl implements Engine, OnlineHttpHost {


	Handler handler;
	HandlerThread thread;

	
	private EvalOptions config;
	private Listener callback;
	private Context context;


	/**
	 * Shared by all instances and filled once, on the first getToken or getSessionId call, by
	 * collectDeviceInfo, which sets both together.
	 */
	static String macAddress, deviceInfo;
	public static String userId = null;
	public static int userType = 0;



	/**
	 * 创建引擎, 启动后台线程
	 * @param cxt 程序的上下文
	 * @param config Options
	 * @param callback 引擎回调
	 */
	EngineImpl(Context cxt, EvalOptions config, Listener callback) {
		// 释放垃圾内存空间
		Runtime.getRuntime().gc();
		this.context = cxt;
		this.config = config;
		this.callback = callback;
		thread = new HandlerThread("LorsaNoSDK-BGT");
		thread.start();
		handler = new Handler(thread.getLooper());
		boolean debugable = config.isVerbose();
		Logger.setEnabled(debugable);
		handler.post(new EngineStarter(this));
	}

	
	
	@Override
	public String getUrl() {
		return userId;
	}

	@Override
	public int getRetryCount() {
		return userType;
	}



	@Override
	public String getSessionId() {
		if (deviceInfo == null) {
			collectDeviceInfo(context);
		}
		return deviceInfo;
	}

	@Override
	public void connect() {
		// Clearing the instance makes any later StopTask skip the stop event, and quit() ends the
		// looper without running messages still queued.
		Arbitrator.instance = null;
		thread.quit();

	}

	/**
	 * 获取当前应用程序下的设备信息
	 */
	@Override
	public String getToken() {
		if (macAddress == null) {
			collectDeviceInfo(context);
		}
		return macAddress;
	}

	/**
	 * 应用密钥
	 */
	@Override
	public String getHost() {
		return "YOUR_APP_KEY";
	}



	@Override
	public Listener getResponse() {
		return callback;
	}

	/**
	 * 等待当前的线程结束
	 */
	@Override
	public void close() {
		try {
			// Blocks until the thread ends, which happens only after its looper has quit, for
			// example through connect().
			thread.join();
		} catch (InterruptedException e) {
			// just go on
		}
	}


	@Override
	public Handler createHandler(String name, MessageCallback dispatcher) {
		HandlerThread current = thread;
		Log.i("SDK", "new  " + name + "handler @ t" + current.getId());
		// Bound to the engine thread's looper, so the dispatcher handles every message on the
		// Arbitrator's thread.
		return new MessageHandler(this, current.getLooper(), dispatcher);
	}


	@Override
	public EvalOptions getConfig() {
		return config;
	}

	@Override
	public void stop() {
		try {
			// Posting keeps the stop on the engine thread, behind work already queued; a thread
			// that has ended gets nothing.
			if (thread != null && thread.isAlive())
				handler.post(new StopTask(this));
		} catch (Exception ex) {
			Logger.instance.error("LorsaNoSDK", "ERROR-----ERROR---------------", ex);

		}

	}

	/**
	 * 获取应用下的设备信息
	 * @param context 程序的上下文
	 */
	private static void collectDeviceInfo(Context context) {
		String mac = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
		macAddress = "MAC-" + mac;
		deviceInfo = "Android 3.5.9 " + Build.BRAND + " " + Build.MODEL + Build.VERSION.SDK + " " + context.getPackageName() + " ";
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			deviceInfo += " " + pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Logger.instance.error("SDK", "SHOULD NOT SHOWN because we are looking for current package information", e);
		}

	}
}
