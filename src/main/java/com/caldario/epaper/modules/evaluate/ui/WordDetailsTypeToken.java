/*
 * Gson takes List<WordDetail> from this subclass's generic superclass, so word entries parse as
 * typed objects.
 */
package com.caldario.epaper.modules.evaluate.ui;

import com.caldario.epaper.modules.evaluate.bean.WordDetail;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson 类型: 资源包中的单词列表 (List<WordDetail>)
 */
final class WordDetailsTypeToken extends TypeToken<List<WordDetail>> {
    private final WordReadActivity activity;

    WordDetailsTypeToken(WordReadActivity activity) {
        this.activity = activity;
    }
}
