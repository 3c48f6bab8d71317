/*
 * Carries the template settings of one big question: an audio url, an infoRetail int, a content
 * string and an optional nested rule with timings and play counts.
 */
package com.caldario.epaper.modules.epaper.bean;

import java.io.Serializable;

/** Template settings of a big question. */
public class ModuleSet implements Serializable {
    private static final long serialVersionUID = 1L;

    private String audioUrl;
    /**
     * QuestionRule has its own infoRetail; the two fields are independent, so a reader must pick
     * which one applies.
     */
    private int infoRetail;
    private String content;
    /**
     * Null when a template carries no rule, so callers must check it before reading any times.
     */
    private QuestionRule listeningAndSpeakingRule;

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public int getInfoRetail() {
        return infoRetail;
    }

    public void setInfoRetail(int infoRetail) {
        this.infoRetail = infoRetail;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public QuestionRule getListeningAndSpeakingRule() {
        return listeningAndSpeakingRule;
    }

    public void setListeningAndSpeakingRule(QuestionRule listeningAndSpeakingRule) {
        this.listeningAndSpeakingRule = listeningAndSpeakingRule;
    }

}
