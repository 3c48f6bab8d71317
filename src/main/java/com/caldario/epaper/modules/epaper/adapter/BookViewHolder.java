/*
 * Holds the icon, title and delete views that BookshelfAdapter caches in each row's tag.
 */
package com.caldario.epaper.modules.epaper.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class BookViewHolder{
	final BookshelfAdapter owner;
	ImageView icon;
	TextView title;
	View deleteButton;
	
	BookViewHolder(BookshelfAdapter owner) {
		this.owner = owner;
	}
}
