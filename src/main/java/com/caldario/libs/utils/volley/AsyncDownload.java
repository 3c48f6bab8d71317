/*
 * Manages resumable HTTP file downloads keyed by a caller-supplied tag, using Apache Commons
 * HttpClient with a Range header and a ".tmp" cache file beside each save path. addTask registers
 * a DownloadThread in a tag map and in a priority-ordered waiting list, and starts one MainThread
 * on the first new task; run performs one transfer, appends to the cache file and copies it to the
 * save path when finished. Outcomes are posted as Message codes through mHandler with the task in
 * msg.obj. puase, stop and resume set flags on the DownloadThread, and the read loop checks them
 * between chunks. The map and lists are edited under the async monitor, and pause bookkeeping
 * under puaseAsync.
 */
package com.caldario.libs.utils.volley;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.Process;

import com.caldario.libs.utils.CWLog;
import com.caldario.libs.utils.FileUtils;
import com.caldario.libs.utils.NetworkUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.GetMethod;

// 使用apache的httpclient进行断点续传
@SuppressWarnings("deprecation")
public class AsyncDownload {

    /**
     * Message codes that run posts to mHandler; they are separate from the DOWNLOAD_STATUS_*
     * values returned to callers. DOWNLOAD_COMPLETED is used when no transfer happens (the file
     * already exists, or the server answers 416), and DOWNLOAD_COMPLETE when a transfer finishes.
     */
    private static final int DOWNLOAD_DOWNLOADING = 0;
    private static final int DOWNLOAD_COMPLETED = 1;
    private static final int DOWNLOAD_COMPLETE = 2;
    private static final int DOWNLOAD_PUASE = 3;
    private static final int DOWNLOAD_STOP = 4;
    private static final int DOWNLOAD_ERROR = -1;
    private static final int DOWNLOAD_START = 5;

    public static final int PRIORITY_HIGHT = 1;// 高优先级
    public static final int PRIORITY_MIDDLE = 0;// 标准优先级
    public static final int PRIORITY_LOW = -1;// 低优先级

    public static final int ERROR_TYPE_NET_DISABLE = 0;// 无网络
    public static final int ERROR_TYPE_URL = 1;// url错误
    public static final int ERROR_TYPE_FAILURE = 2;// 下载失败

    /**
     * Values returned by addTask and resume and stored in DownloadThread.status; RESUME and
     * DOWNLOADING share the value 4, so a returned 4 can mean either.
     */
    public static final int DOWNLOAD_STATUS_START = 0;
    public static final int DOWNLOAD_STATUS_PAUSE = 1;
    public static final int DOWNLOAD_STATUS_STOP = 2;
    public static final int DOWNLOAD_STATUS_CANCEL = 3;
    public static final int DOWNLOAD_STATUS_RESUME = 4;
    public static final int DOWNLOAD_STATUS_DOWNLOADING = 4;
    public static final int DOWNLOAD_STATUS_WAIT = 5;
    public static final int DOWNLOAD_STATUS_ALL_COMPLETE = 6;// resume时没有任何任务
    public static final int DOWNLOAD_STATUS_WAIT_COMPLETE = 7;
    public static final int DOWNLOAD_STATUS_ERROR = 8;
    public static final int DOWNLOAD_STATUS_TASK_EXISTS = 9;
    // 下载超时时间 默认1分钟
    static int DOWNLOADING_TIME_OUT = 60;
    // 最大同时下载数
    public static int MAX_DOWNLOAD_COUNT = 2;
    private static final String TAG = "download";

    /**
     * Created on the first getInstance call and then reused.
     */
    private static AsyncDownload mDownload;
    // 数据执行同步
    Object async = new Object();
    /**
     * Monitor taken when the pause flag is set or read and when waitThreads is edited.
     */
    private Object puaseAsync = new Object();
    // 主线程
    Thread mainThread;

    /**
     * Maps each task tag to its thread, one thread per tag; it is null until the first addTask, so
     * readers check for null first.
     */
    Map<Object, DownloadThread> downloadThreads;

    private AsyncDownload() {
    }

    /**
     * The body is empty and the context is not kept.
     */
    public static void setContext(Context context) {
    }

    public static AsyncDownload getInstance() {
        if (mDownload == null) {
            mDownload = new AsyncDownload();
        }
        return mDownload;
    }

    /**
     * Stops the task and also deletes its save-path file; the ".tmp" cache is not deleted here.
     */
    public void cancel(Object tag) {
        remove(tag, true);
    }

