/*
 * Receives add-button taps from BookAdapter rows, with the tapped view and its book.
 */
package com.caldario.epaper.modules.epaper.adapter;

import android.view.View;

import com.caldario.epaper.modules.epaper.bean.EpaperInfo;

public interface OnAddClickListener {
	public void onAddClick(View v, EpaperInfo book);
}
