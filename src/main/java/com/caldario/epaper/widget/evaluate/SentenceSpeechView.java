/*
 * Lists sentences as inflated rows in a vertical scroll view; each row holds a SpeechTextView and
 * is tagged with its Sentence, so later calls can find it. renderSentences rebuilds every row from
 * the list, can narrow it to a two-sentence window, and picks text colours by grade.
 * showEvaluateResult copies a scoring result onto one sentence's words and rebinds that row.
 * scrollToTop animates the inner scroll view through a Scroller that computeScroll drives.
 * renderSentences and setFillblank do nothing until setSentences supplies the list.
 */
package com.caldario.epaper.widget.evaluate;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Scroller;

import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.ResColor;
import com.caldario.epaper.ResStyleable;
import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.modules.evaluate.bean.Sentence;
import com.caldario.epaper.modules.evaluate.bean.WordDetail;
import com.caldario.epaper.modules.evaluate.speech.EvaluateUtils;
import com.caldario.libs.audio.play.AudioPlayer;
import com.caldario.libs.oralevaluate.bean.EvaluateResult;
import com.caldario.libs.oralevaluate.bean.Word;
import com.caldario.libs.utils.DeviceUtils;

import java.util.List;

public class SentenceSpeechView extends BaseFrameLayout
{
	private List<Sentence> sentences;
	private int scoreColor;
	private Scroller scroller;
	private ScrollView scrollView;
	private LinearLayout container;

