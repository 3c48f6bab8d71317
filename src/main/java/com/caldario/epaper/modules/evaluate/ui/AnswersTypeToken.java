/*
 * Gson reads the element type from this subclass's generic superclass; without it, parsed sentence
 * entries would come back as untyped maps.
 */
package com.caldario.epaper.modules.evaluate.ui;

import com.caldario.epaper.modules.evaluate.bean.SentencesDetail;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson 类型: 资源包中的句子列表 (List<SentencesDetail>)
 */
final class AnswersTypeToken extends TypeToken<List<SentencesDetail>> {
    private final BaseListenerWorkActivity activity;

    AnswersTypeToken(BaseListenerWorkActivity activity) {
        this.activity = activity;
    }
}
