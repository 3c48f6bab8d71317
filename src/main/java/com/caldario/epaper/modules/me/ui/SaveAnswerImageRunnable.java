/*
 * Loads the wrong question's user-answer image and doodle image with Universal Image Loader.
 * ImageFileUtils then combines them into a watermarked file at imagePath. loadImageSync blocks
 * until each image is loaded, so run() should be executed away from the UI thread.
 */
package com.caldario.epaper.modules.me.ui;

import android.graphics.Bitmap;

import com.caldario.epaper.modules.me.bean.WrongQuestion;
import com.caldario.mobilelib.activity.ImageFileUtils;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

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
		// ImageScaleType.NONE keeps both images at their decoded size rather than scaling them to
		// a view.
		DisplayImageOptions options = new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.NONE).build();

		Bitmap answerBitmap = ImageLoader.getInstance().loadImageSync(question.getUserAnswer(), options);
		Bitmap doodleBitmap = ImageLoader.getInstance().loadImageSync(question.getDoodleUrl(), options);
		ImageFileUtils.saveWatermarked(answerBitmap, doodleBitmap, imagePath);
	}
}
