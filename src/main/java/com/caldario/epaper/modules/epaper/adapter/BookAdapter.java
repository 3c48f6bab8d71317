/*
 * Supplies list rows for a book catalogue. It copies books from the caller's list into its own
 * list, filtering on each book's added flag. Each row shows the cover, name, grade, service name
 * and a free badge, plus either an add button or an intro line depending on addMode. Tapping the
 * add button goes through BookAddClickListener to the OnAddClickListener given to setListener, so
 * that listener must be set before any tap.
 */
package com.caldario.epaper.modules.epaper.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.epaper.bean.EpaperInfo;
import com.caldario.epaper.util.ImageDisplayConfig;
import com.caldario.mobilelib.activity.ViewFinder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.ArrayList;
import java.util.List;

public class BookAdapter extends BaseAdapter {
	private Context context;
	private List<EpaperInfo> books;
	private int filterMode = 0;
	private boolean addMode = false;
	
	/**
	 * Package-private so BookAddClickListener can read it at the moment a button is tapped.
	 */
	OnAddClickListener listener;
	public void setListener(OnAddClickListener listener){
		this.listener = listener;
	}
	
	public BookAdapter(Context context, int filterMode, List<EpaperInfo> books, boolean addMode) {
		this.context = context;
		this.filterMode = filterMode;
		this.addMode = addMode;
		// filterMode is assigned before this call because addBooks filters on it.
		addBooks(books);
	}

	public int getCount() {
		return books == null ? 0 : books.size();
	}

	public Object getItem(int pos) {
		return books == null ? null : books.get(pos);
	}

	public long getItemId(int pos) {
		return pos;
	}

	public View getView(final int pos, View contentView, ViewGroup parent) {
		if (contentView == null) {
			// A recycled row is reused as is, and every view below is rebound so nothing from the
			// previous book stays visible.
			contentView = View.inflate(context, LayoutIds.adapter_add_book, null); 
		}
		final ImageView bookIcon = ViewFinder.find(contentView, ResourceIds.item_book_icon);
		final TextView nameText = ViewFinder.find(contentView, ResourceIds.item_book_name);
		final TextView gradeText = ViewFinder.find(contentView, ResourceIds.item_book_grade);
		final TextView introText = ViewFinder.find(contentView, ResourceIds.item_book_intro);
		final TextView nameSerice = ViewFinder.find(contentView, ResourceIds.item_service_name);
		final ImageView isFreeImg = ViewFinder.find(contentView, ResourceIds.img_item_free);
		Button addButton = ViewFinder.find(contentView, ResourceIds.btn_add_book_to_bookcase);
			
		final EpaperInfo book = (EpaperInfo) getItem(pos);
		nameText.setText(book.getProductName());
		ImageLoader.getInstance().displayImage(book.getCover(), new ImageViewAware(bookIcon), ImageDisplayConfig.getItemOptions());
		String grade = ImageDisplayConfig.gradeNames.get(book.getGrade());
		// Grade text comes from the gradeNames lookup on the book's grade, with a fixed fallback
		// when the lookup is null or empty, and it is set as a hint rather than as text.
		gradeText.setHint(context.getString(StringResourceIds.book_grade, !TextUtils.isEmpty(grade) ? grade : "无"));
		String bookIntro = book.getBookIntro();
		if (addMode) {
			addButton.setVisibility(View.VISIBLE);
			introText.setVisibility(View.GONE);
		} else {
			addButton.setVisibility(View.GONE);
			introText.setVisibility(View.VISIBLE);
			introText.setHint(context.getString(StringResourceIds.book_intro, !TextUtils.isEmpty(bookIntro) ? bookIntro :  "无"));
		}
		
		if(book.getServer() != null){
			String servername = book.getServer().getName();
			nameSerice.setText(servername);
			// The label shows only when the name is non-null, and an empty name still leaves it
			// visible.
			nameSerice.setVisibility(servername == null ? View.GONE : View.VISIBLE);
		}else{
			nameSerice.setVisibility(View.GONE);
		}
		isFreeImg.setVisibility(book.getIsFree() ==1? View.VISIBLE:View.GONE);
		// A fresh listener on each bind ties the button to this row's book, so a recycled view
		// never fires for the book it showed before.
		addButton.setOnClickListener(new BookAddClickListener(this, book));
		
		return contentView;
	}

	/**
	 * Appends rather than replaces, so call clear first to swap the contents. Mode 0 keeps every
	 * book, mode 1 keeps only books with isAdded true, and any other value keeps only books with
	 * isAdded false. For input [A added, B not added], mode 1 adds A and mode 2 adds B. Null input
	 * adds nothing and skips the refresh.
	 */
	public void addBooks(List<EpaperInfo> books) {
		if (this.books == null) {
			this.books = new ArrayList<EpaperInfo>();
		}
		if (books != null) {
			switch(filterMode){
			case 0:
				this.books.addAll(books);
				break;
			case 1:
				for(EpaperInfo book : books){
					if(book.isAdded()){
						this.books.add(book);
					}
				}
				break;
			default:
				for(EpaperInfo book : books){
					if(!book.isAdded()){
						this.books.add(book);
					}
				}
				break;
			}
			
			notifyDataSetChanged();
		}
	}
	/**
	 * Does not notify the list; a following addBooks call does.
	 */
	public void clear(){
		if (books != null) {
			books.clear();
		}
	}
	public List<EpaperInfo> getBooks(){
		return books;
	}
}
