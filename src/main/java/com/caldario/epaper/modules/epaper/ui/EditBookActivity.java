/*
 * Shows the books passed in INTENT_FLAG_OBJ_LIST in a grid through BookshelfAdapter, under a fixed
 * title with the back bar hidden. The right button, labelled with R.string.over, closes the
 * activity. loadData loads nothing, so the grid holds only what the intent carried.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.view.View;
import android.widget.GridView;

import com.caldario.epaper.R;
import com.caldario.epaper.modules.epaper.adapter.BookshelfAdapter;
import com.caldario.epaper.modules.epaper.bean.EpaperInfo;
import com.caldario.mobilelib.listener.ClickListener;
import com.caldario.mobilelib.ui.BaseActivity;

import java.util.List;

public class EditBookActivity extends BaseActivity {

	private GridView bookGrid;
	private BookshelfAdapter bookAdapter;
	
	@Override
	protected int setView() {
		return R.layout.activity_book_edit;
	}

	@Override
	protected void findViews() {
		bookGrid = (GridView) findViewById(R.id.book_gv);
	}

	@Override
	protected void initEvent() {
		setRightBtnListener(new ClickListener() {
			
			@Override
			public void onClick(View clickView) {
				finish();
			}
		});
	}

	@Override
	protected void init() {
		setTitleText("删除书籍");
		hideBackBar();
		setRightBtnText(R.string.over);
		List<EpaperInfo> bookList = (List<EpaperInfo>) getIntent().getSerializableExtra("INTENT_FLAG_OBJ_LIST");
		bookAdapter = new BookshelfAdapter(this, bookList);
		bookGrid.setAdapter(bookAdapter);
	}

	@Override
	protected void loadData() {
	}

}
