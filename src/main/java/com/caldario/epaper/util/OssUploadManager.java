/*
 * Handles one upload per upload call. The file is streamed with an HTTP PUT to a fixed storage
 * base plus its file name, inside a task handed to DelayedTaskScheduler. Progress after each 8 KB
 * chunk, and then the outcome, are posted to the main looper and sent to every registered
 * ChangeObserver, tagged with the caller's key. A shared set of cancelled keys lets cancel stop a
 * running upload between chunks. Only status 200 or 201 counts as success and carries the stored
 * file's URL.
 */
package com.caldario.epaper.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.caldario.libs.utils.CWLog;
import com.caldario.mobilelib.activity.DelayedTaskScheduler;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Uploads a local file (answer package, avatar) to the file storage with an HTTP PUT. Listeners
 * hear, on the main thread, the progress, the stored file's URL or the failure, each with the
 * key the upload was started with.
 */
public class OssUploadManager {
    static final String STORAGE_URL = "https://oss.example/caldario/";
    private static OssUploadManager instance;
    private static Context context;
    /**
     * A copy-on-write list lets a listener add or remove listeners during a callback without
     * breaking the loop that is calling it.
     */
    private final List<ChangeObserver> listeners = new CopyOnWriteArrayList<ChangeObserver>();
    /**
     * Written by cancel and read by upload tasks, so the set must be concurrent.
     */
    private final Set<Object> cancelled = ConcurrentHashMap.newKeySet();
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Creates the single instance lazily. Synchronizing stops two threads from each building one.
     */
    public static synchronized OssUploadManager getInstance() {
        if (instance == null) {
            instance = new OssUploadManager();
        }
        return instance;
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public void addListener(ChangeObserver listener) {
        // the newest hears first: the answer submitter, which registers at a submit, dequeues its
        // task before the me tab (registered when the main screen opened) reads the queue
        listeners.add(0, listener);
    }

    public void removeListener(ChangeObserver listener) {
        listeners.remove(listener);
    }

    public void cancel(String key) {
        cancelled.add(key);
    }

    public void upload(final String localPath, final Object key) {
        // Clears an earlier cancel of the same key, so uploading that key again is not stopped at
        // once.
        cancelled.remove(key);
        DelayedTaskScheduler.getInstance().schedule(new Runnable() {
            @Override
            public void run() {
                File file = new File(localPath);
                // the name is kept: readers take the answer folder from it
                String url = STORAGE_URL + file.getName();
                int code = -1;
                HttpURLConnection conn = null;
                InputStream in = null;
                OutputStream out = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setDoOutput(true);
                    conn.setRequestMethod("PUT");
                    // The body length is declared up front from the file size, so the file is
                    // streamed without being buffered whole.
                    conn.setFixedLengthStreamingMode(file.length());
                    in = new FileInputStream(file);
                    out = conn.getOutputStream();
                    byte[] buf = new byte[8192];
                    long sent = 0;
                    int n;
                    // Cancellation is checked before each write, so a cancel stops the upload
                    // after the current chunk and leaves the rest unsent.
                    while ((n = in.read(buf)) != -1 && !cancelled.contains(key)) {
                        out.write(buf, 0, n);
                        sent += n;
                        // For a 20000-byte file, the totals reported are 8192, 16384 and 20000,
                        // each against a total of 20000.
                        notifyProgress(key, sent, file.length());
                    }
                    in.close();
                    out.close();
                    // A cancelled upload does not read the server response and keeps -1.
                    code = cancelled.contains(key) ? -1 : conn.getResponseCode();
                    conn.disconnect();
                } catch (Exception e) {
                    // Any exception leaves code at -1, which ends in a failure report.
                    CWLog.e("OssUploadManager", "upload " + localPath + ": " + e);
                } finally {
                    closeQuietly(in);
                    closeQuietly(out);
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                // Examples: status 201 gives onSuccess(key, url), 404 gives onFailure(key, 404),
                // and a cancel or an exception gives onFailure(key, -1).
                notifyDone(key, code == 200 || code == 201 ? url : null, code);
            }
        }, 10);
    }

    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void notifyProgress(final Object key, final long curr, final long total) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Listeners are called in list order; addListener puts each new one first.
                for (ChangeObserver l : listeners) {
                    l.onProgress(key, curr, total);
                }
            }
        });
    }

    private void notifyDone(final Object key, final String url, final int code) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (ChangeObserver l : listeners) {
                    if (url != null) {
                        l.onSuccess(key, url);
                    } else {
                        l.onFailure(key, code);
                    }
                }
            }
        });
    }
}
