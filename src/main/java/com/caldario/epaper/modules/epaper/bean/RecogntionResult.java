package com.caldario.epaper.modules.epaper.bean;

import java.io.Serializable;

/** Recognition result of one item: a record of userAnswer.json (WorkAnswers) plus its correct answer. */
public class RecogntionResult extends WorkAnswers<Object> implements Serializable {
    private static final long serialVersionUID = 1L;

    private String itemId;
    private String correctAnswer;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public void setCorrectAnswer(String correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

}