    public void cancel(Object tag, boolean isDeleteFile) {
        remove(tag, isDeleteFile);
    }

    /**
     * Stored as given, with no range check.
     */
    public static void setDownloadTimeOut(int second) {
        DOWNLOADING_TIME_OUT = second;
    }

    /**
     * 最大同时下载
     * 
     * @param count
     */
    public static void setMaxDownloadCount(int count) {
        // Only the upper bound is enforced: 8 becomes 5, while 0 or a negative value is stored
        // unchanged.
        count = count > 5 ? 5 : count;
        MAX_DOWNLOAD_COUNT = count;
    }

    /**
     * 设置请求头
     * 
     * @param headers
     */
    public void setHeaders(Map<String, String> headers) {
        // One header map shared by every task and passed to HttpHelper on each request run makes.
        this.headers = headers;
    }

    /**
     * Target of every progress and result message that run posts.
     */
    Handler mHandler = new DownloadHandler(this);

    /**
     * Builds a task without a save path; its priority keeps the DownloadTask default of
     * PRIORITY_MIDDLE until the caller sets it.
     */
    private DownloadTask addTask(String url, Map<String, String> params, OnProgressUpdate onProgressUpdate,
            Object tag) {
        DownloadTask task = new DownloadTask();
        task.setDownloadUrl(url);
        task.setParams(params);
        task.setTag(tag);
        if (onProgressUpdate != null) {
            task.getOnProgressUpdate().add(onProgressUpdate);
        }
        return task;
    }

    /**
     * Same as the full overload with PRIORITY_MIDDLE.
     */
    public int addTask(String downloadUrl, Map<String, String> params, String savePath,
            OnProgressUpdate onProgressUpdate, Object tag) {
        return addTask(downloadUrl, params, savePath, onProgressUpdate, tag, PRIORITY_MIDDLE);
    }

    /**
     * 添加下载任务
     * 
     * @param downloadUrl
     * @param savePath
     * @param onProgressUpdate
     * @param tag
     */
    public int addTask(String downloadUrl, Map<String, String> params, String savePath,
            OnProgressUpdate onProgressUpdate, Object tag, int priority) {
        // The save path is required: run builds a File from it and derives the cache path from it.
        DownloadTask task = addTask(downloadUrl, params, onProgressUpdate, tag);
        task.setSavePath(savePath);
        task.setPriority(priority);
        return addTask(task);
    }

    /**
     * Threads counted as actively downloading; resume adds to it, and puase, stop,
     * removeDownloading and run's finishing paths remove from it.
     */
    List<DownloadThread> downloading = new ArrayList<DownloadThread>();

    /**
     * Returns the position just after the last queued thread with middle or high priority, or 0 if
     * there is none. For [H, M, L, L] it returns 2, and a new middle task is inserted at 2, giving
     * [H, M, new, L, L].
     */
    private int getMiddleIndex() {
        // Scans from the end, so with only low-priority entries the loop finds nothing and a
        // middle task goes to the front. Locking async again is allowed because Java monitors are
        // reentrant and addTask already holds it.
        synchronized (async) {
            for (int index = downloadThreadList.size() - 1; index >= 0; index--) {
                DownloadThread downThread = downloadThreadList.get(index);

                if (downThread.getPriority() == PRIORITY_MIDDLE || downThread.getPriority() == PRIORITY_HIGHT) {
                    return index + 1;
                }
            }
        }
        return 0;
    }

    /**
     * Inserts into the waiting list by priority. A high task always goes to index 0, so [H1, L]
     * plus a new high task gives [H2, H1, L], with the newest high task first. Callers hold async.
     */
    private void setPriority(DownloadTask task, DownloadThread downThread) {
        // 优先级相应队列
        if (task.getPriority() == PRIORITY_HIGHT) {
            downloadThreadList.add(0, downThread);
        } else if (task.getPriority() == PRIORITY_MIDDLE) {
            int index = getMiddleIndex();
            downloadThreadList.add(index, downThread);
        } else {
            downloadThreadList.add(downThread);
        }
    }

