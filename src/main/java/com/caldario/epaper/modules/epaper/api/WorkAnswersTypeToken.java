/*
 * Supplies Gson with List<TempWorkAnswers> as a Type, keeping the element type that erasure would
 * lose.
 */
package com.caldario.epaper.modules.epaper.api;

import com.caldario.epaper.modules.epaper.bean.TempWorkAnswers;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class WorkAnswersTypeToken extends TypeToken<List<TempWorkAnswers>> {
}