	public SentenceSpeechView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		readAttributes(attrs);
		initViews();
	}

	public SentenceSpeechView(Context context)
	{
		super(context);
		initViews();

	}

	public SentenceSpeechView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		readAttributes(attrs);
		initViews();

	}

	/**
	 * Reads the score colour attribute and falls back to 0xffcccccc when it is absent.
	 */
	private void readAttributes(AttributeSet attrs)
	{
		TypedArray a = getContext().obtainStyledAttributes(attrs,
				ResStyleable.speech_text_view);
		scoreColor = a.getColor(ResStyleable.speech_text_score_color,
				0xffcccccc);
		a.recycle();
	}

	private void initViews()
	{
		container = new LinearLayout(getContext());
		scrollView = new ScrollView(getContext());
		scrollView.setVerticalScrollBarEnabled(false);
		scrollView.addView(container, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT));
		addView(scrollView, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT));
		container.setOrientation(LinearLayout.VERTICAL);
		// The context-only constructor never reads attributes, so the colour is still 0 here and
		// gets the same fallback.
		if (scoreColor == 0)
		{
			scoreColor = 0xffcccccc;
		}
		scroller = new Scroller(getContext());
	}

	public SpeechTextView findSpeechTextView(Sentence s)
	{
		// renderSentences tags each row with its Sentence. This returns null when the sentence is
		// not currently rendered.
		View view = container.findViewWithTag(s);
		if (view == null)
		{
			return null;
		}
		else
		{
			return (SpeechTextView) view
					.findViewById(ResourceIds.item_speech_tv);
		}

	}

	public void scrollToTop()
	{

		// Animates from this layout's scroll offset back to 0 over 400 ms. computeScroll applies
		// each step to the inner scroll view and requests frames until the Scroller finishes.
		scroller.startScroll(0, getScrollY(), 0, -getScrollY(), 400);
		invalidate();
	}

	@Override
	public void computeScroll()
	{
		super.computeScroll();
		if (scroller.computeScrollOffset())
		{
			scrollView.scrollTo(0, scroller.getCurrY());
			postInvalidate();
		}
	}

	private Handler handler2 = new Handler();

	public void setSentences(List<Sentence> sentences, ImageView stateImg,
			long stateDelay)
	{
		this.sentences = sentences;
		this.setStateImg(stateImg, stateDelay);
		refreshSentences();
	}

	public void playSentence(int score)
	{
		int randomIcon;
		// Score bands: below 20, 20 to 57, 58 to 69, 70 to 79, and 80 or more. A score of 65 plays
		// whatever EvaluateUtils.randomIcon picks from goodIcons.
		if (score < 20)
		{
			randomIcon = EvaluateUtils.randomIcon(EvaluateUtils.lowIcons);
		}
		else if (score >= 20 && score < 58)
		{
			randomIcon = EvaluateUtils.randomIcon(EvaluateUtils.fairIcons);
		}
		else if (score >= 58 && score < 70)
		{
			randomIcon = EvaluateUtils.randomIcon(EvaluateUtils.goodIcons);
		}
		else if (score >= 70 && score < 80)
		{
			randomIcon = EvaluateUtils.randomIcon(EvaluateUtils.greatIcons);
		}
		else
		{
			randomIcon = EvaluateUtils.randomIcon(EvaluateUtils.excellentIcons);
		}
		final AudioPlayer musicPlayer = AudioPlayer.getInstance();
		musicPlayer.setOnPlayListener(null);
		musicPlayer.play(randomIcon, getContext(), null);
	}

	private boolean fillblank;

	public void setFillblank(boolean fillblank)
	{
		this.fillblank = fillblank;
		// Pushes the flag into every existing row, and each row then rebinds its sentence.
		if (this.sentences != null)
		{
			int childCount = container.getChildCount();
			for (int i = 0; i < childCount; i++)
			{
				View child = container.getChildAt(i).findViewById(
						ResourceIds.item_speech_tv);
				if (child instanceof SpeechTextView)
				{
					((SpeechTextView) child).setFillblank(fillblank);
				}
			}
		}
	}

	public int getScoreColor()
	{
		return scoreColor;
	}

	public void setScoreColor(int scoreColor)
	{
		this.scoreColor = scoreColor;
	}

	private void refreshSentences()
	{
		renderSentences(0, false, false, false);
	}

	public void showAllSentences()
	{
		renderSentences(0, true, true, false);
	}

	public void setRms(double rms)
	{

	}

	public void renderSentences(int sentencePos, boolean replace,
			boolean inverse, boolean filterHasWords)
	{
		if (sentences != null)
		{
			// 要展示的句子
			List<Sentence> showSentences = sentences;
			// The window holds at most two sentences. With 5 sentences, position 3 gives end 5,
			// and position 4 also gives end 5, which is a single sentence.
			int endIndex = (sentencePos + 2) > sentences.size() ? (sentencePos + 1)
					: (sentencePos + 2);
			// An out-of-range position fails this check, and the full list is shown instead. For
			// example, position 5 with 5 sentences gives end 6.
			boolean rightIndex = sentencePos >= 0 && sentencePos <= endIndex
					&& endIndex <= sentences.size();
			if (replace && rightIndex)
			{
				showSentences = sentences.subList(sentencePos, endIndex);
			}

			// Old rows are dropped first, so only the rows built by this call remain in the
			// container.
			container.removeAllViews();
			LayoutInflater inflater = LayoutInflater.from(getContext());
			for (int i = 0; i < showSentences.size(); i++)
			{
				Sentence sentence = showSentences.get(i);
				View itemView = inflater.inflate(LayoutIds.speech_text_view,
						null);
				SpeechTextView iv = (SpeechTextView) itemView
						.findViewById(ResourceIds.item_speech_tv);
				if (replace)
				{
					// In windowed mode the first row is the current sentence. It gets the default
					// colour when ungraded or when inverse is set. Later rows turn gray only if
					// ungraded.
					if (i == 0)
					{
						if (!sentence.hasGrade() || inverse)
						{
							sentence.setTextColor(getResources().getColor(
									ResColor.default_text_color));
							iv.setTextColor(getResources().getColor(
									ResColor.default_text_color));
						}
					}
					else
					{
						if (!sentence.hasGrade())
						{
							sentence.setTextColor(getResources().getColor(
									ResColor.repeat_read_gray));
							iv.setTextColor(getResources().getColor(
									ResColor.repeat_read_gray));
						}
					}
				}
				else
				{
					// In full-list mode graded rows are drawn gray. Every other row resets the
					// sentence's stored colour to the default.
					if (sentence.hasGrade() && !inverse)
					{
						iv.setTextColor(getResources().getColor(
								ResColor.repeat_read_gray));
					}
					else
					{
						sentence.setTextColor(getResources().getColor(
								ResColor.default_text_color));
					}
				}
				iv.setScoreColor(scoreColor);
				iv.setFillblank(this.fillblank);
				// The trailing colour is used only when filterHasWords is set. In that case every
				// word span takes this colour instead of the word's own colour.
				iv.bindSentence(sentence, null, filterHasWords, getResources()
						.getColor(
								i == 0 ? ResColor.default_text_color
										: ResColor.repeat_read_gray));
				// findSpeechTextView and showEvaluateResult use this tag to locate the row later.
				itemView.setTag(sentence);

				container.addView(itemView);

				int padding = DeviceUtils.dip2px(15);
				iv.setPadding(padding, padding, padding, padding);
			}
		}
	}

	public void showEvaluateResult(EvaluateResult evaluateResult,
			Sentence sentence, boolean fillblank)
	{
		// Marks the sentence graded and gray before matching, so the rebind below shows its score.
		sentence.setHasGrade(true);
		sentence.setScore((int) evaluateResult.getScore());
		sentence.setTextColor(getResources().getColor(
				ResColor.repeat_read_gray));
		List<Word> words = evaluateResult.getWords();
		List<WordDetail> sentenceWords = sentence.getWords();
		// Both strings are compared with punctuation stripped, and the sentence text also loses
		// its braces, before any word positions are searched.
		String question = EvaluateUtils.stripPunctuation(evaluateResult
				.getSample());
		String content = EvaluateUtils.stripPunctuation(EvaluateUtils
				.removeBraces(sentence.getText()));
		int lastWordIndex = 0;
		int wordStartIndex = 0;
		for (int i = 0; i < words.size(); i++)
		{
			Word word = words.get(i);
			String text = EvaluateUtils.stripPunctuation(word.getText().trim());
			// 若嵌套逗号前已经找不到，后面就直接跳过。
			if (lastWordIndex != -1)
			{
				// Searches forward from the end of the previous match. On a miss the index becomes
				// -2, which indexOf treats as 0, so the word is searched again from the start. A
				// second miss leaves -1, and all later words skip matching.
				lastWordIndex = question.indexOf(text, lastWordIndex);
				if (lastWordIndex == -1)
				{
					lastWordIndex -= 1;
					lastWordIndex = question.indexOf(text, lastWordIndex);
				}
				wordStartIndex = lastWordIndex;
			}
			if (lastWordIndex != -1)
			{
				// Moves past the word plus one separator character; the result is the end position
				// compared below.
				lastWordIndex += text.length() + 1;
			}
			int sentWordStartIndex = 0;
			int lastWordEndIndex = 0;
			// The sentence's words are rescanned from the start of content for every evaluated
			// word.
			for (int j = 0; j < sentenceWords.size(); j++)
			{
				WordDetail wd = sentenceWords.get(j);
				String sentWord = wd.getText().trim();
				if (lastWordEndIndex != -1)
				{
					lastWordEndIndex = content.indexOf(sentWord,
							lastWordEndIndex);
					sentWordStartIndex = lastWordEndIndex;
				}
				if (lastWordEndIndex != -1)
				{
					lastWordEndIndex += sentWord.length() + 1;
				}
				// 相同lastWordIndex值上，如果lastWordEndIndex也一样
				boolean preCheck = (lastWordIndex != -1
						&& lastWordEndIndex != -1 && lastWordIndex == lastWordEndIndex)
						|| (lastWordIndex != -1 && lastWordEndIndex != -1
								&& wordStartIndex == sentWordStartIndex);
				// A pair matches when both searches succeeded, their end or start positions
				// coincide, and one text equals or contains the other. For sample and sentence "i
				// like it", evaluated "i" ends at 2 and sentence "i" ends at 2, so they match.
				// Sentence "like" ends at 7 and starts at 2, not 0, so it does not match.
				if ((preCheck
						&& EvaluateUtils.removePunctuation(wd.getText()).equals(
								word.getText()))
						|| (preCheck && EvaluateUtils
								.removePunctuation(wd.getText()).contains(
										text))
						|| (preCheck && text.contains(EvaluateUtils
								.removePunctuation(wd.getText()))))
				{
					wd.setScore(word.getScore());
					int colorResId;
					// Word colours: 5.8 or less is red, up to 8 is yellow, above 8 is green. For
					// example, 7.5 gives yellow.
					if (word.getScore() <= 5.8F)
					{
						colorResId = ResColor.score_red;
					}
					else if (word.getScore() <= 8F)
					{
						colorResId = ResColor.score_yellow;
					}
					else
					{
						colorResId = ResColor.score_green;
					}
					wd.setColor(getResources().getColor(colorResId));
				}
			}
		}
		// The sentence must be a rendered row, because its view is found through the tag that
		// renderSentences sets.
		View findViewWithTag = findViewWithTag(sentence);
		SpeechTextView iv = (SpeechTextView) findViewWithTag
				.findViewById(ResourceIds.item_speech_tv);
		iv.setFillblank(fillblank);
		// setSentence rebuilds the spans with the new word colours and score. The setTextColor
		// after it only sets the base colour beneath those spans.
		iv.setSentence(sentence);
		iv.setTextColor(getResources().getColor(ResColor.repeat_read_gray));
		// 如果有嵌套逗号，对其颜色进行加深
		int[] nestBrackets = EvaluateUtils.findBraceRange(sentence.getText());
		if (nestBrackets != null)
		{

			ForegroundColorSpan colorSpan = new ForegroundColorSpan(
					getResources().getColor(ResColor.default_text_color));
			SpannableStringBuilder builder = new SpannableStringBuilder(
					iv.getText());
			// bindSentence deletes the characters at both returned positions, so the bracketed
			// text now runs from the start position up to end - 1.
			builder.setSpan(colorSpan, nestBrackets[0], nestBrackets[1] - 1,
					SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
			iv.setText(builder);
		}
	}

}