    /**
     * A second task with the same tag is not queued again. Its callbacks are merged into the
     * existing task, it may be moved to another position, and the existing thread's status is
     * returned. Otherwise a new thread is queued and given RESUME or WAIT.
     */
    public int addTask(DownloadTask task) {
        DownloadThread downThread;
        int status = DOWNLOAD_STATUS_DOWNLOADING;
        synchronized (async) {
        if (downloadThreads != null && downloadThreads.containsKey(task.getTag())) {
            // 已经有了
            downThread = downloadThreads.get(task.getTag());
            // The callback list is created with the task, so an empty list simply adds nothing.
            if (task.getOnProgressUpdate() != null) {
                // 有新的回调 则添加进来
                downThread.getTask().getOnProgressUpdate().addAll(task.getOnProgressUpdate());
            }
            // Repositions only while the thread is still in the waiting list; otherwise its stored
            // priority is left unchanged.
            if (task.getPriority() != downThread.getPriority()) {
                // 如果下载的优先级不同则直接调到另一端
                if (downloadThreadList.contains(downThread)) {
                    downThread.setPriority(task.getPriority());
                    downloadThreadList.remove(downThread);
                    setPriority(task,downThread);
                }
            }
            // 返回已有任务的状态
            status = downThread.status;
        } else {
            // New thread for a tag not seen before; it shares this manager through its owner
            // reference.
            downThread = new DownloadThread(this);
            downThread.setTask(task);
            downThread.setPriority(task.getPriority());
            if (downloadThreads == null) {
                downloadThreads = new HashMap<Object, DownloadThread>();
            }
            // The waiting list is declared without an initializer, so the first addTask creates
            // it.
            if (downloadThreadList == null) {
                downloadThreadList = new ArrayList<DownloadThread>();
            }
            downThread.setThreadTag(task.getTag());
            setPriority(task,downThread);
            CWLog.d(TAG, downloadThreads.size() + "添加新任务" + downThread.isStop());
            downloadThreads.put(downThread.getThreadTag(), downThread);
            // Only one MainThread is ever started, on the first new task, and it is given this
            // manager.
            if (mainThread == null) {
                mainThread = new MainThread(this);
                mainThread.start();
            }
            int currentDownloadCount;
            int downloadWaitingCount;
            // Reentrant nesting inside the outer async block, so both counts are read without
            // other edits in between.
            synchronized (async) {
                // 正在下载的数
                currentDownloadCount = downloading.size();
                // 等待的数
                downloadWaitingCount = downloadThreadList.size();
            }

            // 若正在下载的小于最大下载数 则加入下载队列 否则开始等待
            if ((currentDownloadCount + downloadWaitingCount) <= MAX_DOWNLOAD_COUNT) {
                // The counts already include the new thread. With MAX_DOWNLOAD_COUNT 2, nothing
                // downloading and one entry queued, the list holds 2 after insertion, 0 + 2 <= 2
                // gives RESUME, and the method returns 4. A third task gives 3 > 2, so it gets
                // WAIT and returns 5.
                downThread.status = DOWNLOAD_STATUS_RESUME;
            } else {
                downThread.status = DOWNLOAD_STATUS_WAIT;
                status = DOWNLOAD_STATUS_WAIT;
            }
        }
        }
        return status;
    }

    /**
     * 移除下载线程
     * 
     * @param downThread
     */
    final void remove(DownloadThread downThread) {
        // Removes only the tag mapping; callers call removeDownloading separately to update the
        // running list.
        synchronized (async) {
            downloadThreads.remove(downThread.getThreadTag());
            CWLog.d(TAG, "remove:" + downThread);
        }
    }

    /**
     * 添加下载线程
     * 
     * @param downThread
     */
    private void add(DownloadThread downThread) {
        // Appends at the end of the waiting list whatever the priority, unlike setPriority.
        synchronized (async) {
            downloadThreads.put(downThread.getThreadTag(), downThread);
            downloadThreadList.add(downThread);
        }
    }

