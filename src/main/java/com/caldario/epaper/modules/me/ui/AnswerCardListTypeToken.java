/*
 * Gson type token that captures the generic type List<AnswerCard> at runtime, so a JSON array can
 * be deserialized into answer cards.
 */
package com.caldario.epaper.modules.me.ui;

import com.caldario.epaper.modules.scan.bean.AnswerCard;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class AnswerCardListTypeToken extends TypeToken<List<AnswerCard>> {
    final StudyRecordActivity activity;

    AnswerCardListTypeToken(StudyRecordActivity activity) {
        this.activity = activity;
    }
}
