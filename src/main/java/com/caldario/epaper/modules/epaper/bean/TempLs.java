/*
 * Keeps what is needed to fetch a spoken answer's score later: the question's versionId, the local
 * audio path, a small score, a content id, and the cookie and session id of the scoring session.
 */
package com.caldario.epaper.modules.epaper.bean;

import java.io.Serializable;

/** A spoken answer waiting for its online score. */
public class TempLs implements Serializable {
    private static final long serialVersionUID = 1L;

    private String versionId;
    private String audioPath;
    /**
     * A float that stays 0 until a score is stored.
     */
    private float smallScore;
    private String contentId;
    /**
     * cookie and sessionId match the arguments that EvaluateApi.uploadChunk, stopSession and
     * getEvaluateResult take.
     */
    private String cookie;
    private String sessionId;

    public String getVersionId() {
        return versionId;
    }

    public void setVersionId(String versionId) {
        this.versionId = versionId;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public float getSmallScore() {
        return smallScore;
    }

    public void setSmallScore(float smallScore) {
        this.smallScore = smallScore;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

}
