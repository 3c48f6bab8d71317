/*
 * Gives Gson the full List<VideoExplainWorkAnswers> type, which erasure would otherwise hide at
 * runtime.
 */
package com.caldario.epaper.modules.epaper.api;

import com.caldario.epaper.modules.epaper.bean.VideoExplainWorkAnswers;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class VideoExplainAnswersTypeToken extends TypeToken<List<VideoExplainWorkAnswers>> {
}
