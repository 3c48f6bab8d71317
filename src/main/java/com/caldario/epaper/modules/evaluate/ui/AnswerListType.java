/*
 * Subclassing TypeToken keeps the full generic list type at runtime, so Gson builds typed answer
 * objects instead of untyped maps.
 */
package com.caldario.epaper.modules.evaluate.ui;

import com.caldario.epaper.modules.epaper.bean.WorkAnswers;
import com.caldario.epaper.modules.evaluate.bean.RepeatAnswerInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson 类型: 提交的跟读答案列表 (List<WorkAnswers<RepeatAnswerInfo>>)
 */
final class AnswerListType extends TypeToken<List<WorkAnswers<RepeatAnswerInfo>>> {
    private final BaseSpeechActivity activity;

    AnswerListType(BaseSpeechActivity activity) {
        this.activity = activity;
    }
}
