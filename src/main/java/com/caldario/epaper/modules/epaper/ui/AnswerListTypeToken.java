/*
 * Gson type token that captures the full generic type List<WorkAnswers<ListenspeakAnswerInfo>>, so
 * that parameterized type survives erasure when answers are deserialized.
 */
package com.caldario.epaper.modules.epaper.ui;

import com.caldario.epaper.modules.epaper.bean.ListenspeakAnswerInfo;
import com.caldario.epaper.modules.epaper.bean.WorkAnswers;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class AnswerListTypeToken extends TypeToken<List<WorkAnswers<ListenspeakAnswerInfo>>> {
    final ListenSpeakWorkActivity activity;
    
    AnswerListTypeToken(ListenSpeakWorkActivity activity) {
        this.activity = activity;
    }
}
