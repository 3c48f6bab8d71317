/*
 * Handles the reply to a request for a work's recorded answers. On success it turns every answer
 * into a full audio URL and opens the listening screen for the work. On a plain failure it hands
 * the work back to the activity to load its resources instead, and a coded failure is ignored. The
 * module passed to the screen is built from the WorkContents alone and holds one resource.
 */
package com.caldario.epaper.modules.msg.ui;

import com.caldario.epaper.modules.epaper.bean.Module;
import com.caldario.epaper.modules.epaper.bean.ModuleContent;
import com.caldario.epaper.modules.epaper.bean.ModuleInfo;
import com.caldario.epaper.modules.epaper.bean.WorkAnswers;
import com.caldario.epaper.modules.evaluate.bean.RepeatAnswerInfo;
import com.caldario.epaper.modules.me.bean.WorkContents;
import com.caldario.epaper.modules.epaper.util.ActivityNavigator;
import com.caldario.epaper.StringResourceIds;
import com.caldario.mobilelib.callback.RequestCallback;

import java.util.ArrayList;
import java.util.List;

class AnswerAudioCallback extends RequestCallback {
   final WorkDetailActivity activity;
   /**
    * Supplied by the caller and only appended to here, never cleared, so any earlier entries stay
    * in front and this same list is what the listening screen receives.
    */
   final ArrayList audioUrls;
   final String urlPrefix;
   final WorkContents workContents;

   AnswerAudioCallback(WorkDetailActivity activity, ArrayList audioUrls, String urlPrefix, WorkContents workContents) {
      this.activity = activity;
      this.audioUrls = audioUrls;
      this.urlPrefix = urlPrefix;
      this.workContents = workContents;
   }

   public void failed(int code, Object data) {
   }

   public void failed(Object error) {
      this.activity.loadWorkResources(this.workContents);
   }

   public void success(Object data) {
      List workAnswers = (List)data;

      int i;
      // Flattens all answers in order and prefixes each audio path. With prefix "P/" and two
      // answer groups holding a.mp3, b.mp3 and c.mp3, the list gains P/a.mp3, P/b.mp3 and P/c.mp3.
      for(i = 0; i < workAnswers.size(); ++i) {
         List answers = ((WorkAnswers)workAnswers.get(i)).getAnswers();

         for(int j = 0; j < answers.size(); ++j) {
            RepeatAnswerInfo answerInfo = (RepeatAnswerInfo)answers.get(j);
            this.audioUrls.add(this.urlPrefix + answerInfo.getAudioUrl());
         }
      }

      // Only the module id, the cId, the resource name and type, and the two version ids of the
      // work are copied, and the resource list holds exactly one entry.
      Module module = new Module();
      ModuleInfo moduleInfo = new ModuleInfo();
      moduleInfo.setModuleId(this.workContents.getModuleId());
      moduleInfo.setcId(this.workContents.getcId());
      module.setModuleInfo(moduleInfo);
      ModuleContent content = new ModuleContent();
      content.setResourceName(this.workContents.getResourceName());
      content.setResourceType(this.workContents.getResourceType());
      content.setVersionId(this.workContents.getVersionId());
      content.setParentVersionId(this.workContents.getParentVersionId());
      ArrayList resourceList = new ArrayList();
      resourceList.add(content);
      module.setResourceList(resourceList);
      ActivityNavigator.startTheHearingWithContents(StringResourceIds.go_back, this.activity, module, this.audioUrls, this.workContents);
   }
}
