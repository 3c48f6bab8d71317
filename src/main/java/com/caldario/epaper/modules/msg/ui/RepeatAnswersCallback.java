/*
 * Receives the parsed answer file from WorkMessageActivity.loadRepeatAnswers. It appends one file
 * URL per recorded answer to the caller's audioPaths list, builds a one-resource Module from the
 * work contents, and starts the hearing screen with both. When the read fails without a code, it
 * falls back to downloading the work package.
 */
package com.caldario.epaper.modules.msg.ui;

import com.caldario.epaper.modules.epaper.bean.Module;
import com.caldario.epaper.modules.epaper.bean.ModuleContent;
import com.caldario.epaper.modules.epaper.bean.ModuleInfo;
import com.caldario.epaper.modules.epaper.bean.WorkAnswers;
import com.caldario.epaper.modules.evaluate.bean.RepeatAnswerInfo;
import com.caldario.epaper.modules.me.bean.WorkContents;
import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.epaper.util.ActivityNavigator;
import com.caldario.mobilelib.callback.RequestCallback;

import java.util.ArrayList;
import java.util.List;

class RepeatAnswersCallback extends RequestCallback {
	
	final WorkMessageActivity activity;
	/**
	 * The list belongs to the caller and is filled in place; loadRepeatAnswers passes it in empty.
	 */
	final ArrayList<String> audioPaths;
	final String urlPrefix;
	final WorkContents contents;
	
	RepeatAnswersCallback(final WorkMessageActivity activity, final ArrayList<String> audioPaths, final String urlPrefix,final WorkContents contents) {
		super();
		this.activity = activity;
		this.audioPaths = audioPaths;
		this.urlPrefix = urlPrefix;
		this.contents = contents;
	}

	@Override
	public void success(Object data) {
		List<WorkAnswers> itemList = (List<WorkAnswers>) data;
		
		for(int i = 0; i < itemList.size(); i++){
			WorkAnswers dir = itemList.get(i);
			List<RepeatAnswerInfo> answers = dir.getAnswers();
			for(int j = 0; j < answers.size(); j++){
				RepeatAnswerInfo answer = answers.get(j);
				audioPaths.add(urlPrefix + answer.getAudioUrl());
			}
		}
		
		// The module carries only the module id, the chapter id and one resource copied from
		// contents; unlike the module built in openWork, no resource file is set.
		final Module module = new Module();
		
		final ModuleInfo moduleInfo = new ModuleInfo();
		moduleInfo.setModuleId(contents.getModuleId());
		moduleInfo.setcId(contents.getcId());

		module.setModuleInfo(moduleInfo);
		
		final ModuleContent moduleContent = new ModuleContent();
		moduleContent.setResourceName(contents.getResourceName());
		moduleContent.setResourceType(contents.getResourceType());
		moduleContent.setVersionId(contents.getVersionId());
		moduleContent.setParentVersionId(contents.getParentVersionId());
		
		final ArrayList<ModuleContent> resourceList = new ArrayList<ModuleContent>();
		resourceList.add(moduleContent);
		
		module.setResourceList(resourceList);
		

		ActivityNavigator.startTheHearingWithContents(
				StringResourceIds.go_back,activity, module, audioPaths, contents);
		
	}

	/**
	 * A coded failure is ignored; only the failure without a code triggers the download fallback.
	 */
	@Override
	public void failed(int rcode, Object msg) {
	}

	@Override
	public void failed(Object msg) {
		activity.downloadWorkPackage(contents);
	}
}
