// Stand-in for the LeCloud video SDK's DownloadCenter (vendor SDK, not served): copies the video named by
// uu/vu from LeCloudPlayerConfig.getVideoUrl (the app's server stand-in) to a local file, keeps the list
// of downloads in <files>/lecloud/downloads.json and reports to the observers on the main thread.
package com.lecloud.sdk.download.control;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lecloud.sdk.config.LeCloudPlayerConfig;
import com.lecloud.sdk.download.info.LeDownloadInfo;
import com.lecloud.sdk.download.observer.LeDownloadObserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class DownloadCenter {
	private static DownloadCenter instance;

	private final File dir;
	private final List<LeDownloadInfo> infos = new ArrayList<LeDownloadInfo>();
	private final List<LeDownloadObserver> observers = new ArrayList<LeDownloadObserver>();
	private final List<LeDownloadInfo> cancelled = new ArrayList<LeDownloadInfo>();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private DownloadCenter(Context context) {
		dir = new File(context.getFilesDir(), "lecloud");
		dir.mkdirs();
		load();
	}

	public static synchronized DownloadCenter getInstances(Context context) {
		if (instance == null) {
			instance = new DownloadCenter(context.getApplicationContext());
		}
		return instance;
	}

	public synchronized List<LeDownloadInfo> getDownloadInfoList() {
		return infos;
	}

	public synchronized void registerDownloadObserver(LeDownloadObserver observer) {
		if (!observers.contains(observer)) {
			observers.add(observer);
		}
	}

	public synchronized void unregisterDownloadObserver(LeDownloadObserver observer) {
		observers.remove(observer);
	}

	public void downloadVideo(String name, final String uu, final String vu) {
		final LeDownloadInfo info;
		synchronized (this) {
			LeDownloadInfo found = null;
			for (LeDownloadInfo i : infos) {
				if (i.getUu().equals(uu) && i.getVu().equals(vu)) {
					found = i;
				}
			}
			if (found != null && found.getDownloadState() == LeDownloadInfo.STATE_DOWNLOADING) {
				return;
			}
			if (found != null && found.getDownloadState() == LeDownloadInfo.STATE_SUCCESS
					&& new File(found.getFileSavePath()).exists()) {
				notifyObservers(found, 3, null);
				return;
			}
			infos.remove(found);
			String fileName = (name == null || name.length() == 0) ? vu + ".mp4" : name;
			info = new LeDownloadInfo(uu, vu, fileName, new File(dir, vu + ".mp4").getAbsolutePath());
			info.setDownloadState(LeDownloadInfo.STATE_DOWNLOADING);
			infos.add(info);
			save();
		}
		notifyObservers(info, 0, "");
		new Thread(new Runnable() {
			@Override
			public void run() {
				copy(info, LeCloudPlayerConfig.getVideoUrl(uu, vu));
			}
		}, "LeDownload-" + vu).start();
	}

	public void cancelDownload(LeDownloadInfo info, boolean deleteFile) {
		synchronized (this) {
			cancelled.add(info);
			infos.remove(info);
			save();
		}
		if (deleteFile) {
			new File(info.getFileSavePath()).delete();
		}
		notifyObservers(info, 5, null);
	}

	private void copy(LeDownloadInfo info, String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new java.io.IOException("HTTP " + conn.getResponseCode());
			}
			info.setFileLength(conn.getContentLength() > 0 ? conn.getContentLength() : 0);
			notifyObservers(info, 1, null);
			File part = new File(info.getFileSavePath() + ".part");
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(part);
			try {
				byte[] buf = new byte[16384];
				long done = 0;
				long lastReport = 0;
				int n;
				while ((n = in.read(buf)) > 0) {
					if (isCancelled(info)) {
						break;
					}
					out.write(buf, 0, n);
					done += n;
					info.setProgress(done);
					if (done - lastReport >= 65536) {
						lastReport = done;
						notifyObservers(info, 2, null);
					}
				}
			} finally {
				out.close();
				in.close();
			}
			if (isCancelled(info)) {
				part.delete();
				return;
			}
			if (info.getFileLength() == 0) {
				info.setFileLength(info.getProgress());
			}
			if (!part.renameTo(new File(info.getFileSavePath()))) {
				throw new java.io.IOException("cannot save " + info.getFileSavePath());
			}
			notifyObservers(info, 2, null);
			info.setDownloadState(LeDownloadInfo.STATE_SUCCESS);
			synchronized (this) {
				save();
			}
			notifyObservers(info, 3, null);
		} catch (Exception e) {
			info.setDownloadState(LeDownloadInfo.STATE_FAILED);
			synchronized (this) {
				save();
			}
			notifyObservers(info, 4, "下载失败：" + e.getMessage());
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private synchronized boolean isCancelled(LeDownloadInfo info) {
		return cancelled.contains(info);
	}

	/** kind: 0 init, 1 start, 2 progress, 3 success, 4 failed, 5 cancel. */
	private void notifyObservers(final LeDownloadInfo info, final int kind, final String msg) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				List<LeDownloadObserver> copy;
				synchronized (DownloadCenter.this) {
					copy = new ArrayList<LeDownloadObserver>(observers);
				}
				for (LeDownloadObserver o : copy) {
					switch (kind) {
					case 0:
						o.onDownloadInit(info, msg);
						break;
					case 1:
						o.onDownloadStart(info);
						break;
					case 2:
						o.onDownloadProgress(info);
						break;
					case 3:
						o.onDownloadSuccess(info);
						break;
					case 4:
						o.onDownloadFailed(info, msg);
						break;
					default:
						o.onDownloadCancel(info);
						break;
					}
				}
			}
		});
	}

	private void load() {
		File index = new File(dir, "downloads.json");
		if (!index.exists()) {
			return;
		}
		try {
			InputStream in = new java.io.FileInputStream(index);
			java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) > 0) {
				bytes.write(buf, 0, n);
			}
			in.close();
			JSONArray array = new JSONArray(bytes.toString("UTF-8"));
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				LeDownloadInfo info = new LeDownloadInfo(o.getString("uu"), o.getString("vu"),
						o.getString("fileName"), o.getString("fileSavePath"));
				info.setProgress(o.getLong("progress"));
				info.setFileLength(o.getLong("fileLength"));
				// A download cut off by the end of the process counts as failed.
				int state = o.getInt("downloadState");
				info.setDownloadState(state == LeDownloadInfo.STATE_DOWNLOADING ? LeDownloadInfo.STATE_FAILED : state);
				infos.add(info);
			}
		} catch (Exception e) {
			infos.clear();
		}
	}

	private void save() {
		try {
			JSONArray array = new JSONArray();
			for (LeDownloadInfo info : infos) {
				JSONObject o = new JSONObject();
				o.put("uu", info.getUu());
				o.put("vu", info.getVu());
				o.put("fileName", info.getFileName());
				o.put("fileSavePath", info.getFileSavePath());
				o.put("progress", info.getProgress());
				o.put("fileLength", info.getFileLength());
				o.put("downloadState", info.getDownloadState());
				array.put(o);
			}
			OutputStream out = new FileOutputStream(new File(dir, "downloads.json"));
			out.write(array.toString().getBytes("UTF-8"));
			out.close();
		} catch (Exception e) {
			// The list stays in memory.
		}
	}
}
