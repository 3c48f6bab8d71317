/*
 * Renders one Sentence as styled text. Each word is coloured by its own colour, and the score
 * appears either as a suffix or in a separate score view. A fill-in-the-blank mode shows only the
 * leading part of an ungraded sentence, followed by blanks. bindSentence rebuilds the whole
 * SpannableStringBuilder from the sentence on every call, and setFillblank and setSentence both go
 * through it. A static flag shared by all instances records whether a score view has been slid in,
 * so the in and out animations alternate across views.
 */
package com.caldario.epaper.widget.evaluate;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.caldario.epaper.AnimRes;
import com.caldario.epaper.DrawableIds;
import com.caldario.epaper.EpaperDimens;
import com.caldario.epaper.ResColor;
import com.caldario.epaper.ResStyleable;
import com.caldario.epaper.modules.evaluate.bean.Sentence;
import com.caldario.epaper.modules.evaluate.bean.WordDetail;
import com.caldario.epaper.modules.evaluate.speech.EvaluateUtils;
import com.caldario.libs.oralevaluate.bean.Word;
import com.caldario.libs.utils.DeviceUtils;

import java.util.List;

public class SpeechTextView extends TextView
{

	private Sentence sentence;
	private float scoreTextSize;
	private int scoreColor;
	private boolean fillblank;
	/**
	 * Static, so every instance shares it. Once one view slides its score view in, no other view
	 * animates until an ungraded bind slides one out.
	 */
	private static boolean sharedAnimating = false;

