/*
 * Handles the reply to an answer-card request for a study record. Each returned card's content
 * gets the prefix and is appended to the shared answerTexts list, which then opens as an image
 * preview starting at index 0. If the list stays empty, or the request fails without a code, the
 * answer's work is downloaded instead. A failure with a code does nothing.
 */
package com.caldario.epaper.modules.me.ui;

import com.caldario.epaper.modules.epaper.bean.Answer;
import com.caldario.epaper.modules.scan.bean.AnswerCard;
import com.caldario.epaper.StringResourceIds;
import com.caldario.mobilelib.activity.IntentHelper;
import com.caldario.mobilelib.callback.RequestCallback;

import java.util.ArrayList;
import java.util.List;

class AnswerTextsCallback extends RequestCallback {

	final String prefix;
	final Answer answer;
	final ArrayList answerTexts;
	final StudyRecordActivity activity;

	AnswerTextsCallback(StudyRecordActivity activity, ArrayList answerTexts, String prefix, Answer answer) {
		this.activity = activity;
		this.answerTexts = answerTexts;
		this.prefix = prefix;
		this.answer = answer;
	}

	public void success(Object object) {
		List list = (List)object;
		int c = 0;

		for (; c != list.size(); c++) {
			AnswerCard answerCard = (AnswerCard)list.get(c);
			answerTexts.add(prefix + answerCard.getContenet());
		}

		// The whole list is checked, so entries added before this reply also count, and an empty
		// reply can still open the preview.
		if (answerTexts.size() > 0) {
					IntentHelper.startImagePreview(activity, StringResourceIds.go_back,
							answerTexts, 0);
		}
		else {
			activity.downloadWork(answer);
		}
	}

	public void failed(int i, Object object) {
	}

	public void failed(Object object) {
		activity.downloadWork(answer);
	}

}
