/*
 * Bundles what a submission of answer cards needs besides the cards: the answer being worked on,
 * the download record and module it comes from, a position and the user id. It is a plain mutable
 * holder with no checks. position and userId stay 0 until set, and unlike the scan beans beside
 * it, it is not Serializable.
 */
package com.caldario.epaper.modules.scan.bean;

import com.caldario.epaper.modules.epaper.bean.Answer;
import com.caldario.epaper.modules.epaper.bean.Module;
import com.caldario.epaper.util.download.DownloadInfo;

/** What a submission of answer cards carries besides the cards. */
public class HomeWorkCommitInfo {
    private Answer answer;
    private DownloadInfo mDownLoadInfo;
    private Module mModule;
    private int position;
    private long userId;

    public Answer getAnswer() {
        return answer;
    }

    public void setAnswer(Answer answer) {
        this.answer = answer;
    }

    public DownloadInfo getmDownLoadInfo() {
        return mDownLoadInfo;
    }

    public void setmDownLoadInfo(DownloadInfo mDownLoadInfo) {
        this.mDownLoadInfo = mDownLoadInfo;
    }

    public Module getmModule() {
        return mModule;
    }

    public void setmModule(Module mModule) {
        this.mModule = mModule;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
