/*
 * Backs the bookshelf grid, sizing each cell from the width, height and margin given at
 * construction and loading the cover image. A free badge appears when the book's isFree is 1. The
 * list passed in is kept by reference, so clear, addBook and setBooks change the caller's list
 * too.
 */
package com.caldario.epaper.modules.epaper.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.modules.epaper.bean.EpaperInfo;
import com.caldario.epaper.util.ImageDisplayConfig;
import com.caldario.mobilelib.activity.ViewFinder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的书架
 */
public class GridBookAdapter extends BaseAdapter {
	private Activity activity;
	private List<EpaperInfo> books;
	/**
	 * The pixel size here is applied to every cover and its click overlay on each bind.
	 */
	private int itemHeight;
	private int itemWidth;
	private int columns;
	private int topMarginBase;
	
	public GridBookAdapter(Activity activity, List<EpaperInfo> books,int itemWidth, int itemHeight, int columns, int topMarginBase) {
		this.activity = activity;
		this.books = books;
		this.itemWidth = itemWidth;
		this.itemHeight = itemHeight;
		this.columns = columns;
		this.topMarginBase = topMarginBase;
	}
	public List<EpaperInfo> getBooks(){
		return books;
	}
	@Override
	public int getCount() {
		return books == null? 0 : books.size();
	}

	@Override
	public Object getItem(int position) {
		return books == null? null : books.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(activity,LayoutIds.item_bookcase_gridv_layout,null);
		}
		ImageView bookIconIv = ViewFinder.find(convertView, ResourceIds.item_bookcase_icon_iv);
		View bookBottom = ViewFinder.find(convertView, ResourceIds.item_book_bottom);
		View im = ViewFinder.find(convertView, ResourceIds.img_item_free);
		ImageView bookClickIv = ViewFinder.find(convertView, ResourceIds.item_bookcase_click);
		
		// books must be non-null here; when it is null getCount returns 0, so the grid requests no
		// views.
		EpaperInfo book = books.get(position);
		// 设置item的大小
		LayoutParams bookIconIvParams = (RelativeLayout.LayoutParams) bookIconIv.getLayoutParams();
		bookIconIvParams.width = itemWidth;
		bookIconIvParams.height = itemHeight;
		// The margin is 1.2 times the base, truncated, so a base of 13 gives 15.6 and is stored as
		// 15.
		bookIconIvParams.topMargin = (int)(topMarginBase * 1.2f);
		
		bookIconIv.setLayoutParams(bookIconIvParams);
		// The click overlay gets the same params object, so it matches the cover's size and top
		// margin.
		bookClickIv.setLayoutParams(bookIconIvParams); 
		ImageLoader.getInstance().displayImage(book.getCover(), new ImageViewAware(bookIconIv), ImageDisplayConfig.getItemOptions());
		//免费标图
		im.setVisibility(book.getIsFree() == 1 ? View.VISIBLE : View.GONE);
		
		LayoutParams bookBottomParams = (RelativeLayout.LayoutParams) bookBottom.getLayoutParams();
		// The bottom strip matches the cover width, and its height is left as the layout sets it.
		bookBottomParams.width = itemWidth;
		bookBottom.setLayoutParams(bookBottomParams);
		return convertView;
	}
	public void clear() {
		if (books != null) {
			books.clear();
		}
	}
	/**
	 * Does nothing when there is no list.
	 */
	public void addBook(EpaperInfo book) {
		if(this.books != null) {
			books.add(book);
			notifyDataSetChanged();
		}
	}
	/**
	 * Keeps the existing list instance when there is one and replaces its contents; otherwise a
	 * new list is made. The argument must not be null, because addAll reads it.
	 */
	public void setBooks(List<EpaperInfo> books) {
		if (this.books != null) {
			this.books.clear();
			this.books.addAll(books);
		} else {
			this.books = new ArrayList<EpaperInfo>();
			this.books.addAll(books);
		}
		notifyDataSetChanged();
	}
}
