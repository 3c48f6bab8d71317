/*
 * Builds the same ten-blank cloze passage as the gray variant, but colours each blank red.
 * createView inflates the layout, then initArrays must run before renderText, which reads both
 * arrays. Each blank is sized from the length of its answer and shows only its 0-based index
 * surrounded by spaces. The answer text itself never reaches the screen.
 */
package com.caldario.epaper.modules.viedoexplantion.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.caldario.epaper.R;
import com.caldario.epaper.modules.viedoexplantion.ExerciseViewFactory;

/***
 * 
 * @description Function 填空，红色下划线，红色编号
 */
public class ClozeBlankRedItem implements ExerciseViewFactory{

	/**
	 * Entry i is the text right before blank i. The answers array must line up one-to-one with it.
	 */
	private String[] segments;
	private String[] answers;
	
	private TextView contentView;
	private SpannableString spannable = null;
	
	/**
	 * Position in the joined string where the next span starts. It is reset to 0 at the start of
	 * every render.
	 */
	private int offset = 0;
	
	@Override
	public View createView(Object data, Context context, Boolean isAnswerView) {
		
		View closeBlankView = LayoutInflater.from(context).inflate(R.layout.item_close_blank, null);
		contentView = (TextView) closeBlankView.findViewById(R.id.tv_close_blank_content);
		
		initArrays();
		renderText();
		
		return closeBlankView;
	}
	
	/***
	 * 
	 * 
	 * Function:初始化相关数据
	 *
	 * @return void 
	 */
	private void initArrays() {
		segments = buildSentences();
		answers = buildAnswers();
	}
	
	/***
	 * 
	 * 
	 * Function:渲染文字，给填空位置加上下划线，改变颜色
	 *
	 * @return void 
	 */
	private void renderText() {
		String text = joinSegments(segments, answers);
		spannable = new SpannableString(text);
		
		offset = 0;
		for(int i = 0; i < segments.length; i++) {
			offset += segments[i].length();
			// Recomputes the blank width that joinSegments produced: pad on both sides plus one
			// digit. For "everything" (10 chars), pad is 8, so the width is 8 + 1 + 8 = 17 = 10 /
			// 2 * 2 + 7.
			int len =answers[i].length() / 2 * 2  + 7;
			// SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of a blank from taking
			// on the underline or colour.
			spannable.setSpan(new UnderlineSpan(), offset, offset + len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			//红色
			spannable.setSpan(new ForegroundColorSpan(Color.RED), offset, offset + len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			offset += len;
		}
		contentView.setText(spannable);
		contentView.setMovementMethod(LinkMovementMethod.getInstance());
	}

	private String[] buildSentences() {
		String[] sentences = new String[10];
		for(int i = 0; i < sentences.length; i++) {
			switch(i) {
				case 0: sentences[i] = "  It was the afternoon of April 1. The bell rang"; break;
				case 1: sentences[i] = "the end of school. The students "; break;
				case 2: sentences[i] = "their books into their bags. They were ready"; break;
				case 3: sentences[i] = "home Just at the moment, their English teacher came into the classroom and said to them, “Hello, boys and girls. Now go over the English lessons, and we'll have a test "; break;
				case 4: sentences[i] = "half an hour."; break;
				case 5: sentences[i] = "these words, she left."; break;
				case 6: sentences[i] = "The students looked at each other in surprise. How sudden! The teacher had never told them they would have a test, yet they took out their English books and began to work hard.\nThey studied and studied. It was getting dark,"; break;
				case 7: sentences[i] = "the teacher hadn’t come yet! The monitor went out to the teachers’ office"; break;
				case 8: sentences[i] = "minutes later, the English teacher came in with a smile. But she had "; break;
				case 9: sentences[i] = "in her hand!"; break;
			}
		}
		return sentences;
	}

	private String[] buildAnswers() {
		String[] answers = new String[10];
		for(int i = 0; i < answers.length; i++) {
			switch(i) {
				case 0: answers[i] = "for"; break;
				case 1: answers[i] = "would put"; break;
				case 2: answers[i] = "going"; break;
				case 3: answers[i] = "after"; break;
				case 4: answers[i] = "Without"; break;
				case 5: answers[i] = "few"; break;
				case 6: answers[i] = "everything"; break;
				case 7: answers[i] = "what’s the date"; break;
				case 8: answers[i] = "laughed"; break;
				case 9: answers[i] = "date"; break;
			}
		}
		return answers;
	}
	
	private  String joinSegments(String[] segments, String[] answers) {
		StringBuilder sb = new StringBuilder();
		// If either array is null or empty, the result is an empty string.
		if(segments != null && segments.length > 0 && answers != null && answers.length > 0) {
			for(int i = 0; i < segments.length; i++) {
				sb.append(segments[i]);
				// For "Without" (7 chars), 7 / 2 + 3 = 6 spaces go on each side of the index, so
				// the blank is 13 characters wide.
				int pad = answers[i].length() / 2 + 3;
				for(int j = 0; j < pad; j ++) {
					sb.append(" ");
				}
				// The digit count of the index is assumed to be one. Ten blanks (0 to 9) keep it
				// that way, and renderText's span widths rely on it.
				sb.append(String.valueOf(i));
				for(int j = 0; j < pad; j ++) {
					sb.append(" ");
				}
				if(answers[i].length() % 2 == 1) {
				}
			}
		}
		// Debug log of the full joined string, tagged "stringcom".
		Log.d("stringcom", "sb.toString()"+sb.toString());
		return sb.toString();
	}
}
