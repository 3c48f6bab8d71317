/*
 * Each of the three request outcomes writes one debug log line carrying the answer's oldDoWorkId.
 * No state changes, and nothing is passed back to the owner.
 */
package com.caldario.epaper.modules.me.helper;

import com.caldario.epaper.modules.epaper.bean.Answer;
import com.caldario.libs.utils.CWLog;
import com.caldario.mobilelib.callback.RequestCallback;

/**
 * Result of looking up the paper an answer card replaced (oldDoWorkId); only logged.
 */
class OldWorkCallback extends RequestCallback {
    final AnswerSubmitter owner;
    final Answer answer;

    OldWorkCallback(AnswerSubmitter owner, Answer answer) {
        this.owner = owner;
        this.answer = answer;
    }

    @Override
    public void success(Object data) {
        CWLog.d("debug", "旧作业已查到：" + answer.getOldDoWorkId());
    }

    @Override
    public void failed(Object data) {
        CWLog.d("debug", "旧作业查询失败：" + answer.getOldDoWorkId());
    }

    @Override
    public void failed(int code, Object data) {
        // Only the coded failure can add the request's code to the line, so two lookups that fail
        // differently can be told apart in the log.
        CWLog.d("debug", "旧作业查询失败（" + code + "）：" + answer.getOldDoWorkId());
    }
}
