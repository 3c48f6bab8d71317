/*
 * Plays one word's audio. An empty file URL marks the word skipped, wakes the waiting loop and
 * shows an error toast. Otherwise AudioPlayer plays the URL with the controller's play listener,
 * and unless playStatus is 3 or the user clicked, the current sentence is tinted blue and the view
 * shows its content.
 */
package com.caldario.epaper.modules.evaluate.speech;

import android.text.TextUtils;

import com.caldario.epaper.ResColor;
import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.evaluate.bean.Sentence;
import com.caldario.epaper.modules.evaluate.bean.WordDetail;
import com.caldario.epaper.util.StoragePaths;
import com.caldario.epaper.widget.evaluate.SpeechTextView;
import com.caldario.libs.audio.play.AudioPlayer;
import com.caldario.libs.utils.CWLog;

class WordPlayRunnable implements Runnable {
    final ListenRepeatController controller;
    final WordDetail word;
    final boolean autoPlay;

    WordPlayRunnable(ListenRepeatController controller, WordDetail word, boolean autoPlay) {
        this.controller = controller;
        this.word = word;
        this.autoPlay = autoPlay;
    }

    @Override
    public void run() {
        String url = StoragePaths.toFileUrl(word.getWordFile());
        CWLog.d("SpeechControler", "url:" + url);
        if (TextUtils.isEmpty(url)) {
            int wordErrorId = StringResourceIds.speech_word_url_invalid_1;
            // skipped must be set before notifyPlay, so RepeatLoopThread sees it when waitPlay
            // returns and moves past the word.
            controller.skipped = true;
            controller.notifyPlay();
            controller.showToast(wordErrorId);
        } else {
            AudioPlayer.getInstance().setOnPlayListener(controller.playListener).play(url, autoPlay);
            if (controller.playStatus != 3 && !controller.userClicked) {
                if (controller.speechView != null) {
                    SpeechTextView holder = controller.speechView.getCurrentSpeech();
                    if (holder != null) {
                        Sentence sen = holder.getSentence();
                        // The colour is set on the sentence model before rebinding and again on
                        // the holder, so both the data and the view show blue.
                        sen.setTextColor(controller.context.getResources().getColor(ResColor.word_blue));
                        holder.bindSentence(sen, controller.resultView);
                        holder.setTextColor(controller.context.getResources().getColor(ResColor.word_blue));
                    }
                    controller.speechView.showContent();
                }
            }
        }
    }
}
