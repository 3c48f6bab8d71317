/*
 * Handles the result of one answer request started by AnswerSubmitter.uploadWork. On success it
 * forwards to the caller's callback, then marks the answer 101, posts it on the event bus and
 * schedules a SubmitSuccessTask. On failure it records the status through the submitter first and
 * only then notifies the caller on the Handler's thread.
 */
package com.caldario.epaper.modules.me.helper;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.caldario.epaper.modules.epaper.bean.Answer;
import com.caldario.event.BusRegistry;
import com.caldario.libs.utils.CWLog;
import com.caldario.mobilelib.activity.DelayedTaskScheduler;
import com.caldario.mobilelib.callback.RequestCallback;

class AnswerSubmitCallback extends RequestCallback {
    final AnswerSubmitter owner;
    final RequestCallback callback;
    final Answer answer;
    final Handler handler;

    AnswerSubmitCallback(AnswerSubmitter owner, RequestCallback cb, Answer answer, Handler h) {
        this.owner = owner;
        this.callback = cb;
        this.answer = answer;
        this.handler = h;
    }

    @Override
    public void success(Object message) {
        if (null != callback) {
            callback.success(message);
        }
        // Only module 5 answers that carry an old work id ask the submitter to check that earlier
        // work.
        if (answer.getModuleId() == 5 && !TextUtils.isEmpty(answer.getOldDoWorkId()))
            owner.checkOldWork(answer);

        answer.setSubmitStatus(101);
        BusRegistry.getInstance().post(answer);
        CWLog.d("debug", "答案提交成功！");
        DelayedTaskScheduler.getInstance().schedule(new SubmitSuccessTask(this), 10);
    }

    @Override
    public void failed(Object message) {
        // A failure without a status is stored as status 2, which submit() retries by resending
        // the answer without re-uploading; the code in the message is -100 for AuthFailureError
        // and -101 otherwise.
        owner.markSubmitStatus(answer, 2, owner.formatFailureMessage(message instanceof AuthFailureError ? -100 : -101));
        if (null != callback && null != handler) {
            handler.post(new SubmitFailedNotifier(this, message));
        }
    }

    @Override
    public void failed(int status, Object message) {
        owner.markSubmitStatus(answer, status, owner.formatFailureMessage(status));
        // The caller is told only when both a callback and a Handler were supplied; the stored
        // status changes either way.
        if (null != callback && null != handler) {
            handler.post(new SubmitErrorNotifier(this, status, message));
        }
    }
}
