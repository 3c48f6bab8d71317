/*
 * Plays one sentence's source audio: the mp3 path becomes a file URL and goes to the shared
 * AudioPlayer with the controller's play listener attached, so the end and duration of playback
 * come back through SpeechPlayListener.
 */
package com.caldario.epaper.modules.evaluate.speech;

import com.caldario.epaper.modules.evaluate.bean.Sentence;
import com.caldario.epaper.util.StoragePaths;
import com.caldario.libs.audio.play.AudioPlayer;
import com.caldario.libs.utils.CWLog;

class PlayWordRunnable implements Runnable {
	final SpeechController controller;
	final Sentence sentence;
	final boolean autoPlay;

	PlayWordRunnable(SpeechController controller, Sentence sentence, boolean autoPlay) {
		this.controller = controller;
		this.sentence = sentence;
		this.autoPlay = autoPlay;
	}

	@Override
	public void run() {
		String url = StoragePaths.toFileUrl(sentence.getSentenceMp3());
		CWLog.d("SpeechControler", "url:" + url);

		CWLog.i("SpeechControler", "播放音频开始  playWord(int index, final boolean autoPlay) url:" + url);

		// The content view is shown unless playStatus is 3; a manual selection shows it even then.
		if (controller.playStatus != 3 || controller.manualSelect) {
			controller.speechView.showContent();
		}

		if(url==null){
			url = "";
		}
		AudioPlayer.getInstance().setOnPlayListener(controller.playListener).play(url, autoPlay);
		CWLog.i("SpeechControler", "播放音频结束  playWord(int index, final boolean autoPlay) url:" + url);

	}

}
