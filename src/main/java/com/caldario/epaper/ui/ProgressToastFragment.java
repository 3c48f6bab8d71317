/*
 * Fragment base that gives subclasses a reusable progress dialog and typed toasts, all bound to
 * the activity captured in onAttach. The dialog is created on the first show and reused
 * afterwards. It is only shown or hidden while the activity is not finishing, and it is dismissed
 * in onDestroy so it does not outlive the fragment.
 */
package com.caldario.epaper.ui;

import android.app.Activity;
import android.app.Fragment;
import android.text.TextUtils;

import com.caldario.libs.widget.CWProgressBar;
import com.caldario.libs.widget.CWToast;

public class ProgressToastFragment extends Fragment {
	private CWProgressBar progressBar;
	
	/**
	 * Set in onAttach; every method here dereferences it, so none may run before the fragment is
	 * attached.
	 */
	public Activity activity;
	
	public void showProgress(){
		showProgress(null);
	}
	
	public void showProgress(String message){
		if(progressBar == null){
			progressBar = new CWProgressBar(activity);
			// The dialog can be cancelled with back but not by touching outside it.
			progressBar.setCanceledOnTouchOutside(false);
			progressBar.setCancelable(true);
		}
		if(!activity.isFinishing()){
			// A null or empty message keeps whatever text the dialog already shows, so a plain
			// showProgress() reuses the last message.
			if(!TextUtils.isEmpty(message)){
				progressBar.setMessage(message);
			}
			if(!progressBar.isShowing())progressBar.show();
		}
	}

	public void hideProgress(){
		if(progressBar != null && !activity.isFinishing() && progressBar.isShowing()){
			progressBar.dismiss();
		}
	}
	
	@Override
	public void onDestroy() {
		// Dismissed regardless of whether the activity is finishing, because the dialog would
		// otherwise outlive the fragment.
		if (progressBar != null && progressBar.isShowing()) {
			progressBar.dismiss();
		}
		super.onDestroy();
	}

	public void showInfoToast(int strId){
		CWToast.makeText(activity, strId, 0, true).setToastType(CWToast.TYPE_ERROR).show();
	}
	
	public void showInfoToast(String info){
		CWToast.makeText(activity, info, 0, true).setToastType(CWToast.TYPE_ERROR).show();
	}
	
	public void showWarningToast(int strId) {
		CWToast.makeText(activity, strId, 0, true).setToastType(CWToast.TYPE_SUCCESS).show();
	}

	public void showErrorToast(int strId) {
		CWToast.makeText(activity, strId, 0, true).setToastType(CWToast.TYPE_ALERT).show();
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}
	
}
