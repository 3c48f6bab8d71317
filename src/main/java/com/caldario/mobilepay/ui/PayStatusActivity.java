/*
 * Result screen. In preCreate, before the view exists, it reads the outcome and the purchase from
 * its launching Intent, then shows a matching message. Both the done button and Back finish it
 * with RESULT_OK, carrying the outcome back to the caller.
 */
package com.caldario.mobilepay.ui;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldario.mobilepay.bean.PayDetail;

/**
 * Shows how a payment ended (pay_result 0 paid, 1 failed, 2 being processed); "完成" returns the
 * result to the pay screen.
 */
public class PayStatusActivity extends MPBaseActivity {
	private TextView statusText;
	private TextView detailText;
	private Button doneButton;
	private int payResult;
	private PayDetail payDetail;

	@Override
	public void preCreate() {
		// A missing extra counts as a failure.
		payResult = getIntent().getIntExtra(EMainActivity.PAY_RESULT, EMainActivity.PAY_RESULT_FAIL);
		// May be null; init sets the detail text only when it is present.
		payDetail = (PayDetail) getIntent().getSerializableExtra(EMainActivity.PAY_DETAIL);
	}

	@Override
	protected View setView() {
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER_HORIZONTAL);
		int padding = (int) (20 * getResources().getDisplayMetrics().density);
		layout.setPadding(padding, padding, padding, padding);
		statusText = new TextView(this);
		statusText.setTextSize(20);
		detailText = new TextView(this);
		doneButton = new Button(this);
		doneButton.setText("完成");
		layout.addView(statusText);
		layout.addView(detailText);
		layout.addView(doneButton);
		return layout;
	}

	@Override
	protected void findViews() {
	}

	@Override
	protected void initEvent() {
		doneButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finishWithResult();
			}
		});
	}

	@Override
	protected void init() {
		setTitleBarText("支付结果");
		// Any value other than the success and processing constants, including an unknown one,
		// shows the failure text.
		switch (payResult) {
		case EMainActivity.PAY_RESULT_SUCCES:
			statusText.setText("支付成功");
			break;
		case EMainActivity.PAY_RESULT_DELAY:
			statusText.setText("支付结果处理中，请稍后查看");
			break;
		default:
			statusText.setText("支付失败");
			break;
		}
		if (payDetail != null) {
			detailText.setText(payDetail.getName());
		}
	}

	@Override
	protected void loadData() {
	}

	/**
	 * Back takes the same path as the done button, so the caller gets the outcome instead of a
	 * cancelled result.
	 */
	@Override
	public void onBackPressed() {
		finishWithResult();
	}

	private void finishWithResult() {
		Intent data = new Intent();
		data.putExtra(EMainActivity.PAY_RESULT, payResult);
		// The package name received in the launching Intent is passed back unchanged, or null if
		// none was given.
		data.putExtra(EMainActivity.ADV_PKG_NAME, getIntent().getStringExtra(EMainActivity.ADV_PKG_NAME));
		// RESULT_OK only means the screen closed this way; the real outcome is in PAY_RESULT.
		setResult(RESULT_OK, data);
		finish();
	}
}
