/*
 * Gson TypeToken that captures the nested generic type List<WorkAnswers<RepeatAnswerInfo>>, the
 * same type AudioListCallback casts its response to, so parsing keeps the element types.
 */
package com.caldario.epaper.modules.me.ui;

import com.caldario.epaper.modules.epaper.bean.WorkAnswers;
import com.caldario.epaper.modules.evaluate.bean.RepeatAnswerInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class RepeatAnswerListType extends TypeToken<List<WorkAnswers<RepeatAnswerInfo>>> {

    final MyWorkFragment fragment;

    RepeatAnswerListType(MyWorkFragment fragment) {
        this.fragment = fragment;
    }

}
