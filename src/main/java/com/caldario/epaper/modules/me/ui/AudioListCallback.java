/*
 * Handles the response to a request for repeat-answer records. It collects each answer's audio
 * URL, builds a minimal Module that describes one resource, and opens the hearing screen with
 * both. The caller supplies three things: the list that receives the URLs, the prefix put before
 * each audio path, and the WorkContents that give the module, chapter and resource fields. When
 * there is no response, it falls back to the fragment's regular resource loading; the failure that
 * carries a response code does nothing.
 */
package com.caldario.epaper.modules.me.ui;

import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.epaper.bean.Module;
import com.caldario.epaper.modules.epaper.bean.ModuleContent;
import com.caldario.epaper.modules.epaper.bean.ModuleInfo;
import com.caldario.epaper.modules.epaper.bean.WorkAnswers;
import com.caldario.epaper.modules.epaper.util.ActivityNavigator;
import com.caldario.epaper.modules.evaluate.bean.RepeatAnswerInfo;
import com.caldario.epaper.modules.me.bean.WorkContents;
import com.caldario.mobilelib.callback.RequestCallback;

import java.util.ArrayList;
import java.util.List;

class AudioListCallback extends RequestCallback {

    final MyWorkFragment fragment;
    /**
     * Appended to in success and never cleared here, so any URLs already in it stay ahead of the
     * new ones.
     */
    final ArrayList audioUrls;
    final String urlPrefix;
    final WorkContents contents;

    AudioListCallback(MyWorkFragment fragment, ArrayList audioUrls, String urlPrefix, WorkContents contents) {
        this.fragment = fragment;
        this.audioUrls = audioUrls;
        this.urlPrefix = urlPrefix;
        this.contents = contents;
    }

    @Override
    public void success(Object data) {
        // Unchecked cast to the same generic type that RepeatAnswerListType captures; a payload of
        // any other shape fails with ClassCastException here.
        List<WorkAnswers<RepeatAnswerInfo>> wrokAnswerList = (List<WorkAnswers<RepeatAnswerInfo>>) data;
        for (int i = 0; i < wrokAnswerList.size(); i++) {
            List<RepeatAnswerInfo> answerInfoList = wrokAnswerList.get(i).getAnswers();
            for (int j = 0; j < answerInfoList.size(); j++) {
                RepeatAnswerInfo answerInfo = answerInfoList.get(j);
                // URLs follow the server order, outer list first and then inner list; no separator
                // is inserted, so prefix P and path a.mp3 become Pa.mp3.
                audioUrls.add(urlPrefix + answerInfo.getAudioUrl());
            }
        }

        // The new module carries the module id, the cId and a resource list with exactly one entry
        // built from the contents.
        Module newModule = new Module();
        ModuleInfo moduleInfo = new ModuleInfo();
        moduleInfo.setModuleId(contents.getModuleId());
        moduleInfo.setcId(contents.getcId());
        newModule.setModuleInfo(moduleInfo);
        ModuleContent moduleContent = new ModuleContent();
        moduleContent.setResourceName(contents.getResourceName());
        moduleContent.setResourceType(contents.getResourceType());

        moduleContent.setVersionId(contents.getVersionId());
        moduleContent.setParentVersionId(contents.getParentVersionId());
        ArrayList<ModuleContent> list = new ArrayList<ModuleContent>();
        list.add(moduleContent);
        newModule.setResourceList(list);
        ActivityNavigator.startTheHearingWithContents(StringResourceIds.go_back,
                fragment.activity2, newModule, audioUrls, this.contents);
    }

    @Override
    public void failed(int responseCode, Object data) {
    }

    @Override
    public void failed(Object data) {
        // With no server response, the fragment loads the work resources the normal way instead of
        // opening the hearing screen.
        fragment.loadWorkResources(this.contents);
    }
}
