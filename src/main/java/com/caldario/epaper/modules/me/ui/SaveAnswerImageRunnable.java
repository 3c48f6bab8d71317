package com.caldario.epaper.modules.me.ui;

import android.graphics.Bitmap;

import com.caldario.epaper.modules.me.bean.WrongQuestion;
import com.caldario.mobilelib.activity.ImageFileUtils;
import com.d.a.b.a.e;
import com.d.a.b.d_2;
import com.d.a.b.f_2;
import com.d.a.b.g_2;

class SaveAnswerImageRunnable implements Runnable {

	final MyWrongQuesActivity activity;
	final WrongQuestion question;
	final String imagePath;

	SaveAnswerImageRunnable(MyWrongQuesActivity activity, WrongQuestion question, String imagePath) {
		this.activity = activity;
		this.question = question;
		this.imagePath = imagePath;
	}

	@Override
	public void run() {
		// One options object serves both the user answer and the doodle.
		d_2 options = new f_2().a(e.NONE).a();

		Bitmap answerBitmap = g_2.a().a(question.getUserAnswer(), options);
		Bitmap doodleBitmap = g_2.a().a(question.getDoodleUrl(), options);
		// Both bitmaps go to saveWatermarked, which writes the result to imagePath.
		ImageFileUtils.saveWatermarked(answerBitmap, doodleBitmap, imagePath);
	}
}
