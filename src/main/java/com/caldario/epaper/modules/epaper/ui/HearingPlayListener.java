/*
 * Receives audio player events for TheHearingActivity. Only stop and onError change state; the
 * other callbacks just log or do nothing.
 */
package com.caldario.epaper.modules.epaper.ui;

import com.caldario.libs.audio.play.OnPlayListener;
import com.caldario.libs.utils.CWLog;

class HearingPlayListener implements OnPlayListener {
   final TheHearingActivity activity;

   HearingPlayListener(TheHearingActivity p_owner) {
      this.activity = p_owner;
   }

   public void onReadPlayer(long timeMillis, Object tag) {
      CWLog.i("erro", "onReadPlayer");
   }

   public void onPlayStart(Object tag) {
   }

   public void onPlaying(long currentPos, long duration) {
      CWLog.i("erro", "onPlaying");
   }

   public void onBuffer(Object tag, long duration, long bufferedPos) {
      CWLog.i("erro", "onBuffer");
   }

   /**
    * Each finished playback raises repeatCount. While it is below mediaType, the same file replays
    * after 2 s via message 49; otherwise the count resets and message 50 advances after 3 s. E.g.
    * with mediaType 3, each file plays three times.
    */
   public void stop(Object tag) {
      if(!this.activity.isFinishing()) {
         this.activity.playing = false;
         this.activity.updateWaveState();
         this.activity.playButton.invalidate();
         ++this.activity.repeatCount;
         if(this.activity.repeatCount < this.activity.mediaType) {
            this.activity.handler.sendEmptyMessageDelayed(49, 2000L);
         } else {
            this.activity.repeatCount = 0;
            this.activity.handler.sendEmptyMessageDelayed(50, 3000L);
            this.activity.progressPoints.setCurrentPoint(this.activity.currentIndex);
         }
      }

   }

   /**
    * An error also makes the play button unclickable.
    */
   public void onError(int errCode, Object tag) {
      this.activity.playing = false;
      this.activity.updateWaveState();
      this.activity.showToastError("资源不存在");
      this.activity.playButton.setClickable(false);
   }
}
