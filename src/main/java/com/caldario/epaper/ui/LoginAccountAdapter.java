/*
 * Adapter that binds each saved login account to a recycled row. The row shows either the phone
 * number or the user id, and its delete button hands the backing list and the row's index to the
 * login activity.
 */
package com.caldario.epaper.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.bean.LoginAccountInfo;
import com.caldario.mobilelib.activity.ViewFinder;

import java.util.List;

/**
 * Rows of the saved-accounts drop-down; each row's delete button removes that account.
 */
class LoginAccountAdapter extends ArrayAdapter<LoginAccountInfo> {
	final LoginActivity activity;
	final List<LoginAccountInfo> accounts;

	LoginAccountAdapter(LoginActivity activity, List<LoginAccountInfo> accounts) {
		super(activity, LayoutIds.adapter_login_account, accounts);
		this.activity = activity;
		this.accounts = accounts;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A null convertView means there is no recycled row, so one is inflated; otherwise the
		// existing view is reused and rebound.
		if (convertView == null) {
			convertView = View.inflate(activity, LayoutIds.adapter_login_account, null);
		}
		LoginAccountInfo info = getItem(position);
		TextView name = ViewFinder.find(convertView, ResourceIds.login_account);
		// Phone-login accounts show their number; any other account shows its user id, which the
		// "" + turns into text.
		name.setText(info.getPhonelogin() ? info.getPhoneNumber() : "" + info.getUserId());
		// The listener is set again on every bind, so a recycled row deletes the position it shows
		// now and not the one it first held.
		ViewFinder.find(convertView, ResourceIds.login_delete).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.deleteAccount(accounts, position);
			}
		});
		return convertView;
	}
}