    /**
     * 运行下载
     * 
     * @param downThread
     */
    final void run(DownloadThread downThread) {
        // Stays DOWNLOAD_DOWNLOADING unless the read loop sees a pause or stop. The final checks
        // use it to choose between complete, failure and a plain end.
        int status = DOWNLOAD_DOWNLOADING;
        boolean isReRequest = false;
        DownloadTask task = downThread.getTask();
        GetMethod getRequest = null;
        RandomAccessFile cacheFile = null;
        CWLog.d(TAG, downThread + "------" + downThread.isStop());
        // An existing final file counts as done: DOWNLOAD_COMPLETED is posted without network
        // access and the task is unregistered.
        File file = new File(task.getSavePath());
        if (file.exists()) {
            // 文件已经存在，不需要下载：直接回调
            Message msg = mHandler.obtainMessage(DOWNLOAD_COMPLETED);
            msg.obj = task;
            msg.sendToTarget();
            // 移除
            remove(downThread);
            removeDownloading(downThread);
            return;
        }
        // 是否有网络
        if (!NetworkUtils.isOnline()) {
            CWLog.e(TAG, "下载出错:无网络连接");
            isReRequest = isReRequest(downThread, task, ERROR_TYPE_NET_DISABLE);
            try {
                Thread.sleep(1000 * 10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } else {
            boolean isTaskStop;
            // 同步检查是否需要停止
            synchronized (async) {
                // Reads the task's own state, which the read loop sets to stopped; a stopped task
                // skips the request and ends without a retry.
                isTaskStop = task.isStop();
            }
            if (!isTaskStop) {
                try {
                    // A failure to build the request counts as ERROR_TYPE_URL for the error
                    // callback.
                    getRequest = HttpHelper.getGetConnection(null, task.getDownloadUrl(), headers);
                } catch (Exception e) {
                    // 请求失败
                    e.printStackTrace();
                    isReRequest = isReRequest(downThread, task, ERROR_TYPE_URL);
                }
                if (getRequest != null) {
                    // 更新请求相应
                    downThread.setRequest(getRequest);
                    HttpClient httpClient = new HttpClient();
                    // 与 HttpURLConnection 一样使用系统代理设置
                    if (System.getProperty("http.proxyHost") != null) httpClient.getHostConfiguration().setProxy(System.getProperty("http.proxyHost"), Integer.getInteger("http.proxyPort", 80));
                    // The resume offset is the cache file's current length. A 4096-byte
                    // "a.apk.tmp" gives "Range: bytes=4096-"; with no cache file the offset is 0
                    // and the whole body is requested.
                    long currDownloadSize = getCurrDownloadSize(task.getCachePath());
                    getRequest.addRequestHeader("Range", "bytes=" + currDownloadSize + "-");
                    // 6s
                    httpClient.setConnectionTimeout(1000 * 6);

                    try {
                        httpClient.executeMethod(getRequest);
                        task.setRunning();
                        // 读取返回码
                        int responseCode = getRequest.getStatusCode();
                        switch (responseCode) {
                            // A 200 means the server ignored Range and sent the whole body, so the
                            // offset is reset to 0. With no break, this case falls through and the
                            // body is written from the start of the cache file.
                            case HttpStatus.SC_OK:
                                // 服务器未按Range返回时从头写入
                                currDownloadSize = 0;
                            case HttpStatus.SC_PARTIAL_CONTENT:
                                // Expected final size. An offset of 4096 plus a Content-Length of
                                // 6000 gives 10096; an unknown length (-1) gives offset minus 1,
                                // which the completion check handles separately.
                                long totalSize = currDownloadSize + getRequest.getResponseContentLength();
                                InputStream inputStream = getRequest.getResponseBodyAsStream();
                                // With no cache path, the task is unregistered and nothing is
                                // written.
                                if (task.getCachePath() == null) {
                                    remove(downThread);
                                    removeDownloading(downThread);
                                    break;
                                }
                                // Mode "rwd" writes the file content to storage synchronously on
                                // every write.
                                cacheFile = new RandomAccessFile(new File(task.getCachePath()), "rwd");
                                task.setTotalSize(totalSize);
                                // 开始下载
                                Message msg = mHandler.obtainMessage(DOWNLOAD_START);
                                msg.obj = task;
                                msg.sendToTarget();
                                // Writes continue after the bytes already cached; for a 200 the
                                // offset is 0, so the file is written from its start.
                                cacheFile.seek(currDownloadSize);
                                int readLength;
                                byte[] buff = new byte[20 * 1024];
                                // The pause and stop checks run only after a chunk is written, so
                                // a pause or stop takes effect at the next 20 KB boundary at the
                                // earliest.
                                while ((readLength = inputStream.read(buff)) > 0) {
                                    cacheFile.write(buff, 0, readLength);
                                    currDownloadSize += readLength;
                                    task.setDownSize(currDownloadSize);
                                    boolean isPuase = false;
                                    synchronized (puaseAsync) {
                                        isPuase = downThread.isPause();
                                    }
                                    // Posts DOWNLOAD_PUASE and blocks in wait() on downThread's
                                    // monitor until another thread calls notify on it. After
                                    // waking, the next chunk reads the flag again, so it must be
                                    // cleared before the notify or the loop pauses again.
                                    if (isPuase) {
                                        task.pause();
                                        status = DOWNLOAD_PUASE;
                                        synchronized (downThread) {
                                            msg = mHandler.obtainMessage(DOWNLOAD_PUASE);
                                            msg.obj = task;
                                            msg.sendToTarget();
                                            downThread.wait();// 等待
                                        }
                                    }
                                    // DownloadThread.stop also aborts the request, so read may
                                    // throw instead and the failure goes to the catch below.
                                    if (downThread.isStop()) {
                                        status = DOWNLOAD_STOP;
                                        task.stop();
                                        break;
                                    }
                                }

                                // Complete when the byte count reaches the expected total (4096 +
                                // 6000 = 10096), or when the length is unknown and the stream
                                // ended with no pause or stop. A short stream with no pause or
                                // stop throws, so the catch applies the retry rules. A transfer
                                // that was paused still counts as complete once the sizes match.
                                if (currDownloadSize == totalSize || (status == DOWNLOAD_DOWNLOADING
                                        && getRequest.getResponseContentLength() < 0)) {
                                    // 成功
                                    status = DOWNLOAD_COMPLETE;
                                } else if (status == DOWNLOAD_DOWNLOADING) {
                                    throw new IOException("download incomplete: " + currDownloadSize + "/" + totalSize);
                                }

                                if (status == DOWNLOAD_COMPLETE) {
                                    // The cache is copied to the save path and then deleted, so
                                    // the final file appears only once the whole body is written.
                                    FileUtils.copyFile(task.getCachePath(), task.getSavePath());
                                    new File(task.getCachePath()).delete();// 删除
                                    inputStream.close();
                                } else {
                                    // 停止请求连接
                                    getRequest.abort();
                                }
                                // The message code is the final status: DOWNLOAD_COMPLETE,
                                // DOWNLOAD_STOP or DOWNLOAD_PUASE.
                                msg = mHandler.obtainMessage(status);
                                msg.obj = task;
                                msg.sendToTarget();
                                // A paused thread stays registered so resume can find it by tag.
                                if (status == DOWNLOAD_STOP || status == DOWNLOAD_COMPLETE) {
                                    // 下载结束 移除任务
                                    remove(downThread);
                                    removeDownloading(downThread);
                                }
                                break;
                            // A 416 means the offset is already at or past the resource's end, so
                            // the cache length is reported as both total and downloaded size.
                            case HttpStatus.SC_REQUESTED_RANGE_NOT_SATISFIABLE:
                                // 请求的范围无效 视为已下载完成
                                msg = mHandler.obtainMessage(DOWNLOAD_COMPLETED);
                                task.setTotalSize(currDownloadSize);
                                task.setDownSize(currDownloadSize);
                                msg.obj = task;
                                msg.sendToTarget();
                                remove(downThread);
                                removeDownloading(downThread);
                                break;
                            // Any other response code counts as ERROR_TYPE_FAILURE and goes
                            // through the retry rules.
                            default:
                                CWLog.e(TAG, "tag:" + task.getTag() + "     下载出错        请求地址:" + task.getDownloadUrl()
                                        + "    请求返回码:" + responseCode);
                                isReRequest = isReRequest(downThread, task, ERROR_TYPE_FAILURE);
                                break;
                        }
                    } catch (Exception e) {
                        CWLog.e(TAG, "tag:" + task.getTag() + "     下载捕获异常 :" + e.getMessage() + "     url:"
                                + downThread.getTask().getDownloadUrl());
                        isReRequest = isReRequest(downThread, task, ERROR_TYPE_FAILURE);
                        // Deletes the final save path, not the ".tmp" cache, so the bytes already
                        // written are kept for the next Range request.
                        FileUtils.delete(task.getSavePath());// 删除
                        e.printStackTrace();
                    } finally {
                        // 释放
                        if (getRequest != null) {
                            // Runs on every outcome, so the connection is released and the cache
                            // file closed even after an exception.
                            getRequest.releaseConnection();
                        }
                        if (cacheFile != null) {
                            try {
                                cacheFile.close();
                            } catch (IOException e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
        CWLog.e(TAG, "tag:" + task.getTag() + "      count:" + downThread.getRequestCount() + "     任务结束:"
                + isReRequest + ";thread" + downThread.isStop);
        // A retry calls run again on this same thread. With MAX_REQUEST_COUNT 1 and a count
        // starting at 0, the first failure allows one retry (0 < 1), and a second failure (1 < 1
        // is false) posts the error.
        if (isReRequest) {
            run(downThread);// 再次请求
            downThread.resetSecond();
        }

        // 释放线程
        synchronized (async) {
            // Clears the Thread reference so the next getThread call builds a new one.
            downThread.relaseThread();
        }

    }

    /**
     * When no retry is allowed, it posts DOWNLOAD_ERROR with the failure type in arg1, stops the
     * thread and drops its tag mapping.
     */
    private boolean isReRequest(DownloadThread downThread, DownloadTask task, int failureType) {
        boolean isReRequest = isReRequest(downThread);
        if (!isReRequest) {
            Message msg = mHandler.obtainMessage(DOWNLOAD_ERROR);
            msg.obj = task;
            msg.arg1 = failureType;
            msg.sendToTarget();
            downThread.stop();
            remove(downThread);
        }

        return isReRequest;
    }

    // 从正在下载中移除
    final void removeDownloading(DownloadThread downThread) {
        // Takes async even when the caller already holds it; reentrancy makes the nesting in puase
        // harmless.
        synchronized (async) {
            downloading.remove(downThread);
        }
    }

    /**
     * 是否重新请求
     * 
     * @param downThread
     * @return
     */
    private boolean isReRequest(DownloadThread downThread) {
        // A retry needs both a thread that is not stopped and a request count below
        // MAX_REQUEST_COUNT, and each granted retry increments the count.
        boolean isReRequest;
        CWLog.e(TAG, "requestCount:" + downThread.getRequestCount() + "   stop:" + downThread.isStop);
        // 满足 重新请求条件
        boolean underMaxCount = downThread.getRequestCount() < DownloadThread.MAX_REQUEST_COUNT;
        // 线程停止不需要再请求
        isReRequest = !downThread.isStop && underMaxCount;

        if (isReRequest) {
            // 如果满足则增加请求次数
            downThread.addRequestCount();
        }

        // Only an exhausted budget removes the thread here; a stopped thread still under budget is
        // left for the caller to clean up.
        if (!underMaxCount) {
            // 超过最大请求次数 移除任务
            removeDownloading(downThread);// 正在下载中的移除
            remove(downThread);
        }

        return isReRequest;
    }

    /**
     * The list is created lazily; null is ignored and the same callback can be added twice.
     */
    public void addListener(Callback callback) {
        if (mCallbacks == null) {
            mCallbacks = new ArrayList<Callback>();
        }

        if (callback != null) {
            mCallbacks.add(callback);
        }
    }

    public void removeListener(Callback callback) {
        if (callback != null && mCallbacks != null) {
            mCallbacks.remove(callback);
        }
    }

    /**
     * Returns the byte length of a regular file, or 0 if it is missing or a directory. run passes
     * the cache path despite the parameter name.
     */
    private long getCurrDownloadSize(String savePath) {
        long totalSize = 0;
        File cacheFile = new File(savePath);
        if (cacheFile.exists() && !cacheFile.isDirectory()) {
            totalSize = cacheFile.length();
        }
        return totalSize;
    }

    private Map<String, String> headers;
    List<Callback> mCallbacks;
    /**
     * Waiting queue ordered high, middle, low by setPriority; null until the first addTask.
     */
    List<DownloadThread> downloadThreadList;
    /**
     * Paused threads, filled by puase and drained one entry per resume call.
     */
    private List<DownloadThread> waitThreads = new ArrayList<DownloadThread>();

    // 停止
    public DownloadThread stop(Object objTag) {
        // Sets the stop flag, aborts any in-flight request and removes the thread from the running
        // list, the tag map and the waiting queue. Returns the thread, or null if the tag is
        // unknown or nothing was ever added.
        DownloadThread downThread = null;
        if (downloadThreads != null) {
            downThread = downloadThreads.get(objTag);
            if (downThread != null) {
                synchronized (async) {
                    downThread.stop();
                    downloading.remove(downThread);
                    downloadThreads.remove(objTag);
                    downloadThreadList.remove(downThread);
                }
            }
        }
        return downThread;
    }

    /**
     * Only flags the thread, so run pauses after its current chunk. The thread moves from the
     * running list to waitThreads with status PAUSE.
     */
    public void puase(Object objTag) {
        if (downloadThreads != null) {
            DownloadThread downThread = downloadThreads.get(objTag);
            if (downThread != null) {
                synchronized (puaseAsync) {
                    downThread.pause();
                    downThread.status = DOWNLOAD_STATUS_PAUSE;
                    waitThreads.add(downThread);
                }
                synchronized (async) {
                    // 从正在下载中移除
                    removeDownloading(downThread);
                }
            }
        }
    }

    /**
     * Deletes the save-path file only when the tag was found and isDeleteFile is true; the ".tmp"
     * cache is left in place.
     */
    public void remove(Object objTag, boolean isDeleteFile) {
        DownloadThread downThread = stop(objTag);
        if (downloadThreads != null) {
            if (downThread != null && isDeleteFile) {
                String savePath = downThread.getTask().getSavePath();
                if (savePath != null) {
                    // 删除保存文件
                    File file = new File(savePath);
                    if (file.exists()) {
                        file.delete();
                    }
                }
            }
        }
    }

    /**
     * Returns ALL_COMPLETE when no task was ever added, DOWNLOAD_ERROR (-1) for an unknown tag or
     * a tag absent from waitThreads, and WAIT_COMPLETE when nothing is paused. Otherwise it
     * returns RESUME or WAIT, depending on the running count after the thread is re-added.
     */
    public int resume(Object objTag) {
        int status = DOWNLOAD_ERROR;
        if (downloadThreads == null) {
            status = DOWNLOAD_STATUS_ALL_COMPLETE;
        } else {
            DownloadThread downThread = downloadThreads.get(objTag);
            if (downThread != null) {
                // Clears the pause flag before the lists are checked, so it is cleared even when
                // the method returns an error code.
                downThread.resumse();
                if (waitThreads == null || waitThreads.isEmpty()) {
                    status = DOWNLOAD_STATUS_WAIT_COMPLETE;
                } else {
                    for (DownloadThread dt : waitThreads) {
                        // Tags are compared by reference, so an equal but distinct object, such as
                        // a second String with the same text, does not match.
                        if (dt.getTask().getTag() == objTag) {
                            synchronized (puaseAsync) {
                                // Removing during the for-each is followed at once by break, so
                                // the loop never advances over the modified list and no
                                // ConcurrentModificationException occurs.
                                waitThreads.remove(dt);
                                dt.isWaited = true;// 已离开等待队列
                            }
                            // 从等待中移除 并加入执行列表中
                            synchronized (async) {
                                downloading.add(dt);
                                int downloadingCount = downloading.size();
                                // The thread is added before the count is taken: with a limit of 2
                                // and two already running, the count is 3 > 2, so WAIT is returned
                                // but the thread stays in the running list.
                                if (downloadingCount <= MAX_DOWNLOAD_COUNT) {
                                    status = DOWNLOAD_STATUS_RESUME;
                                } else {
                                    status = DOWNLOAD_STATUS_WAIT;
                                }
                            }
                            break;
                        }
                    }
                }
            }
        }
        return status;
    }

    /**
     * 文件下载线程域
     */
    public static class DownloadThread {
        /**
         * Built lazily by getThread and cleared by relaseThread.
         */
        private Thread mThread;
        private DownloadTask mTask;
        // AsyncDownload 引用
        final AsyncDownload owner;
        /**
         * Set by stop(); run and isReRequest read it to end the read loop and to refuse retries.
         */
        boolean isStop;
        private HttpMethod request;
        /**
         * Accumulated by addSecond and zeroed by resetSecond after a retry.
         */
        int seconds;
        private int priority;
        // 请求次数 默认运行请求一次
        private int requestCount;
        /**
         * With the count starting at 0, this allows exactly one retry per thread.
         */
        public static final int MAX_REQUEST_COUNT = 1;
        private boolean pause;
        public DownloadThread(AsyncDownload owner){
            this.owner = owner;
        }
        public int getSeconds() {
            return seconds;
        }

        public void resetSecond() {
            seconds = 0;
        }

        public void setRequest(HttpMethod request) {
            this.request = request;
        }

        public void addSecond(int second) {
            this.seconds += second;
        }

        /**
         * Maps the task priority to an Android thread priority: high to URGENT_AUDIO, middle to
         * DEFAULT, anything else to BACKGROUND. This happens only when the Thread object is first
         * built.
         */
        public Thread getThread() {
            if (mThread == null) {
                mThread = new DownloadRunnable(this);
                if(priority == AsyncDownload.PRIORITY_HIGHT){
                    Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
                }else if(priority == AsyncDownload.PRIORITY_MIDDLE){
                    Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
                }else{// 默认低优先级
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND); 
                }
            }
            return mThread;
        }

        public void relaseThread() {
            mThread = null;
        }

        public boolean isAlive() {
            // False when no Thread has been built or it was released.
            return mThread == null ? false : mThread.isAlive();
        }

        private Object threadTag;

        public Object getThreadTag() {
            return threadTag;
        }

        public void setThreadTag(Object threadTag) {
            this.threadTag = threadTag;
        }
        
        public DownloadTask getTask() {
            return mTask;
        }

        public void setTask(DownloadTask task) {
            this.mTask = task;
        }

        public boolean isStop() {
            return isStop;
        }

        // 停止下载
        public void stop() {
            // Aborting and releasing the request can break a read blocked in run, so a stop takes
            // effect without waiting for more data.
            CWLog.e(AsyncDownload.TAG, "tag:"+threadTag+"      request:"+request);
            isStop = true;
            if(request!=null){
                request.abort();
                request.releaseConnection();
            }
        }

        /**
         * Cleared by pause and set to true by resume once the thread leaves waitThreads.
         */
        boolean isWaited;
        
        public boolean isPause() {
            return pause;
        }

        public void pause() {
            isWaited = false;
            this.pause = true;
        }

        public boolean isWaited() {
            return isWaited;
        }

        // 恢复下载
        public void resumse() {
            // Only clears the flag; it does not notify a thread blocked in run's wait().
            this.pause = false;
        }

        public int getPriority() {
            return priority;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }
        
        public void addRequestCount() {
            requestCount++;
        }

        public int getRequestCount() {
            return requestCount;
        }


        /**
         * Holds a DOWNLOAD_STATUS_* value, set by addTask and puase, and returned by addTask when
         * the tag is added again.
         */
        int status;
    }

    /**
     * 下载进度回调，按需重写。
     */
    public static abstract class OnProgressUpdate {

        public void progressUpdate(long totalSize, long downloadedSize, Object tag) {
        }

        public void error(int errorType, DownloadTask task) {
        }

        // 文件已存在等无需下载的完成
        public void completed(DownloadTask task) {
        }

        // 下载完成
        public void complete(long downloadedSize, Object tag) {
        }
    }

    /**
     * 下载任务
     */
    public static class DownloadTask {
        /**
         * A new task has state 0, which matches none of these, so isStop is false until stop() is
         * called.
         */
        private static final int STATE_RUNNING = 1;
        private static final int STATE_PAUSE = 2;
        private static final int STATE_STOP = 3;

        private String downloadUrl;
        private Map<String, String> params;
        private String savePath;
        private Object tag;
        private int priority = PRIORITY_MIDDLE;
        private long totalSize;
        private long downSize;
        private int state;
        /**
         * Created with the task and never replaced, so addTask can merge callbacks into it without
         * a null check.
         */
        private List<OnProgressUpdate> onProgressUpdate = new ArrayList<OnProgressUpdate>();

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public void setParams(Map<String, String> params) {
            this.params = params;
        }

        public String getSavePath() {
            return savePath;
        }

        public void setSavePath(String savePath) {
            this.savePath = savePath;
        }

        // 断点续传的缓存文件
        public String getCachePath() {
            // Appends ".tmp" to the save path, for example "a.apk" becomes "a.apk.tmp"; it returns
            // null when no save path is set.
            return savePath == null ? null : savePath + ".tmp";
        }

        public Object getTag() {
            return tag;
        }

        public void setTag(Object tag) {
            this.tag = tag;
        }

        public int getPriority() {
            return priority;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public long getTotalSize() {
            return totalSize;
        }

        public void setTotalSize(long totalSize) {
            this.totalSize = totalSize;
        }

        public long getDownSize() {
            return downSize;
        }

        public void setDownSize(long downSize) {
            this.downSize = downSize;
        }

        public List<OnProgressUpdate> getOnProgressUpdate() {
            return onProgressUpdate;
        }

        /**
         * Called by run once the request has executed, before the response code is checked.
         */
        public void setRunning() {
            state = STATE_RUNNING;
        }

        public void pause() {
            state = STATE_PAUSE;
        }

        public void stop() {
            state = STATE_STOP;
        }

        /**
         * True only after stop(); pause() and setRunning() both leave it false.
         */
        public boolean isStop() {
            return state == STATE_STOP;
        }
    }
}
