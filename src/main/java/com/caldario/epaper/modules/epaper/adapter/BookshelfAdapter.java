/*
 * Backs the bookshelf list, binding the cover and title for each book and attaching a delete
 * handler to each row. deleteBook shows a progress indicator and sends the delete request.
 * DeleteBookCallback then updates this adapter's list and the activity result. The activity must
 * be a BaseActivity, because both deleteBook and the callback cast it.
 */
package com.caldario.epaper.modules.epaper.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.application.EApplication;
import com.caldario.epaper.modules.epaper.bean.EpaperInfo;
import com.caldario.epaper.modules.epaper.api.EpaperRequestManager;
import com.caldario.epaper.util.ImageDisplayConfig;
import com.caldario.epaper.util.PreferenceStore;
import com.caldario.mobilelib.ui.BaseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

public class BookshelfAdapter extends BaseAdapter{
	Activity activity;
	List<EpaperInfo> books;
	
	public BookshelfAdapter(Activity activity, List<EpaperInfo> books) {
		this.activity = activity;
		// The caller's list is kept by reference, so removals made by DeleteBookCallback change
		// that same list.
		this.books = books;
	}

	@Override
	public int getCount() {
		return books == null ? 0 : books.size();
	}

	@Override
	public Object getItem(int position) {
		return books == null ? null : books.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BookViewHolder holder = null;
		if(convertView == null){
			holder = new BookViewHolder(this);
			convertView = View.inflate(activity, LayoutIds.item_book, null);
			holder.icon = (ImageView) convertView.findViewById(ResourceIds.item_book_icon);
			holder.title = (TextView) convertView.findViewById(ResourceIds.item_book_title);
			holder.deleteButton =  convertView.findViewById(ResourceIds.icon_delete_book);
			// The holder is stored in the tag so recycled views skip the findViewById lookups.
			convertView.setTag(holder);
		}else{
			holder = (BookViewHolder) convertView.getTag();
		}
		// An out-of-range position returns the recycled view without rebinding it.
		if(books == null || books.isEmpty() || position >= books.size()){
			return convertView;
		}
		final EpaperInfo info = books.get(position);
		ImageLoader.getInstance().displayImage(info.getCover(), new ImageViewAware(holder.icon), ImageDisplayConfig.getItemOptions());
		holder.title.setText(info.getProductName());
		// Clears any background resource left on a recycled icon.
		holder.icon.setBackgroundResource(0);
		holder.deleteButton.setOnClickListener(new DeleteBookClickListener(this, info));
		
		return convertView;
	}
	
	final String getShareKey() {
		// The stored book id key is per user, formed by appending the user suffix to a fixed
		// prefix.
		return "SHARE_KEY_BOOK_ID" + PreferenceStore.getInstance().getUserSuffix(true);
	}


	/**
	 * 删除电子书
	 */
	public void deleteBook(final EpaperInfo info){
		((BaseActivity)activity).showCricleProgress();
		// The book must have a server, because its id is sent along with the user id and product
		// id.
		EpaperRequestManager.getInstance().fetchByStringKeyAlt(EApplication.userId, info.getProductId(), info.getServer().getId(), new DeleteBookCallback(this, info));
	}
}