	public SpeechTextView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		readAttributes(attrs);
		initView();
	}

	public SpeechTextView(Context context)
	{
		super(context);
		initView();

	}

	public SpeechTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		readAttributes(attrs);
		initView();

	}

	private void readAttributes(AttributeSet attrs)
	{
		TypedArray a = getContext().obtainStyledAttributes(attrs,
				ResStyleable.speech_text_view);
		// Defaults to 30 pixels when the attribute is missing.
		scoreTextSize = a.getDimensionPixelSize(
				ResStyleable.speech_text_view_score_text_size, 30);
		a.recycle();
	}

	private void initView()
	{

		Resources res = getContext().getResources();
		DisplayMetrics dm = DeviceUtils.getDisPlayMetrics();
		setWillNotDraw(false);
		// This is still 0 only when the context-only constructor skipped attributes or the
		// attribute was set to 0; the dimension resource is used then. COMPLEX_UNIT_PX returns the
		// pixel value unchanged.
		if (scoreTextSize == 0)
		{
			scoreTextSize = TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_PX,
					res.getDimensionPixelSize(EpaperDimens.speech_text_view_score_text_size),
					dm);
		}
	}

	public void setFillblank(boolean fillblank)
	{
		this.fillblank = fillblank;
		// Rebinds with no score view and with filterHasWords off.
		if (this.sentence != null)
		{
			setSentence(this.sentence);
		}
	}

	public void setScoreColor(int scoreColor)
	{
		this.scoreColor = scoreColor;
	}

	public Sentence getSentence()
	{
		return sentence;
	}

	public void setSentence(Sentence sentence)
	{
		bindSentence(sentence, null, false, 0);
	}

	public void bindSentence(Sentence sentence, TextView scoreView)
	{
		bindSentence(sentence, scoreView, false, 0);
	}

	public void bindSentence(Sentence sentence, TextView scoreView,
			boolean filterHasWords, int foregroundColor)
	{
		this.sentence = sentence;
		String showText;
		if (fillblank && !this.sentence.hasGrade())
		{
			String content = this.sentence.getText();
			int[] braceRange = EvaluateUtils.findBraceRange(content);
			// Shows the braced prefix when the text opens with a brace, and otherwise only the
			// first word.
			if (content.startsWith("{")
					&& content.contains("}") && braceRange != null)
			{
				showText = content.substring(braceRange[0], braceRange[1] + 1);
			}
			else
			{
				showText = this.sentence.getWords().get(0).getText();
			}
			int filledLength = this.sentence.getText().length()
					- showText.length();
			// Pads back to the original length with one space and then underscores. A 12-character
			// sentence whose shown part has 6 characters gets a space and five underscores.
			for (int i = 0; i < filledLength; i++)
			{
				if (i == 0)
				{
					showText += " ";
				}
				else
				{
					showText += "_";
				}
			}
		}
		else
		{
			// 分数显示在 scoreView 上时，文本中不带分数
			if (scoreView != null)
			{
				showText = this.sentence.getText();
			}
			else
			{
				// A graded sentence without filtering gets its score appended, for example "
				// 86分" for a score of 86.
				showText = this.sentence.getText()
						+ (this.sentence.hasGrade() && !filterHasWords ? "   " + this.sentence.getScore() + "分"
								: "");
			}
		}
		SpannableStringBuilder builder = new SpannableStringBuilder(showText);
		List<WordDetail> words = this.sentence.getWords();
		// The last space marks where the appended score begins, so the score styling below covers
		// that space, the number and 分.
		int wordsStart = showText.lastIndexOf(" ");
		int wordsEnd = showText.length();
		if (words != null && !words.isEmpty())
		{
			int offset = 0;
			for (int i = 0, size = words.size(); i < size; i++)
			{
				Word w = words.get(i);
				// In fill-blank mode every word after the first starts one character earlier.
				int fillblankShift = (i != 0 && fillblank) ? -1 : 0;
				ForegroundColorSpan colorSpan = new ForegroundColorSpan(
						filterHasWords ? foregroundColor : w.getColor());
				int startIndex = (i == 0 ? 0 : fillblankShift)
						+ (offset
						+ showText.indexOf(w.getText()));
				if (startIndex < 0)
				{
					startIndex = 0;
				}
				offset = w.getText().length() + startIndex
						- fillblankShift;
				if (offset < 0)
				{
					offset = 0;
				}

				builder.setSpan(colorSpan, startIndex, offset,
						SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
				showText = this.sentence.getText().substring(offset);
			}
		}
		if (sentence.hasGrade() && !filterHasWords)
		{
			int scoreIconResId = 0;
			// Whole-sentence bands: 58 or less is red, up to 80 is yellow, above 80 is green. Each
			// band also picks a matching score icon.
			if (sentence.getScore() <= 58)
			{
				scoreColor = ResColor.score_red;
				scoreIconResId = DrawableIds.icon_score_red;
			}
			else if (sentence.getScore() <= 80)
			{
				scoreColor = ResColor.score_yellow;
				scoreIconResId = DrawableIds.icon_score_yellow;
			}
			else
			{
				scoreColor = ResColor.score_green;
				scoreIconResId = DrawableIds.icon_score_green;
			}
			if (scoreView != null)
			{
				scoreView.setBackgroundResource(scoreIconResId);
				scoreView.setText(sentence.getScore() + "分");
				if (!sharedAnimating)
				{
					scoreView.startAnimation(AnimationUtils.loadAnimation(
							getContext(), AnimRes.in_from_right));
					scoreView.setVisibility(View.VISIBLE);
					sharedAnimating = true;
				}
			}
			else
			{
				// Without a score view, the suffix is coloured, italicised, set in monospace and
				// sized to scoreTextSize.
				ForegroundColorSpan colorSpan = new ForegroundColorSpan(
						getResources().getColor(scoreColor));
				builder.setSpan(colorSpan, wordsStart, wordsEnd,
						SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
				StyleSpan italicStyleSpan = new StyleSpan(
						android.graphics.Typeface.ITALIC);
				builder.setSpan(italicStyleSpan, wordsStart, wordsEnd,
						SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
				TypefaceSpan typefaceSpan = new TypefaceSpan("monospace");
				builder.setSpan(typefaceSpan, wordsStart, wordsEnd,
						SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
				AbsoluteSizeSpan textSizeSpan = new AbsoluteSizeSpan(
						(int) scoreTextSize, false);
				builder.setSpan(textSizeSpan, wordsStart, wordsEnd,
						SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
			}
		}
		else
		{
			if (scoreView != null)
			{
				if (sharedAnimating)
				{
					scoreView.startAnimation(AnimationUtils.loadAnimation(
							getContext(), AnimRes.out_from_right));
					scoreView.setVisibility(View.GONE);
					sharedAnimating = false;
				}
			}
		}
		// The positions come from the built text, which still contains its braces.
		int[] nestBrackets = EvaluateUtils.findBraceRange(builder.toString());
		if (nestBrackets != null)
		{
			if (sentence.hasGrade() && !filterHasWords)
			{
				ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(
						getResources().getColor(ResColor.default_text_color));
				builder.setSpan(colorSpan2, nestBrackets[0], nestBrackets[1],
						SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
			}
			// Deletes both braces. The second deletion uses end - 1 because removing the first
			// brace shifted the rest of the text left by one.
			builder = builder.replace(nestBrackets[0], nestBrackets[0] + 1, "")
					.replace(nestBrackets[1] - 1, nestBrackets[1], "");
		}
		setText(builder);
	}
}
