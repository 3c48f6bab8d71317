/*
 * Gson TypeToken capturing List<WorkAnswers<RepeatAnswerInfo>>, so the generic element types
 * survive erasure when JSON is parsed into that shape.
 */
package com.caldario.epaper.modules.me.ui;

import com.caldario.epaper.modules.epaper.bean.WorkAnswers;
import com.caldario.epaper.modules.evaluate.bean.RepeatAnswerInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class StudyRecordRepeatAnswerListType extends TypeToken<List<WorkAnswers<RepeatAnswerInfo>>> {

	final StudyRecordActivity activity;

	StudyRecordRepeatAnswerListType(StudyRecordActivity activity) {
		this.activity = activity;
	}

}
