/*
 * Builds the explanation data for the video explanation page by deserializing a JSON string into a
 * PlainBean with Gson.
 */
package com.caldario.epaper.modules.viedoexplantion;

import com.caldario.epaper.modules.viedoexplantion.bean.PlainBean;
import com.google.gson.Gson;

public class VideoDataLoader {

  static PlainBean loadExplanationData() {
    PlainBean explanation = new PlainBean();
    String json = "";
    explanation = new Gson().fromJson(json, PlainBean.class);
    return explanation;
  }

}
