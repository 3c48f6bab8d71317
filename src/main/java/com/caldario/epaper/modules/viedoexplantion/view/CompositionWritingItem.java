/*
 * Inflates a composition-writing layout and fills it with a fixed writing prompt and a fixed
 * sample answer letter. The answer text is wrapped in a SpannableString that is underlined and
 * coloured red over its whole length. The data and isAnswerView arguments do not affect the
 * output, so every call yields the same content.
 */
package com.caldario.epaper.modules.viedoexplantion.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.caldario.epaper.R;
import com.caldario.epaper.modules.viedoexplantion.ExerciseViewFactory;
import com.caldario.libs.utils.CWLog;

public class CompositionWritingItem implements ExerciseViewFactory{

	/**
	 * Both views and the spannable are reassigned on every createView call, so they always refer
	 * to the most recently built view.
	 */
	private TextView titleView;
	private TextView answerView;
	private SpannableString sp = null;
	@Override
	public View createView(Object data, Context context, Boolean isAnswerView) {
		
		View compositionWriteView = LayoutInflater.from(context).inflate(R.layout.item_composition_writing, null);
		titleView = (TextView) compositionWriteView.findViewById(R.id.tv_composition_title);
		answerView = (TextView) compositionWriteView.findViewById(R.id.tv_composition_answer);
		titleView.setText("你所在的城市即将举办国际贸易博览会。有关部门现向全社会招聘志愿者。要求：\n" +
				"(1)具有为国际友人服务的热情；\n" +
				"(2)掌握丰富的文化知识，既是服务人员，也是文化的使者；\n" +
				"(3)具有流利的英语表达能力，能做好沟通工作。\n" +
				"假如你叫李华，请根据以上要求，写一封想作博览会志愿者的申请信。\n" +
				"要求：字迹工整，100词左右。开头已写好，不计入总词数。\n生词：国际贸易博览会 the International Trade Exposition");

		sp = new SpannableString("   Thank you for taking your time to read my letter. As the coming of the International Trade Exposition, I’d like very much to be a volunteer。\n" +
				"All our citizens are hosts for this special event. Above all, I promise I should endeavor to serve with enthusiasm our distinguished guests from all over the world. Besides, I have a rich knowledge about Chinese history, so I will be not only a servant but also a carrier for our splendid culture. What’s more, as we all know, English as an international language, will play an important role in communication during the Exposition, and I am good at it. I can express myself fluently and clearly in English。");
		// The range 0 to full length covers every character. With SPAN_EXCLUSIVE_EXCLUSIVE, text
		// appended later at either end stays unstyled.
		sp.setSpan(new UnderlineSpan(), 0, sp.toString().length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		sp.setSpan(new ForegroundColorSpan(Color.RED), 0, sp.toString().length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		answerView.setText(sp);
		
		// Line count and height are read right after setText, before this freshly inflated view
		// has been attached or laid out. They reflect only the state at that moment.
		CWLog.d("caldario","#####tv_composition_answer.getLineCount()#######"+ answerView.getLineCount());
		CWLog.d("caldario","#####tv_composition_answer.getHeight()#######"+ answerView.getHeight());
		
		return compositionWriteView;
	}

	

}
