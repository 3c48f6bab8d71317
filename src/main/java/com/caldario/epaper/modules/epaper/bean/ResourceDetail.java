/*
 * Bundles one big question's sub-questions, their full scores and its template settings.
 */
package com.caldario.epaper.modules.epaper.bean;

import java.io.Serializable;
import java.util.List;

/** One big question of an exam. */
public class ResourceDetail implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<Questions> questions;
    /**
     * scores is a separate list from questions, and no code here aligns their lengths or order, so
     * any pairing by index rests on the reply.
     */
    private List<QuestionScore> scores;
    /**
     * Null when a big question has no template settings.
     */
    private ModuleSet templateSettings;

    public List<Questions> getQuestions() {
        return questions;
    }

    public void setQuestions(List<Questions> questions) {
        this.questions = questions;
    }

    public List<QuestionScore> getScores() {
        return scores;
    }

    public void setScores(List<QuestionScore> scores) {
        this.scores = scores;
    }

    public ModuleSet getTemplateSettings() {
        return templateSettings;
    }

    public void setTemplateSettings(ModuleSet templateSettings) {
        this.templateSettings = templateSettings;
    }

}
