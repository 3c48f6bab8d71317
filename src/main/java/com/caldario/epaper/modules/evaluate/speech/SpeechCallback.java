/*
 * Host-side listener for speech evaluation. The shown controller code reports each saved word's
 * answers through onAnswersReady, the final answer and average score through onFinish, an engine
 * stop through onEvaluateStopped, and a playback error through onStateChanged(false, false).
 */
package com.caldario.epaper.modules.evaluate.speech;

import com.caldario.epaper.modules.epaper.bean.Answer;
import com.caldario.epaper.modules.epaper.bean.WorkAnswers;
import com.caldario.epaper.modules.evaluate.bean.AnswerRecorder;
import com.caldario.epaper.modules.evaluate.bean.RepeatAnswerInfo;
import com.caldario.epaper.modules.evaluate.bean.Sentence;

import java.util.ArrayList;
import java.util.List;

public interface SpeechCallback {
	public void onScoreChanged(float score);
	public void onSentencesLoaded(ArrayList<Sentence> sentences);
	public void onAnswersReady(ArrayList<WorkAnswers<RepeatAnswerInfo>> workAnswers, ArrayList<AnswerRecorder> recorders, String sessionId);
	public void onFinish(boolean finish, Answer answer, List<WorkAnswers<RepeatAnswerInfo>> workAnswers, String sessionId,  int score);
	public void onStateChanged(boolean error, boolean accept);
	 void onEvaluateStart();
	 void onEvaluateReset();
	 void onEvaluateStopped();
}
