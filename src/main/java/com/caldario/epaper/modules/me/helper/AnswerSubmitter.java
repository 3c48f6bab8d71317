/*
 * Singleton that drives a finished answer through two stages: uploading its local work package
 * through OssUploadManager, then sending the answer JSON through EpaperRequestManager. submit()
 * picks the stage from the answer's submit status. A new answer gets a queued StudyRecordTask,
 * status 100, a database row and an upload of its local path. PackageDownloadListener, registered
 * in the constructor, matches upload events to queued tasks and calls onPackageReady, which starts
 * uploadWork; AnswerSubmitCallback then reports the request result. The latest callback, Handler
 * and retry limit live in fields, so uploads that finish later use whatever the most recent
 * submit() passed.
 */
package com.caldario.epaper.modules.me.helper;

import android.os.Handler;
import android.text.TextUtils;

import com.caldario.epaper.modules.epaper.api.EpaperRequestManager;
import com.caldario.epaper.modules.epaper.bean.Answer;
import com.caldario.epaper.modules.me.dao.db.db.StudyRecordDB;
import com.caldario.epaper.util.ChangeObserver;
import com.caldario.epaper.util.OssUploadManager;
import com.caldario.event.BusRegistry;
import com.caldario.mobilelib.activity.DelayedTaskScheduler;
import com.caldario.mobilelib.callback.RequestCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AnswerSubmitter {
    /**
     * Answers whose package upload is in flight; submit() and the listener add and remove entries
     * while holding this list's lock.
     */
    List<StudyRecordTask> queue = new ArrayList<>();
    private static AnswerSubmitter instance;
    private RequestCallback callback;
    private Handler handler;
    /**
     * Each submit() overwrites this, and the listener passes it on for uploads that finish
     * afterwards.
     */
    int retryLimit = 15;
    private ChangeObserver progressListener = new PackageDownloadListener(this);

    private AnswerSubmitter() {
        OssUploadManager.getInstance().addListener(progressListener);
    }

    /**
     * Builds the failure text shown to the user, with the numeric code appended in parentheses.
     */
    String formatFailureMessage(int statusCode){
        return "作业提交失败,点击重新提交（" + statusCode + ")";
    }

    public static synchronized AnswerSubmitter getInstance() {
        if (instance == null) {
            instance = new AnswerSubmitter();
        }
        return instance;
    }

    public synchronized void submit(final Answer answer, long topicId, final RequestCallback cb, final Handler handler, int retryLimit) {
        this.retryLimit = retryLimit;
        this.callback = cb;
        this.handler = handler;
        // Statuses 2 and 5152 resend the answer only; 100 with an http package url resends it too;
        // 100 without such a url falls through to the new-answer path; 101 does nothing.
        switch (answer.getSubmitStatus()) {
            case 2:
            case 5152:
                uploadWork(answer, cb, handler, retryLimit);
                break;
            case 100:
                // An http package url means the package upload already finished, so only the
                // answer request is repeated.
                if (answer != null && answer.getDoWorkPackageUrl() != null && answer.getDoWorkPackageUrl().startsWith("http")) {
                    if(cb != null && handler != null)
                        handler.post(new ResubmitNotifier(this, cb));
                    uploadWork(answer, cb, handler, retryLimit);
                    break;
                }
                // package not uploaded yet: handled like a new answer below
            default:
                synchronized (queue) {
                    StudyRecordTask item = new StudyRecordTask(answer, topicId);
                    // This break leaves the whole switch, so submitting a task that is already
                    // queued skips the database insert and the second upload.
                    if (queue.contains(item)) break;
                    queue.add(item);
                }
                answer.setSubmitStatus(100);
                long id = StudyRecordDB.insertWorkData(answer);
                // The generated row id is adopted only by an answer that has no id yet.
                if (answer.get_id() == 0L) {
                    answer.set_id(id);
                }
                BusRegistry.getInstance().post(answer);
                // The same local path is passed twice; the listener later matches the flag it
                // receives against this path.
                OssUploadManager.getInstance().upload(answer.getDoWorkLocalPath(), answer.getDoWorkLocalPath());
                if (null != cb && null != handler) {
                    handler.post(new UploadStartNotifier(this, cb));
                }
                break;
            case 101:
                break;
        }
    }

    private void uploadWork(final Answer answer, final RequestCallback cb, final Handler h, int retryLimit) {
        // Moves the answer to status 100 and broadcasts it before the request goes out, unless it
        // is already there.
        if (answer.getSubmitStatus() != 100) {
            markSubmitStatus(answer, 100, "");
        }
        String data = answer.toString();
        try {
            JSONObject json = new JSONObject(data);
            // Rebuilds workAnswers from answer.getWorkAnswers() as a JSONArray so it is sent as a
            // nested array; if any step throws, the trace is printed and the unchanged toString
            // text is sent.
            if (json.has("workAnswers")) {
                JSONArray array = new JSONArray(answer.getWorkAnswers());
                json.remove("workAnswers");
                json.put("workAnswers", array);
                data = json.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        EpaperRequestManager.getInstance().fetchIndexed(data, retryLimit, new AnswerSubmitCallback(this, cb, answer, h));
    }

    void checkOldWork(Answer answer) {
        EpaperRequestManager.getInstance().fetchByStringId(answer.getOldDoWorkId(), new OldWorkCallback(this, answer));
    }

    /**
     * Each call sets the status and message, posts the answer on the event bus and schedules an
     * AnswerUpdateTask 10 units later.
     */
    void markSubmitStatus(Answer answer, int code, String logInfo) {
        answer.setSubmitStatus(code);
        answer.setLogInfo(logInfo);
        BusRegistry.getInstance().post(answer);
        postAnswerAsync(answer);
    }

    void onPackageReady(String url, StudyRecordTask wrapper, int retryLimit) {
        // An empty url means the upload gave no address, so the answer is marked 1 with code -102
        // and no request is sent.
        if (TextUtils.isEmpty(url)) {
            wrapper.answer.setDoWorkPackageUrl(url);
            markSubmitStatus(wrapper.answer, 1, formatFailureMessage(-102));
        } else {
            wrapper.answer.setDoWorkPackageUrl(url);
            postAnswerAsync(wrapper.answer);
            // The three branches differ only in the arguments: the Handler is passed along only
            // together with a callback.
            if (callback != null && handler != null) {
                uploadWork(wrapper.answer, callback, handler, retryLimit);
            } else if (callback != null) {
                uploadWork(wrapper.answer, callback, null, retryLimit);
            } else {
                uploadWork(wrapper.answer, null, null, retryLimit);
            }
        }
    }

    private void postAnswerAsync(Answer answer) {
        DelayedTaskScheduler.getInstance().schedule(new AnswerUpdateTask(this, answer), 10);
    }

    public StudyRecordTask findTask(StudyRecordTask task) {
        return queue.contains(task) ? queue.get(queue.indexOf(task)) : null;
    }

    /**
     * 标记未上传和未提交的作业
     */
    private void cancelPending() {
        // Only tasks still at status 100 get their upload cancelled and are marked 1 with code
        // -103; release() then clears them all.
        synchronized (queue) {
            for (int i = 0; i < queue.size(); i++) {
                final StudyRecordTask task = queue.get(i);
                if (task.answer.getSubmitStatus() == 100) {
                    OssUploadManager.getInstance().cancel(task.answer.getDoWorkLocalPath());
                    markSubmitStatus(task.answer, 1, formatFailureMessage(-103));
                }
            }
        }
    }

    /**
     * Pending work is marked before the queue is cleared; a later getInstance() builds a fresh
     * submitter that registers a new listener.
     */
    public void release() {
        cancelPending();
        queue.clear();
        OssUploadManager.getInstance().removeListener(progressListener);
        synchronized (AnswerSubmitter.class) {
            instance = null;
        }
    }

    public List<StudyRecordTask> getPendingList() {
        // Returns the live queue, not a copy, so changes made by the submitter and listener show
        // through.
        return queue;
    }
}
