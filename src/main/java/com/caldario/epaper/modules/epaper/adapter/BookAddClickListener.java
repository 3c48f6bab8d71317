/*
 * Click handler for BookAdapter's add button that passes the tapped view and the row's book to the
 * adapter's OnAddClickListener, read when the click arrives.
 */
package com.caldario.epaper.modules.epaper.adapter;

import android.view.View;

import com.caldario.epaper.modules.epaper.bean.EpaperInfo;
import com.caldario.mobilelib.listener.ClickListener;

class BookAddClickListener extends ClickListener{
	final BookAdapter adapter;
	final EpaperInfo info;
	BookAddClickListener(BookAdapter adapter, EpaperInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void avertRepeatOnClick(View v) {
		adapter.listener.onAddClick(v, info);
	}
}
