/*
 * Builds the whole pay screen inside a scroll view with a light-grey background, stacking white
 * card rows 10dp apart in one vertical container. Each view the activity needs later carries a
 * resource id, so it is found with findViewById rather than held in a field here. The shortage
 * text, retry row, password label and password field start GONE, so anything that shows them must
 * look them up by id.
 */
package com.caldario.mobilepay.view;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.caldario.epaper.R;

/**
 * The pay screen built in code: what is bought (icon, name, price, number, total), the balance row
 * with its password field, the list of pay methods (methodCount rows) and the pay button.
 */
public class EPayMain extends ScrollView {
	/**
	 * Set first in the constructor because dp() multiplies by it, and every later size depends on
	 * dp().
	 */
	private final float density;

	public EPayMain(Context context, int methodCount) {
		super(context);
		density = context.getResources().getDisplayMetrics().density;
		setBackgroundColor(0xfff2f2f2);

		LinearLayout container = new LinearLayout(context);
		container.setId(R.id.container);
		container.setOrientation(LinearLayout.VERTICAL);
		addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		// 商品
		LinearLayout detail = row(context, LinearLayout.HORIZONTAL);
		ImageView icon = new ImageView(context);
		icon.setId(R.id.payDetailIcon);
		detail.addView(icon, new LinearLayout.LayoutParams(dp(60), dp(60)));
		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(LinearLayout.VERTICAL);
		texts.setPadding(dp(10), 0, 0, 0);
		texts.addView(text(context, R.id.payDetailName, 16));
		texts.addView(text(context, R.id.payDetailPrice, 14));
		texts.addView(text(context, R.id.payDetailNumber, 14));
		texts.addView(text(context, R.id.payDetailTotal, 14));
		// Added without params, so the row keeps the LayoutParams that row() already set on it,
		// including the top margin.
		detail.addView(texts);
		container.addView(detail);

		// 余额
		LinearLayout virtualContainer = row(context, LinearLayout.VERTICAL);
		virtualContainer.setId(R.id.payMethodVirtualContainer);
		LinearLayout virtualRow = new LinearLayout(context);
		virtualRow.setGravity(Gravity.CENTER_VERTICAL);
		ImageView virtualIcon = new ImageView(context);
		virtualIcon.setId(R.id.ivPayMethodVirtual);
		virtualRow.addView(virtualIcon);
		TextView virtualText = text(context, R.id.tv_pay_methond_virtual, 15);
		// Weight 1 gives the balance text the free width, keeping the sync icon, retry text and
		// check box at the right.
		virtualRow.addView(virtualText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		ImageView loading = new ImageView(context);
		loading.setId(R.id.progressBar);
		// A static image of the sync icon, registered under the progressBar id; it does not
		// animate on its own.
		loading.setImageResource(android.R.drawable.ic_popup_sync);
		virtualRow.addView(loading, new LinearLayout.LayoutParams(dp(20), dp(20)));
		LinearLayout balanceContainer = new LinearLayout(context);
		balanceContainer.setId(R.id.ll_balance_container);
		balanceContainer.setVisibility(View.GONE);
		TextView retry = new TextView(context);
		retry.setText("余额获取失败，点击重试");
		balanceContainer.addView(retry);
		virtualRow.addView(balanceContainer);
		CheckBox virtual = new CheckBox(context);
		virtual.setId(R.id.payMethodVirtual);
		virtualRow.addView(virtual);
		virtualContainer.addView(virtualRow);
		TextView lack = text(context, R.id.payMethodLack, 13);
		lack.setVisibility(View.GONE);
		virtualContainer.addView(lack);
		FrameLayout passwordContainer = new FrameLayout(context);
		passwordContainer.setId(R.id.fl_password_container);
		LinearLayout passwordRow = new LinearLayout(context);
		passwordRow.setGravity(Gravity.CENTER_VERTICAL);
		TextView password = text(context, R.id.payMethodPassword, 14);
		password.setText("支付密码");
		password.setVisibility(View.GONE);
		passwordRow.addView(password);
		EditText passwordEdit = new EditText(context);
		passwordEdit.setId(R.id.payMethodPasswordET);
		// The password variation masks the typed characters.
		passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		passwordEdit.setVisibility(View.GONE);
		passwordRow.addView(passwordEdit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		passwordContainer.addView(passwordRow);
		virtualContainer.addView(passwordContainer);
		container.addView(virtualContainer);

		// 支付方式
		TextView methodsTitle = new TextView(context);
		methodsTitle.setText("选择支付方式");
		methodsTitle.setPadding(dp(10), dp(10), dp(10), dp(4));
		container.addView(methodsTitle);
		ListView methods = new ListView(context);
		methods.setId(R.id.payMethodLV);
		methods.setBackgroundColor(Color.WHITE);
		// Fixed height so every row shows without the list scrolling inside the ScrollView. dp(57)
		// is truncated before the multiply: at density 1.5 it is 85, so three rows get 255 pixels,
		// not 256.
		container.addView(methods, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(57) * methodCount));

		Button ok = new Button(context);
		ok.setId(R.id.payOK);
		ok.setText("确定支付");
		LinearLayout.LayoutParams okParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		okParams.setMargins(dp(10), dp(20), dp(10), dp(20));
		container.addView(ok, okParams);
	}

	/**
	 * Truncates toward zero, so 10dp at density 1.5 gives 15 and 57dp gives 85.
	 */
	private int dp(float value) {
		return (int) (value * density);
	}

	/**
	 * Each card is white and full width, with 10dp padding and a 10dp top margin that lets the
	 * grey background show between cards. The params are set on the row itself so a plain addView
	 * keeps them.
	 */
	private LinearLayout row(Context context, int orientation) {
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(orientation);
		row.setBackgroundColor(Color.WHITE);
		row.setPadding(dp(10), dp(10), dp(10), dp(10));
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.topMargin = dp(10);
		row.setLayoutParams(params);
		return row;
	}

	/**
	 * All text views share the dark grey 0xff333333 colour; size is in scaled pixels, the TextView
	 * default unit.
	 */
	private TextView text(Context context, int id, float size) {
		TextView view = new TextView(context);
		view.setId(id);
		view.setTextSize(size);
		view.setTextColor(0xff333333);
		return view;
	}
}
