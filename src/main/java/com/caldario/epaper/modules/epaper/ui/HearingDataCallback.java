/*
 * Fills TheHearingActivity's audio data from a loaded list. For module id 5 the payload holds
 * TestWordInfo items, and each attachment URL, prefixed with fileBaseUrl, is added to audioFiles.
 * For other modules the list becomes wordDetails and rebuildAudioList builds the audio. When
 * audioCount is positive, the progress points are resized and redrawn.
 */
package com.caldario.epaper.modules.epaper.ui;

import com.caldario.epaper.modules.epaper.bean.TestWordDetail;
import com.caldario.epaper.modules.epaper.bean.TestWordInfo;
import com.caldario.libs.utils.CWLog;
import com.caldario.mobilelib.callback.RequestCallback;

import java.util.List;

class HearingDataCallback extends RequestCallback {
   final TheHearingActivity activity;

   HearingDataCallback(TheHearingActivity p_owner) {
      this.activity = p_owner;
   }

   public void failed(int result, Object tag) {
   }

   public void failed(Object tag) {
      // This failure overload expects an Integer string resource id as its payload; any other type
      // throws ClassCastException.
      this.activity.showToastError(((Integer)tag).intValue());
   }

   public void success(Object tag) {
      if(this.activity.module.getModuleInfo().getModuleId() == 5) {
         this.activity.audioFiles.clear();
         List tempList = (List)tag;

         for(int i = 0; i < tempList.size(); ++i) {
            List<TestWordDetail> details = ((TestWordInfo)tempList.get(i)).getAttachments();

            for(int j = 0; j < details.size(); ++j) {
               TestWordDetail wd = details.get(j);
               this.activity.audioFiles.add(this.activity.fileBaseUrl + wd.getFileUrl());
            }
         }

         this.activity.audioCount = this.activity.audioFiles.size();
         this.activity.currentIndex = 0;
         this.activity.updatePageIndicator();
      } else {
         this.activity.wordDetails = (List)tag;
         this.activity.rebuildAudioList();
      }

      if(this.activity.audioCount > 0) {
         this.activity.progressPoints.setPoint(this.activity.audioCount);
         this.activity.progressPoints.requestRebuild();
         this.activity.progressPoints.invalidate();
      }

      // wordDetails is read here in both branches, so it must be non-null even for module 5.
      CWLog.e("debug", "" + this.activity.wordDetails.size());
   }
}
