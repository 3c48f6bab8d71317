/*
 * Handles the result of BookshelfAdapter.deleteBook. Both failure paths only log and hide the
 * progress indicator, leaving the list unchanged. On success it removes the book and clears the
 * stored book id if it pointed at this book's package. It then marks the book as not added,
 * refreshes the list and puts the remaining books into the activity result.
 */
package com.caldario.epaper.modules.epaper.adapter;

import android.app.Activity;
import android.content.Intent;

import com.caldario.epaper.modules.epaper.bean.EpaperInfo;
import com.caldario.libs.utils.CWLog;
import com.caldario.libs.utils.CWSys;
import com.caldario.mobilelib.callback.RequestCallback;
import com.caldario.mobilelib.ui.BaseActivity;

import java.io.Serializable;

class DeleteBookCallback extends RequestCallback{
	final BookshelfAdapter owner;
	final EpaperInfo info;
	
	DeleteBookCallback(BookshelfAdapter owner, EpaperInfo info) {
		this.owner = owner;
		this.info = info;
	}

	@Override
	public void failed(int errorCode, Object result) {
		CWLog.e("TAT", "setDelBookcase 上传失败");
		((BaseActivity)owner.activity).hideCricleProgress();
	}
	
	@Override
	public void failed(Object result) {
		CWLog.e("TAT", "setDelBookcase 上传失败");
		((BaseActivity)owner.activity).hideCricleProgress();
	}
	
	@Override
	public void success(Object result) {
		CWLog.e("TAT", "setDelBookcase  上传成功");
		owner.books.remove(info);
		String id = CWSys.getSharedString(owner.getShareKey(), null);
		// When no id is stored, equals receives null and returns false, so nothing is cleared.
		if(info.getPackageId().equals(id)){
			CWSys.setSharedString(owner.getShareKey(),null);
		}
		info.setAdded(false);
		owner.notifyDataSetChanged();
		Intent intent = new Intent();
		// The list is cast to Serializable, so its runtime type must implement that interface.
		intent.putExtra("INTENT_FLAG_OBJ_LIST", (Serializable) owner.books);
		owner.activity.setResult(Activity.RESULT_OK,intent);
		((BaseActivity)owner.activity).hideCricleProgress();
	}
}
