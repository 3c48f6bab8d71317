/*
 * Handler for TheHearingActivity's delayed playback messages: 49 replays the current audio file
 * and 50 moves to the next one. Both are ignored once the activity is finishing.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.os.Handler;
import android.os.Message;

class HearingPlaybackHandler extends Handler {
   final TheHearingActivity activity;

   HearingPlaybackHandler(TheHearingActivity p_owner) {
      this.activity = p_owner;
   }

   public void handleMessage(Message msg) {
      if(!this.activity.isFinishing()) {
         switch(msg.what) {
            case 49:
               this.activity.playing = true;
               this.activity.audioPlayer.play(this.activity.audioFiles.get(this.activity.currentIndex));
               this.activity.playButton.setAudioPlayer(this.activity.audioPlayer);
               this.activity.playButton.startPlaying();
               this.activity.playButton.invalidate();
               this.activity.updateWaveState();
            // Case 49 falls through to default, which breaks, so it never reaches the playNext
            // call of case 50.
            default:
               break;
            case 50:
               this.activity.playNext();
         }
      }

   }
}
