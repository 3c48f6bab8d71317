package com.caldario.epaper.modules.epaper.ui;

import com.caldario.epaper.modules.epaper.bean.ListenspeakAnswerInfo;
import com.caldario.epaper.modules.epaper.bean.WorkAnswers;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type token for a list of ListenspeakAnswerInfo wrapped in WorkAnswers.
 */
class WorkAnswerListTypeToken extends TypeToken<List<WorkAnswers<ListenspeakAnswerInfo>>> {
    /**
     * The subclass keeps the generic list type at runtime, so Gson can deserialize the nested
     * WorkAnswers entries.
     */
    final ListenSpeakResultActivity activity;

    WorkAnswerListTypeToken(ListenSpeakResultActivity activity) {
        this.activity = activity;
    }
}
