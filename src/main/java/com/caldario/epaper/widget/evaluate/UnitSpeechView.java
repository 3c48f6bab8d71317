/*
 * Word-by-word reading view. loadSentences turns each WordDetail into a one-word Sentence page,
 * and a single SpeechTextView shows the page at index current together with the external
 * resultView. showResult and clearGrade change the grade stored on the current page and rebind it,
 * so a page keeps its score when the user swipes away and back. Horizontal flings move one page at
 * a time, only while canScroll is set, and report the new index to the listener. State-image
 * changes go through the inherited state helpers or through runnables posted to handler.
 */
package com.caldario.epaper.widget.evaluate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldario.epaper.DrawableIds;
import com.caldario.epaper.ResColor;
import com.caldario.epaper.modules.evaluate.bean.Sentence;
import com.caldario.epaper.modules.evaluate.bean.WordDetail;
import com.caldario.libs.oralevaluate.bean.EvaluateResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 单词跟读视图: 一次显示一个单词(一页), 分数显示在外部的 resultView 上. 暂停时可左右滑动切换单词.
 */
public class UnitSpeechView extends BaseFrameLayout {
	private final List<Sentence> pages = new ArrayList<Sentence>();
	private SpeechTextView textView;
	private TextView resultView;
	/**
	 * Index into pages of the page being shown; only highlightSentence changes it, and only to an
	 * in-range value.
	 */
	private int current;
	private boolean canScroll;
	private OnPageSelectChangeListener pageListener;
	private GestureDetector gestureDetector;

	public UnitSpeechView(Context context) {
		super(context);
		initView();
	}

	public UnitSpeechView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public UnitSpeechView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	private void initView() {
		textView = new SpeechTextView(getContext());
		textView.setGravity(Gravity.CENTER);
		addView(textView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// The down event is claimed only when scrolling is allowed. Otherwise the detector
				// returns false and onTouchEvent falls back to the FrameLayout handling.
				return canScroll;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
				// Only flings that are more horizontal than vertical count; e1 is checked because
				// the detector may pass null.
				if (!canScroll || e1 == null || Math.abs(vx) < Math.abs(vy))
					return false;
				// A leftward fling (negative vx) goes forward, so from page 2 it selects page 3,
				// while a rightward fling selects page 1. The range check below drops flings past
				// either end.
				int next = current + (vx < 0 ? 1 : -1);
				if (next < 0 || next >= pages.size())
					return false;
				highlightSentence(next);
				if (pageListener != null)
					pageListener.onPageSelected(next);
				return true;
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
	}

	public void setOnPageSelectChangeListener(OnPageSelectChangeListener listener) {
		this.pageListener = listener;
	}

	/** 每个单词成为一页, 显示 index 页 */
	public void loadSentences(List<WordDetail> words, ImageView stateImg, TextView resultView,
			long stateDelay, int index) {
		setStateImg(stateImg, stateDelay);
		this.resultView = resultView;
		pages.clear();
		if (words != null) {
			int color = getResources().getColor(ResColor.default_text_color);
			for (WordDetail detail : words) {
				// Each word gets its own WordDetail copy in the default color, so grading recolors
				// the page's copy and not the caller's list.
				WordDetail word = new WordDetail();
				word.setText(detail.getWords());
				word.setColor(color);
				List<WordDetail> list = new ArrayList<WordDetail>();
				list.add(word);
				Sentence sentence = new Sentence();
				sentence.setText(detail.getWords());
				sentence.setTextId(detail.getwId());
				sentence.setSentenceMp3(detail.getWordFile());
				sentence.setWords(list);
				sentence.setTextColor(color);
				pages.add(sentence);
			}
		}
		// An index outside the new list leaves current and the shown text unchanged.
		highlightSentence(index);
	}

	/** 切到 index 页, 未评分的页不显示分数 */
	public void highlightSentence(int index) {
		if (index < 0 || index >= pages.size())
			return;
		current = index;
		textView.bindSentence(pages.get(index), resultView);
	}

	public SpeechTextView getCurrentSpeech() {
		return pages.isEmpty() ? null : textView;
	}

	/** 显示评测结果: 分数(0..100)和单词颜色 */
	public void showResult(EvaluateResult result) {
		if (pages.isEmpty())
			return;
		Sentence sentence = pages.get(current);
		// The score is truncated, then mapped to a color: up to 58 is red, 59 to 80 is yellow, and
		// above 80 is green. For example, 75.6 becomes 75, which is yellow, and the word score
		// becomes 7.5.
		int score = (int) result.getScore();
		sentence.setHasGrade(true);
		sentence.setScore(score);
		int colorId = score <= 58 ? ResColor.score_red : score <= 80 ? ResColor.score_yellow : ResColor.score_green;
		int color = getResources().getColor(colorId);
		sentence.setTextColor(color);
		sentence.getWords().get(0).setScore(score / 10f);
		sentence.getWords().get(0).setColor(color);
		textView.bindSentence(sentence, resultView);
	}

	/** 去掉当前页的评分 */
	public void clearGrade() {
		if (pages.isEmpty())
			return;
		Sentence sentence = pages.get(current);
		// Only the grade flag and the word color are reset; the stored score and the sentence text
		// color stay until the next showResult.
		sentence.setHasGrade(false);
		sentence.getWords().get(0).setColor(getResources().getColor(ResColor.default_text_color));
		textView.bindSentence(sentence, resultView);
	}

	public void onPlayRecord() {
		setRecordPlaying(true);
	}

	/** 播放自己的录音时显示录音回放图标, 放完回到空状态 */
	public void setRecordPlaying(boolean playing) {
		if (stateImg == null)
			return;
		if (playing)
			handler.post(new Runnable() {
				@Override
				public void run() {
					stateImg.setVisibility(VISIBLE);
					stateImg.setImageResource(DrawableIds.sound_record);
					stateImg.setEnabled(false);
				}
			});
		else
			showEmpty();
	}

	public void stopRecording() {
		showEmpty();
	}

	/** 暂停/继续后显示可点的播放按钮 */
	public void updatePauseState() {
		showLoading();
	}

	public void setCanScroll(boolean canScroll) {
		this.canScroll = canScroll;
	}

	/** 录音音量(0..100)反映为状态图的 level */
	public void setRms(final int rms) {
		if (stateImg == null)
			return;
		handler.post(new Runnable() {
			@Override
			public void run() {
				stateImg.setImageLevel(rms);
			}
		});
	}

	/** playable: 显示可点的播放按钮; recording: 显示录音图标 */
	public void updateState(boolean playable, boolean recording) {
		// Recording takes precedence over playable; with both false, the empty state is shown.
		if (recording)
			showError();
		else if (playable)
			showLoading();
		else
			showEmpty();
	}
}
