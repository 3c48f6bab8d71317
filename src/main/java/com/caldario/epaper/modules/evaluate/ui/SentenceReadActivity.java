/*
 * Titles the page with the current resource's name and reports the reading mode from the launching
 * intent.
 */
package com.caldario.epaper.modules.evaluate.ui;

/**
 * 句子跟读: 1 逐句跟读, 11 整体通读, 21 短文(填空显示); 模式来自 INTENT_FLAG_TYPE
 */
public class SentenceReadActivity extends BaseListenerWorkActivity {

	@Override
	protected void init() {
		super.init();
		setTitleText(module.getResourceList().get(position).getResourceName());
	}

	/**
	 * Gives the mode extra, or 1 when the intent lacks it.
	 */
	@Override
	public int showNoClassDialog() {
		return getIntent().getIntExtra("INTENT_FLAG_TYPE", 1);
	}
}
