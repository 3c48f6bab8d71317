/*
 * Callback that receives the index of the page that has just been selected.
 */
package com.caldario.epaper.widget.evaluate;

/**
 * 单词页切换的回调
 */
public interface OnPageSelectChangeListener {
	void onPageSelected(int index);
}
