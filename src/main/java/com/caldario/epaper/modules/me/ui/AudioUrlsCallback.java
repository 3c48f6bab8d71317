/*
 * Handles the reply listing repeat-answer records. Every record's audio URL gets the prefix and is
 * appended to the activity's shared pathList. A Module is then built from the Answer's ids and
 * resource fields, and the hearing screen opens with that Module and the path list. Both failure
 * callbacks fall back to downloading the answer's work.
 */
package com.caldario.epaper.modules.me.ui;

import com.caldario.epaper.modules.epaper.bean.Answer;
import com.caldario.epaper.modules.epaper.bean.Module;
import com.caldario.epaper.modules.epaper.bean.ModuleContent;
import com.caldario.epaper.modules.epaper.bean.ModuleInfo;
import com.caldario.epaper.modules.epaper.bean.WorkAnswers;
import com.caldario.epaper.modules.epaper.util.ActivityNavigator;
import com.caldario.epaper.modules.evaluate.bean.RepeatAnswerInfo;
import com.caldario.epaper.StringResourceIds;
import com.caldario.mobilelib.callback.RequestCallback;

import java.util.ArrayList;
import java.util.List;

class AudioUrlsCallback extends RequestCallback {

	final String prefix;
	final Answer answer;
	final StudyRecordActivity activity;

	AudioUrlsCallback(StudyRecordActivity activity, String prefix, Answer answer) {
		this.activity = activity;
		this.prefix = prefix;
		this.answer = answer;
	}

	public void success(Object object) {
		List<WorkAnswers<RepeatAnswerInfo>> workAnswerses = (List<WorkAnswers<RepeatAnswerInfo>>)object;
		int i = 0;
		// Walks every WorkAnswers group and every answer in it; an empty reply still reaches the
		// navigation below.
		while (i != workAnswerses.size()) {
			WorkAnswers workAnswers = (WorkAnswers)workAnswerses.get(i);
			List answers = workAnswers.getAnswers();
			int j = 0;
			while (j != answers.size()) {
				RepeatAnswerInfo repeatAnswerInfo = (RepeatAnswerInfo)
						answers
								.get(j);
				// pathList belongs to the activity and is never cleared here, so entries added by
				// earlier replies stay in it.
				activity.pathList.add(prefix
						+ repeatAnswerInfo.getAudioUrl());
				j++;
			}
			i++;
		}
		// The Module holds one ModuleContent copied from the Answer's resource name, type, version
		// and parent version. Its ModuleInfo carries the module id and cId.
		Module module = new Module();
		ModuleInfo moduleInfo = new ModuleInfo();
		moduleInfo.setModuleId(answer.getModuleId());
		moduleInfo
				.setcId(answer.getcId());
		module.setModuleInfo(moduleInfo);
		ModuleContent moduleContent = new ModuleContent();
		moduleContent.setResourceName(answer.getResourceName());
		moduleContent.setResourceType(answer
				.getResourceType());
		moduleContent.setVersionId(answer.getVersionId());
		moduleContent.setParentVersionId(answer
				.getParentVersionId());
		ArrayList arrayList = new ArrayList();
		arrayList.add(moduleContent);
		module.setResourceList(arrayList);
		ActivityNavigator.startTheHearingWithAnswer(answer, StringResourceIds.go_back,
				activity, module,
				activity.pathList);
	}

	public void failed(int i, Object object) {
		activity.downloadWork(answer);
	}

	public void failed(Object object) {
		activity.downloadWork(answer);
	}

}
