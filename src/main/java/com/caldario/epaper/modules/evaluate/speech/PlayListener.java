/*
 * Turns audio-player events into steps of a ListenRepeatController. When the "asideTag" cue ends,
 * the recording prompt starts. Other completions are ignored after a restart or in operateStatus
 * -3 or 5, and otherwise branch on playStatus. Readiness fixes audioDuration and schedules
 * ReadPlayerTask. A non-"pcm" error cancels the engine and opens the feedback dialog; a "pcm"
 * error is treated as a normal completion.
 */
package com.caldario.epaper.modules.evaluate.speech;

import com.caldario.libs.audio.play.AudioPlayer;
import com.caldario.libs.audio.play.OnPlayListener;
import com.caldario.libs.utils.CWLog;

class PlayListener implements OnPlayListener {

    final  ListenRepeatController controller;
    PlayListener(ListenRepeatController listenRepeatController) {
        this.controller = listenRepeatController;
    }

    @Override
	public void stop(Object tag) {//播放完成
		if ("asideTag".equals(tag)) {
            this.controller.startRecordingPrompt();
        } else {
			CWLog.i("SpeechControler", "播放语音结束");
            if (this.controller.restarted)
                return;
            if (this.controller.operateStatus == -3 || this.controller.operateStatus == 5)
                return;
            else {
                switch (this.controller.playStatus) {
                    case 1:
                    case 6:
                        // Status 6 first clears the shown grade; both statuses then continue
                        // unless the controller is paused with operateStatus -1.
                        if (controller.playStatus == 6) {
                            controller.speechView.clearGrade();
                        }
                        if (controller.operateStatus != -1) {
                            controller.notifyPlay();
                        }
                        break;
                    case 5:
                        // With autoReplay, the user's recording for the current word is played
                        // next. playRecord sets playStatus 4, so that clip's end lands in case 4.
                        if (this.controller.operateStatus != -3) {
                            if (this.controller.autoReplay) {
                                this.controller.operateStatus = 3;
                                this.controller.playRecord(this.controller.currentIndex);
                            } else {
                                this.controller.notifyPlay();
                            }
                        }
                        break;
                    // The end of a recording replay sets operateStatus back to 1 before
                    // continuing.
                    case 4:
                        CWLog.i("SpeechControler", "------- PLAY_STATUS_PLYAING_3 operateStatus:" + this.controller.operateStatus);
                        if (this.controller.operateStatus != -3) {
                            this.controller.speechView.setRecordPlaying(false);
                            this.controller.operateStatus = 1;
                            this.controller.notifyPlay();
                        }
                        break;
                    case 3:
                        CWLog.i("SpeechControler", "------- PLAY_STATUS_PLYAING_2 operateStatus:" + this.controller.operateStatus);
                        if (this.controller.operateStatus != -3) {
                            if (this.controller.autoReplay) {
                                this.controller.operateStatus = 3;
                                this.controller.playRecord(this.controller.currentIndex);
                            } else {
                                this.controller.notifyPlay();
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
		}
	}

    @Override
	public void onPlayStart(Object tag) {
		CWLog.e("SpeechControler", "onPlayStart：");

	}

    @Override
	public void onReadPlayer(long duration, Object tag) {
		if ("asideTag".equals(tag))
            return ;
		// Adding "" turns a null tag into "null", which does not match "pcm"; for other tags the
		// duration gets 2000 ms of slack.
		if (!"pcm".equals(tag + ""))
            this.controller.audioDuration = duration + 2000;
        this.controller.handler.postDelayed(new ReadPlayerTask(this), 100);

        // In mode 2 the flow continues as soon as status-1 audio is ready, not when it ends.
        if (controller.mode == 2 && controller.playStatus == 1)
            controller.notifyPlay();
	}

    @Override
	public void onError(int error, Object tag) {
		CWLog.e("SpeechControler", "播放语音失败：" + error + "," + tag);
		if (!"pcm".equals(tag+"")) {
			if (this.controller.evaluateEngine != null)
                this.controller.evaluateEngine.cancel();
            this.controller.callback.onStateChanged(false, false);
			AudioPlayer.getInstance().stop();
            // Playback stopped by an error is completed through CompleteCallback from the feedback
            // dialog.
            this.controller.showFeedbackDialog(new CompleteCallback(this));
		} else {
			stop(tag);
		}
	}

    @Override
	public void onBuffer(Object tag, long bufferPercent, long playPercent) {
		CWLog.e("SpeechControler", "onBuffer：" + bufferPercent);
	}

    @Override
	public void onPlaying(long completedTime, long totalTime) {
		CWLog.e("SpeechControler", "onPlaying：" + completedTime);
	}
}
