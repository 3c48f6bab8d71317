/*
 * Routes clicks on the hearing screen's back, previous, next and play controls to
 * TheHearingActivity, working directly on its shared playback fields currentIndex, repeatCount,
 * playing, loading and autoPlay. All clicks are ignored once the activity is finishing. Previous
 * and next move one step within audioFiles and restart playback. Play pauses, cancels a pending
 * load, or starts or resumes the audio.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.view.View;

import com.caldario.epaper.ResourceIds;
import com.caldario.mobilelib.listener.ClickListener;

class HearingControlClickListener extends ClickListener {
   final TheHearingActivity activity;

   HearingControlClickListener(TheHearingActivity p_owner) {
      this.activity = p_owner;
   }

   public void avertRepeatOnClick(View v) {
      if(!this.activity.isFinishing()) {
         int id = v.getId();
         if(id == ResourceIds.the_hearing_go_back_img) {
            // The screen closes without confirmation if something was submitted, an answer exists
            // or the work is completed; otherwise the user is asked to confirm leaving.
            if((this.activity.workContents != null && this.activity.workContents.getSubmitCount() > 0 || this.activity.answer != null) || this.activity.completed) {
               this.activity.finish();
               return;
            }

            this.activity.showConfirmBack();
         } else {
            if(id == ResourceIds.activity_hearing_pre_iv) {
               // Index 0 is the lower bound; the toast says this is already the first item.
               if(this.activity.currentIndex <= 0) {
                  this.activity.showToastAlert("已经是第一个了");
                  return;
               }

               --this.activity.currentIndex;
               // Reset so that the new item counts its repeats from zero in
               // HearingPlayListener.stop.
               this.activity.repeatCount = 0;
               this.activity.playCurrent();
               this.activity.updatePageIndicator();
               this.activity.progressPoints.setCurrentPoint(this.activity.currentIndex);
               return;
            }

            if(id == ResourceIds.activity_hearing_next_iv) {
               // With 5 files the last index is 4. An empty list gives -1, so next is refused
               // there as well.
               if(this.activity.currentIndex >= this.activity.audioFiles.size() - 1) {
                  this.activity.showToastAlert("已经是最后一个了");
                  return;
               }

               ++this.activity.currentIndex;
               this.activity.playCurrent();
               this.activity.repeatCount = 0;
               this.activity.updatePageIndicator();
               this.activity.progressPoints.setCurrentPoint(this.activity.currentIndex);
               return;
            }

            if(id == ResourceIds.activity_hearing_media_play) {
               // Pausing clears both flags, so the next press of play goes to the start branch
               // below.
               if(this.activity.playing) {
                  this.activity.playing = false;
                  this.activity.loading = false;
                  this.activity.audioPlayer.pause();
                  this.activity.updateWaveState();
                  this.activity.playButton.pausePlaying();
                  return;
               }

               // A press while a load is pending removes every queued handler message, which
               // includes the delayed replay and advance messages.
               if(this.activity.loading) {
                  this.activity.loading = false;
                  this.activity.playButton.pausePlaying();
                  this.activity.handler.removeCallbacksAndMessages(null);
                  return;
               }

               this.activity.loading = true;
               this.activity.playing = true;
               // With autoPlay set, the current file is played fresh; otherwise the paused player
               // resumes. autoPlay is cleared at the end, so later presses resume unless it is set
               // again.
               if(this.activity.autoPlay) {
                  if(this.activity.audioFiles.size() > 0) {
                     this.activity.audioPlayer.play(this.activity.audioFiles.get(this.activity.currentIndex));
                     this.activity.progressPoints.setCurrentPoint(this.activity.currentIndex);
                  } else {
                     this.activity.loading = false;
                     this.activity.playing = false;
                     this.activity.showToastError("资源不存在");
                     return;
                  }
               } else {
                  this.activity.audioPlayer.resume();
               }

               this.activity.playButton.startPlaying();
               this.activity.playButton.invalidate();
               this.activity.updateWaveState();
               this.activity.autoPlay = false;
               return;
            }

            if(id == ResourceIds.btn_teacher_comment) {
               ;
            }
         }

      }
   }
}
