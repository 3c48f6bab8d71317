/*
 * Runs the checkout screen for a purchase, where the user pays from an account balance or through
 * WeChat, Alipay or UnionPay, and then opens PayStatusActivity with the outcome. The PayDetail
 * passed in the intent drives the screen; initEvent falls back to a built-in demo detail when none
 * is given. The balance request decides whether the balance checkbox can cover the total. A
 * gateway payment first creates an order on the server (getUnifiedOrder) and hands it to the
 * chosen SDK. The SDK callbacks then confirm the order by polling recharge info, or by a UnionPay
 * query that reports back through virtualPay. Shared fields (vb, total, order, success, count)
 * carry state between these asynchronous steps.
 */
package com.caldario.mobilepay.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.caldario.epaper.R;
import com.caldario.libs.utils.CWLog;
import com.caldario.libs.utils.CWSys;
import com.caldario.libs.utils.DeviceUtils;
import com.caldario.libs.utils.NetworkUtils;
import com.caldario.libs.utils.StringUtils;
import com.caldario.libs.utils.volley.BaseRequest;
import com.caldario.libs.utils.volley.HttpRequest;
import com.caldario.libs.widget.CWDialog;
import com.caldario.libs.widget.CWProgressBar;
import com.caldario.mobilepay.adapter.PayMethodAdapter;
import com.caldario.mobilepay.alipay.AlipayHelper;
import com.caldario.mobilepay.alipay.AlipayListener;
import com.caldario.mobilepay.bean.OrderInfo;
import com.caldario.mobilepay.bean.PayDetail;
import com.caldario.mobilepay.bean.PayMethod;
import com.caldario.mobilepay.bean.PayResult;
import com.caldario.mobilepay.bean.Recharge;
import com.caldario.mobilepay.bean.UnionPayResult;
import com.caldario.mobilepay.bean.VirtualBalance;
import com.caldario.mobilepay.util.MPAction;
import com.caldario.mobilepay.util.PayUtil;
import com.caldario.mobilepay.util.RC4;
import com.caldario.mobilepay.view.EPayMain;
import com.caldario.mobilepay.weixin.WxPayHelper;
import com.caldario.mobilepay.weixin.WxPayListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.unionpay.a_2;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements View.OnClickListener only so that the balance area can be tapped to retry a failed
 * balance load.
 */
public class EMainActivity extends MPBaseActivity implements
		View.OnClickListener {

	/**
	 * Result codes sent to PayStatusActivity under the PAY_RESULT extra; getRechargeInfo and
	 * unionPayQuery choose between them depending on the server reply and the success flag.
	 */
	public static final int PAY_RESULT_SUCCES = 0;
	public static final int PAY_RESULT_FAIL = 1;
	public static final int PAY_RESULT_DELAY = 2;
	public static final String PAY_DETAIL = "PAY_DETAIL";
	public static final String PAY_RESULT = "pay_result";
	public static final String ICON_DIR = File.separator + "icon";

	public static final int USER_FACE_ROUND = 20;
	private static final String MODE = "00";

	/**
	 * Request code for starting PayStatusActivity; onActivityResult treats an OK result with this
	 * code as the end of the flow and closes this screen.
	 */
	public static final int REQUEST_CODE = 10000;
	public static final String ADV_PKG_NAME = "ADV_PKG_NAME";

	/**
	 * Read from the intent in preCreate and read again in initEvent, which replaces a missing
	 * detail with demo values.
	 */
	PayDetail mPayDetail;
	/**
	 * Stays null until the balance request succeeds, so the checkbox listener does nothing before
	 * then.
	 */
	VirtualBalance vb;
	PayMethodAdapter pmAdapter;
	CheckBox payMethodVirtual;

	ViewGroup payMethodVirtualContainer;
	ImageView ivPayMethodVirtual;
	TextView payMethodLack;
	Button payOK;
	CWDialog payDialog;

	private ListView payMethodLV;
	private DisplayImageOptions faceOption;
	private ViewGroup container;
	private ImageView payDetailIcon;
	private TextView payDetailName, payDetailPrice, payDetailNumber,
			payDetailTotal;
	private CWProgressBar cProgressBar;
	private ImageView progressBar;
	ViewGroup balanceContainer;
	private ViewGroup payPasswordContainer;
	private TextView payMethodPassword;
	private EditText payMethodPasswordET;
	TextView tvPayMethodVirtual;
	/**
	 * Purchase total (price × number), computed in init and compared against the balance amount to
	 * decide whether the balance alone can pay.
	 */
	double total;

	/**
	 * Counts successful GetRechargeInfo replies. It is never reset, so it caps polling at three
	 * replies for the whole life of the activity.
	 */
	int count;
	/**
	 * Set by the SDK result callbacks and the UnionPay return. A server status is only reported as
	 * success while this is true.
	 */
	boolean success;
	private String orderTime;
	/**
	 * Posts the delayed re-polls in getRechargeInfo on the main thread.
	 */
	Handler mHandler = new Handler();
	WxPayListener listener = new WxResultListener(this);
	boolean isPayFailure;
	String orderInfoStr = "";
	String signStr = "";
	/**
	 * Order returned by getUnifiedOrder. The WeChat and Alipay success callbacks and the UnionPay
	 * return read its recharge number, so they depend on that request having succeeded.
	 */
	OrderInfo order;
	String advPkgName;
	/**
	 * Declared before alipayHelper so that the callback is already assigned when the helper is
	 * built in the next field initializer.
	 */
	AlipayResultCallBack mAliPayCallBack = new AlipayResultCallBack(this);
	AlipayHelper alipayHelper = new AlipayHelper(this, mAliPayCallBack);
	boolean isUnionPay;

	@Override
	public void preCreate() {
		// The intent must carry a PayDetail by this point, because setView reads its type id
		// straight away.
		mPayDetail = (PayDetail) getIntent().getSerializableExtra(PAY_DETAIL);
		advPkgName = getIntent().getStringExtra(ADV_PKG_NAME);
		DeviceUtils.setContext(this);
		NetworkUtils.setContext(this);
	}

	@Override
	protected View setView() {
		// A type id of 5 selects 2 for EPayMain; any other value selects 3. The same id also
		// removes the UnionPay option in init.
		return new EPayMain(this, mPayDetail.getTypeId() == 5 ? 2 : 3);
	}

	/**
	 * Builds the progress dialog once and reuses it. Only the message changes between calls, and
	 * touches outside the dialog do not cancel it.
	 */
	final void showProgress(String text) {
		if (cProgressBar == null) {
			cProgressBar = new CWProgressBar(this);
			cProgressBar.setCanceledOnTouchOutside(false);
		}
		cProgressBar.setMessage(text);
		cProgressBar.show();
	}

	final void hideProgress() {
		if (cProgressBar != null & !isFinishing() && cProgressBar.isShowing()) {
			cProgressBar.dismiss();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 银联支付回跳
		if (resultCode == Activity.RESULT_OK && null != data) {
			// Passing the status screen's data through as this activity's result lets the caller
			// receive it directly.
			if (requestCode == REQUEST_CODE) {
				setResult(RESULT_OK, data);
				finish();
				return;
			}
			// A "success" result starts the same recharge-info polling as the other gateways. A
			// "fail" result asks the UnionPay query endpoint for the real state. A "cancel" result
			// only shows a message.
			String str = data.getStringExtra("pay_result");
			if (str.equalsIgnoreCase("success")) {
				success = true;
				isUnionPay = true;
				getRechargeInfo(mPayDetail.getUserId(), order.getRechargeNo());
				str = "";
			} else if (str.equalsIgnoreCase("fail")) {
				success = false;
				unionPayQuery();
				str = "";
			} else if (str.equalsIgnoreCase("cancel")) {
				success = false;
				str = "用户取消了支付";
				showError("您取消了支付");
			}
			CWLog.e("debug", "------------buy:" + str);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 微信支付回跳
		WxPayHelper.getInstance().onResumeResultData();
	}

	@Override
	protected void onDestroy() {
		// Dismisses the dialog before super.onDestroy so that no showing window outlives the
		// activity, then releases the WeChat helper singleton.
		if (cProgressBar != null && cProgressBar.isShowing()) {
			cProgressBar.dismiss();
		}
		super.onDestroy();
		WxPayHelper.getInstance().release();
	}

	@Override
	protected void findViews() {
		container = (ViewGroup) findViewById(R.id.container);
		payDetailIcon = (ImageView) findViewById(R.id.payDetailIcon);
		payDetailName = (TextView) findViewById(R.id.payDetailName);
		payDetailPrice = (TextView) findViewById(R.id.payDetailPrice);
		payDetailNumber = (TextView) findViewById(R.id.payDetailNumber);
		payDetailTotal = (TextView) findViewById(R.id.payDetailTotal);

		payMethodVirtualContainer = (ViewGroup) findViewById(R.id.payMethodVirtualContainer);
		payMethodVirtual = (CheckBox) findViewById(R.id.payMethodVirtual);
		ivPayMethodVirtual = (ImageView) findViewById(R.id.ivPayMethodVirtual);
		payMethodLack = (TextView) findViewById(R.id.payMethodLack);
		payMethodLV = (ListView) findViewById(R.id.payMethodLV);
		payMethodPassword = (TextView) findViewById(R.id.payMethodPassword);
		payMethodPasswordET = (EditText) findViewById(R.id.payMethodPasswordET);
		payOK = (Button) findViewById(R.id.payOK);
		progressBar = (ImageView) findViewById(R.id.progressBar);
		balanceContainer = (ViewGroup) findViewById(R.id.ll_balance_container);
		payPasswordContainer = (ViewGroup) findViewById(R.id.fl_password_container);
		tvPayMethodVirtual = (TextView) findViewById(R.id.tv_pay_methond_virtual);
	}

	@Override
	protected void initEvent() {
		// Reads the PayDetail extra again, so that a null extra can be caught and replaced below.
		PayDetail paramPayDetail = (PayDetail) getIntent().getSerializableExtra(
				PAY_DETAIL);

		// Registers MPAction under this class name, which is the same key each request below sends
		// as REQUEST_MODULES.
		HttpRequest.registAction(getClass().getName(), new MPAction());

		mPayDetail = paramPayDetail;
		// Demo fallback: fills in sample product, user and verify info so the screen can run
		// without a caller, and installs that verify info on HttpRequest.
		if (mPayDetail == null) {
			mPayDetail = new PayDetail();
			mPayDetail
					.setIcon("http://img1.paysdk.example/uidimg_default/333975356/100?oldrand=635278186634375726");

			mPayDetail.setName("iPhone 5s");
			mPayDetail.setPrice(0.01f);
			mPayDetail.setNumber(1);
			mPayDetail.setUserId(12121);
			mPayDetail.setName("demo");

			// Appends a timestamp from currentTimeMillis and an auth value from StringUtils.md5 of
			// that same timestamp to the demo notify URL.
			String mac = "&timestamp=";
			long date = System.currentTimeMillis();
			mac += date;
			mac += "&auth=";
			mac += StringUtils.md5("" + date);

			mPayDetail
					.setNotifyUrl("http://192.168.120.219:8080/appsystem/client/payApp?payPassword=%s&appId=1967&userId=333975353&charge=1"
							+ mac);
			BaseRequest.VerifyInfo verify = new BaseRequest.VerifyInfo();
			verify.setAccessToken("");
			verify.setClientId("");
			verify.setClientIp("");
			verify.setOauthVersion("");
			verify.setOpenId("");
			verify.setScope("all");
			mPayDetail.setVerifyInfo(verify);

			HttpRequest.setVerifyInfo(mPayDetail.getVerifyInfo());
		}

		// Toggling the balance checkbox shows the password field only when the balance covers the
		// total. Otherwise it shows the shortfall text with the balance, and unchecking hides all
		// three views.
		payMethodVirtual.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (vb != null) {
					if (isChecked) {
						payMethodLack.setVisibility(View.GONE);
						if (vb.getAmount() >= total) {
							payMethodPassword.setVisibility(View.VISIBLE);
							payMethodPasswordET.setVisibility(View.VISIBLE);
						} else {
							payMethodLack
									.setText(String
											.format(Html
													.fromHtml(String
															.format(" <font color=\"#999999\">虚拟货币余额</font><font color=\"#999999\">: </font><font color=\"#d50001\">%s</font>",
																	new Object[] { PayUtil
																			.radixPoint(
																					vb.getAmount(),
																					2) }))
													.toString(),
													TextView.BufferType.SPANNABLE));
							payMethodLack.setVisibility(View.VISIBLE);
							payMethodPassword.setVisibility(View.GONE);
							payMethodPasswordET.setVisibility(View.GONE);
						}
					} else {
						payMethodLack.setVisibility(View.GONE);
						payMethodPassword.setVisibility(View.GONE);
						payMethodPasswordET.setVisibility(View.GONE);
					}
					// Refreshes the gateway list so that its rows redraw for the new checkbox
					// state.
					if (pmAdapter != null) {
						pmAdapter.notifyDataSetChanged();
					}
				}
			}

		});

		// Tells the adapter which row was tapped, together with that row's check image; the
		// adapter keeps the selected method.
		payMethodLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				ImageView v = (ImageView) view
						.findViewById(R.id.payMethodCheckIV);
				pmAdapter.setChecked(v, position);
			}
		});

		payOK.setOnClickListener(new View.OnClickListener() {
			public void onClick(View paramAnonymousView) {
				// A payment needs either the balance checkbox or a selected gateway; a pay type of
				// -1 means no gateway has been picked yet.
				if ((!payMethodVirtual.isChecked())
						&& (pmAdapter.getPayMethod().getPayType() == -1)) {
					showError("请选择支付方式");
					return;
				}
				showProgress("");
				pay();
			}
		});
	}

	@Override
	protected void init() {
		setTitleBarText("");
		payDetailName.setText(mPayDetail.getName());
		payDetailPrice.setText(String.format(
				"",
				PayUtil.radixPoint(mPayDetail.getPrice(), 2)));
		payDetailNumber.setText(String.format("",
				mPayDetail.getNumber()));
		// Example: price 2.5 × number 3 gives a total of 7.5, which is then shown through
		// PayUtil.radixPoint with 2.
		total = mPayDetail.getPrice() * mPayDetail.getNumber();
		payDetailTotal.setText(Html.fromHtml(String.format(
				"",
				" <font color=\"#d50001\">￥" + PayUtil.radixPoint(total, 2)
						+ "</font>")));

		// Pay types used by pay(): 0 is WeChat, 1 is Alipay and 2 is UnionPay, each with an icon
		// loaded from the jar.
		List<PayMethod> dataList = new ArrayList();

		PayMethod pm = new PayMethod();
		pm.setPayType(0);
		pm.setName("");
		pm.setHint("推荐有微信账号用户使用");
		pm.setIcon(PayUtil.getDrawableFromJar(
				"/images_mobilepay/weixin_icon.png",
				EMainActivity.class));
		dataList.add(pm);

		pm = new PayMethod();
		pm.setPayType(1);
		pm.setName("");
		pm.setHint("推荐有支付宝账号用户使用");
		pm.setIcon(PayUtil.getDrawableFromJar(
				"/images_mobilepay/alipay_icon.png",
				EMainActivity.class));
		dataList.add(pm);

		// UnionPay is offered only when the type id is not 5.
		if (mPayDetail.getTypeId() != 5) {
			pm = new PayMethod();
			pm.setPayType(2);
			pm.setName("");
			pm.setHint("支持所有银联储蓄卡、信用卡支付");
			pm.setIcon(PayUtil.getDrawableFromJar(
					"/images_mobilepay/unionpay_icon.png",
					EMainActivity.class));
			dataList.add(pm);
		}

		pmAdapter = new PayMethodAdapter(this, dataList);
		payMethodLV.setAdapter(pmAdapter);
		ImageLoader.getInstance().displayImage(mPayDetail.getIcon(),
				payDetailIcon, getUserFaceOptions());
	}

	/**
	 * Base image options that cache in memory and on disk and use the jar icon while loading or
	 * for an empty URI.
	 */
	public DisplayImageOptions.Builder getDisplayBuilder() {
		Drawable drawble = PayUtil.getDrawableFromJar(
				"/images_mobilepay/cw_icon.png", EMainActivity.class);
		DisplayImageOptions.Builder displayBuilder = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true)
				.showImageOnLoading(drawble).showImageForEmptyUri(drawble);
		return displayBuilder;
	}

	/**
	 * Builds the rounded options once, with radius USER_FACE_ROUND, and caches them in faceOption
	 * for later calls.
	 */
	public DisplayImageOptions getUserFaceOptions() {
		if (faceOption == null) {
			Drawable drawble = PayUtil.getDrawableFromJar(
					"/images_mobilepay/cw_icon.png", EMainActivity.class);
			DisplayImageOptions.Builder displayBuilder = getDisplayBuilder()
					.showImageOnLoading(drawble).showImageForEmptyUri(drawble)
					.cacheInMemory(true)
					.displayer(new RoundedBitmapDisplayer(USER_FACE_ROUND));
			faceOption = displayBuilder.build();
		}
		return faceOption;
	}

	@Override
	protected void loadData() {
		getVirtualBalance(true);
	}

	/**
	 * Shows the balance area and makes it clickable, so that onClick can retry the request.
	 */
	final void loadBalanceFailure() {

		balanceContainer.setVisibility(View.VISIBLE);
		tvPayMethodVirtual.setText("");
		balanceContainer.setOnClickListener(this);
	}

	final void hideProgressBar() {
		progressBar.clearAnimation();
		progressBar.setVisibility(View.GONE);
	}

	/**
	 * Hides the soft keyboard when a touch reaches the activity itself, for example outside the
	 * password field.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		CWSys.hidKeyBoard();
		return super.onTouchEvent(event);
	}

	/**
	 * With loading true, shows the spinner and hides the balance area. The silent refresh (false)
	 * is used after failed payments to update the amount.
	 */
	final void getVirtualBalance(boolean loading) {
		if (loading) {
			progressBar.setVisibility(View.VISIBLE);
			balanceContainer.setVisibility(View.GONE);
			tvPayMethodVirtual
					.setText("");
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put(
				"REQUEST_ACTION",
				"http://api.payservice.example/v2/pay/user/Balance");
		// The activity class name goes into REQUEST_MODULES and matches the MPAction registered in
		// initEvent.
		params.put("REQUEST_MODULES", getClass().getName());
		params.put("userId", String.valueOf(mPayDetail.getUserId()));

		final HttpRequest request = new HttpRequest(
				params, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						hideProgressBar();
						loadBalanceFailure();
					}
				}, new BaseRequest.ResponseCallback() {

					@Override
					public void success(Object data, int reserved,
							int errcode, String errstr) {
						hideProgressBar();
						// Only reserved 0 with errcode 0 counts as success. A null body or any
						// other code shows the retryable failure state.
						if (reserved == 0 && errcode == 0) {

							vb = (VirtualBalance) data;

							if (vb == null) {
								loadBalanceFailure();
								return;
							}

							// Limited-pay type 0 hides the password field and 1 shows it. Type 2
							// shows it only when a pay password exists and the field is still
							// empty; other values leave the visibility as it is.
							switch (vb.getLimitedPayUserType()) {
							case 0:
								payMethodPasswordET.setVisibility(View.GONE);
								payMethodPassword.setVisibility(View.GONE);
								break;
							case 1:
								payMethodPassword.setVisibility(View.VISIBLE);
								payMethodPasswordET.setVisibility(View.VISIBLE);
								break;
							case 2:
								if (vb.isPaypwd() && "".equals(payMethodPasswordET.getText().toString())) {
									payMethodPassword.setVisibility(View.VISIBLE);
									payMethodPasswordET.setVisibility(View.VISIBLE);
								} else {
									payMethodPassword.setVisibility(View.GONE);
									payMethodPasswordET.setVisibility(View.GONE);
								}
								break;
							}

							// Either branch shows the balance. When the balance is below the
							// total, the shortfall line is shown as well.
							if (vb.getAmount() >= total) {
								tvPayMethodVirtual
										.setText(String
												.format("账户余额: %s",
														new Object[] { PayUtil
																.radixPoint(
																		vb.getAmount(),
																		2) }));
							} else {
								tvPayMethodVirtual
								.setText(String
										.format("账户余额: %s",
												new Object[] { PayUtil
														.radixPoint(
																vb.getAmount(),
																2) }));
								payMethodLack.setVisibility(View.VISIBLE);
								payMethodLack
										.setText(Html.fromHtml(String
										.format(" <font color=\"#999999\">虚拟货币余额</font><font color=\"#999999\">: </font><font color=\"#d50001\">%s</font>",
												new Object[] { PayUtil
														.radixPoint(
																vb.getAmount(),
																2) })));
							}
						} else {
							loadBalanceFailure();
							CWLog.e("debug", "reserved : " + reserved);
						}
					}

					@Override
					public void error(int reserved, String errstr) {
						loadBalanceFailure();
						CWLog.e("debug", "err : " + errstr);
					}
				});
		// Response data type 2, with VirtualBalance as the class, is what lets the success
		// callback cast data to VirtualBalance; each call creates a fresh Volley queue.
		request.setResponseDataType(2);
		request.setResponseClazz(VirtualBalance.class);

		RequestQueue mRequestQueue = Volley
				.newRequestQueue(getApplicationContext());
		mRequestQueue.add(request);
	}

	/**
	 * Reuses the incoming intent, so the caller's original extras go along, and redirects it to
	 * PayStatusActivity with the result, the detail and the package name.
	 */
	final void payJump(int result) {
		Intent intent = getIntent();
		intent.setClass(this, PayStatusActivity.class);
		intent.putExtra(PAY_RESULT, result);
		intent.putExtra(PAY_DETAIL, mPayDetail);
		intent.putExtra(ADV_PKG_NAME, advPkgName);
		startActivityForResult(intent, REQUEST_CODE);
	}

	/**
	 * Posts to the notify URL with an empty payPassword and the given result appended. The
	 * balance-only payment calls this with 0, and unionPayQuery calls it with its computed result.
	 */
	final void virtualPay(int result) {
		String url = mPayDetail.getNotifyUrl();
		// Example: "...?payPassword=%s&appId=1" becomes "...?payPassword=&appId=1&result=0".
		url = url.replace("payPassword=%s", "payPassword=");
		url += "&result=" + result;

		CWLog.i("debug", "virtualPay:" + url);

		final HttpRequest request = new HttpRequest(
				Request.Method.POST, url,
				new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						showError("");
						hideProgress();
					}
				},
				new BaseRequest.ResponseCallback() {

					@Override
					public void success(Object data, int reserved,
							int errcode, String errstr) {
						hideProgress();
						// reserved 0 and errcode 0 open the status screen as a success. reserved 2
						// shows the server error and still opens it as a success; anything else
						// only shows the error.
						if (reserved == 0 && errcode == 0) {
							payJump(PAY_RESULT_SUCCES);
						} else if (reserved == 2) {
							showError(reserved, errcode);
							payJump(PAY_RESULT_SUCCES);
						} else {
							showError(reserved, errcode);
						}

					}

					@Override
					public void error(int reserved, String errstr) {
						CWLog.e("debug", "errstr : " + errstr);
						showError(reserved, 0);
						hideProgress();
					}
				});
		request.setResponseDataType(2);
		request.setResponseClazz(PayResult.class);
		RequestQueue mRequestQueue = Volley
				.newRequestQueue(getApplicationContext());
		mRequestQueue.add(request);
	}

	/**
	 * Maps a server error code to a message. reserved 0 shows nothing, whatever errcode is.
	 */
	final void showError(int reserved, int errcode) {
		if (reserved == 0) {
			return;
		}
		switch (errcode) {
		case 204:
			showError("用户金额不足");
			break;
		case 202:
			showError("");
			break;
		case 203:
			showError("支付金额超出限制");
			break;
		case 201:
			showError("参数类型不正确");
			break;
		case 102:
			showError("内部服务出错");
			break;
		case 4000:
			showError("消息已被处理");
			break;
		case 301:
			showError("无访问该接口权限");
			break;
		case 101:
			showError("");
			break;
		case 205:
			showError("");
			break;
		case 206:
			showError("");
			break;
		default:
			showError("");
			break;
		}

	}

	private void createPayDialog() {
		if (payDialog == null) {
			payDialog = new CWDialog(this);

			payDialog.setTitle("网上支付提示");
			payDialog.setTitleTextColor(Color.BLACK);
			payDialog.setMessage("\n支付完成后,请根据你的支付情况点击按钮!\n");

			payDialog.setPositiveButton("", new CWDialog.ClickListener() {

				@Override
				public void click(Dialog dialog) {
					if (dialog != null)
						dialog.dismiss();
					isPayFailure = true;
					getVirtualBalance(false);
					unionPayQuery();

				}
			});
			payDialog.setNegativeButton("", new CWDialog.ClickListener() {

				@Override
				public void click(Dialog dialog) {
					dialog.dismiss();
					isPayFailure = false;
				}
			});
		}
		payDialog.show();
	}

	/**
	 * Strips the payPassword placeholder from the stored notify URL first, so that later requests
	 * built from it carry an empty password value.
	 */
	final void pay() {
		mPayDetail.setNotifyUrl(mPayDetail.getNotifyUrl().replaceAll(
				"payPassword=%s", "payPassword="));

		
		PayMethod pm = null;
		// When the balance is checked and covers the whole total, the server is notified directly
		// and no gateway is used.
		if ((payMethodVirtual.isChecked()) && (total <= vb.getAmount())) {
			virtualPay(0);
			return;
		}

		pm = pmAdapter.getPayMethod();
		// The cases fall through on purpose. WeChat reads its app id from the activity's
		// meta-data, initialises the helper, checks that WeChat is installed and then creates the
		// order. Alipay also skips the install check, and UnionPay only creates the order.
		switch (pm.getPayType()) {
		case 0:
			String appId = null;
			try {
				appId = getPackageManager().getActivityInfo(getComponentName(),
						PackageManager.GET_META_DATA).metaData
						.getString("Weixin_PAY_APP_ID");
				CWLog.e("debug", "appId : " + appId);
				WxPayHelper.getInstance().initPay(this, listener, appId);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		case 1:
			// The install check runs only for WeChat. A missing app stops the payment after hiding
			// the progress dialog.
			if (pm.getPayType() == 0) {
				boolean isWXInstall = WxPayHelper.getInstance()
						.isWXAppInstalled();
				if (!isWXInstall) {
					hideProgress();
					showError("您没有安装微信！");
					return;
				}
			}
		case 2:
			getUnifiedOrder(pm.getPayType());
			break;
		// Reached when no gateway is selected, for example when the checked balance does not cover
		// the total and no gateway is chosen.
		case -1:
			showError("余额不足,请选择其它支付方式!");
			hideProgress();
			break;
		default:
			showError("功能模块研发中...");
		}
	}

	/**
	 * Amount left for the gateway. Example: a total of 10.0 with the balance 3.5 checked gives
	 * 6.5; unchecked, it gives 10.0.
	 */
	private double getPayMoney() {
		return total - (payMethodVirtual.isChecked() ? vb.getAmount() : 0);
	}

	private void passwordVerify() {
		if (vb.isPaypwd() && "".equals(payMethodPasswordET.getText().toString())) {
			showError("");
			hideProgress();
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("REQUEST_ACTION", "http://api.payservice.example/v2/pay/service/VerifyUserPayPassword");
		params.put("REQUEST_MODULES", getClass().getName());
		params.put("userId", String.valueOf(mPayDetail.getUserId()));
		params.put("password", RC4.encry_RC4_string(payMethodPasswordET.getText().toString(), ""));
		HttpRequest request = new HttpRequest(params,
				new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						showError("");
						hideProgress();
					}
				}, new BaseRequest.ResponseCallback() {

					@Override
					public void success(Object data, int reserved,
							int errcode, String errstr) {
						if (reserved == 0 && errcode == 0) {
							if (!Boolean.TRUE.equals(data)) {
								showError("密码错误");
								hideProgress();
							}
						} else {
							showError(errstr);
							hideProgress();
						}
					}

					@Override
					public void error(int reserved, String errstr) {
						showError(errstr);
						hideProgress();
					}
				});
		request.setResponseDataType(2);
		request.setResponseClazz(Boolean.class);
		Volley.newRequestQueue(getApplicationContext()).add(request);
	}
	
	/**
	 * Streams an asset into desFile in 1 KB chunks. It returns false on any exception; the output
	 * stream is closed in finally, but the asset stream is not.
	 */
	public boolean copyFile(String assetsName, File desFile) {
		FileOutputStream fos = null;
		try {
			InputStream is = getResources().getAssets().open(assetsName);
			fos = new FileOutputStream(desFile);
			byte[] tempbytes = new byte[1024];
			int byteread = 0;
			while ((byteread = is.read(tempbytes)) != -1) {
				fos.write(tempbytes, 0, byteread);
			}
			fos.flush();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return true;
	}

	/**
	 * Asks the UnionPay query endpoint about the current order's recharge number. A valid reply is
	 * turned into a result code and reported through virtualPay; errors refresh the balance and
	 * show a message.
	 */
	private void unionPayQuery() {
		showProgress("正在验证支付状态");
		Map<String, String> params = new HashMap<String, String>();
		params.put("REQUEST_ACTION", "http://mobilepay.paysdk.example/UnionPay/query");
		params.put("REQUEST_MODULES", getClass().getName());
		params.put("orderNum", order.getRechargeNo());
		params.put("orderTime", orderTime);
		HttpRequest request = new HttpRequest(
				params, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						showError("");
						isPayFailure = true;
						getVirtualBalance(false);
						hideProgress();
					}
				}, new BaseRequest.ResponseCallback() {

					@Override
					public void success(Object response, int reserved,
							int errcode, String errstr) {
						if (reserved == 0 && errcode == 0) {
							UnionPayResult data = (UnionPayResult) response;
							int result = PAY_RESULT_SUCCES;
							CWLog.e("debug", "isResult:" + data.isResult());
							// Example: isResult true and success true give SUCCES. isResult false
							// with success true gives DELAY, and success false gives FAIL whatever
							// isResult is.
							if (data.isResult() != true || !success) {
								result = success ? PAY_RESULT_DELAY
										: PAY_RESULT_FAIL;
							}
							virtualPay(result);
						} else {
							isPayFailure = true;
							getVirtualBalance(false);
							showError(errstr);
							hideProgress();
						}
					}

					@Override
					public void error(int reserved, String errstr) {
						showError(String.valueOf(errstr));
						isPayFailure = true;
						getVirtualBalance(false);
						hideProgress();
					}
				});
		request.setResponseDataType(2);
		request.setResponseClazz(UnionPayResult.class);
		Volley.newRequestQueue(getApplicationContext()).add(request);
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		CWLog.i("debug", "onClick");
		switch (viewId) {
		case R.id.ll_balance_container:
			getVirtualBalance(true);
			break;

		default:
			break;
		}
	}

	/**
	 * 微信返回结果处理类
	 */
	class WxResultListener implements WxPayListener {

		final EMainActivity activity;

		WxResultListener(EMainActivity activity) {
			this.activity = activity;
		}

		/**
		 * A successful WeChat payment is confirmed against the server by polling the recharge info
		 * of the current order.
		 */
		@Override
		public void onWXPaySucc(String result) {
			CWLog.d("PayRequest", "onWXPaySucc:结果:" + result);
			activity.success = true;
			activity.getRechargeInfo(activity.mPayDetail.getUserId(),
					activity.order.getRechargeNo());

		}

		@Override
		public void onWXPaying(String result) {

		}

		/**
		 * Failure and cancel both clear success, so any later status check will not report a
		 * success.
		 */
		@Override
		public void onWXPayFailure(int errCode, String errStr) {
			activity.success = false;
			activity.showError(errStr);
		}

		@Override
		public void onWXPayCencel() {
			activity.success = false;
			activity.showError("您取消了支付");
		}

	}

	/**
	 * Routes Alipay SDK results the same way as WeChat. getAlipayMobileSign also calls
	 * onAliPayFailure directly for its own errors.
	 */
	class AlipayResultCallBack implements AlipayListener {

		final EMainActivity activity;

		AlipayResultCallBack(EMainActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onAliPaySucc(String paramString) {
			CWLog.d("PayRequest", "" + paramString);
			activity.success = true;
			activity.getRechargeInfo(activity.mPayDetail.getUserId(),
					activity.order.getRechargeNo());
		}

		@Override
		public void onAliPaying(String paramString) {
			// An in-progress Alipay state is shown as a message only; it does not change success.
			activity.showSuccess(paramString);
		}

		@Override
		public void onAliPayFailure(String paramString) {
			activity.success = false;
			activity.showError(paramString);
		}

		@Override
		public void onAliPayErr(int paramInt, String paramString) {
			activity.success = false;
			activity.showError(paramInt + "_" + paramString);
		}
	}

	/**
	 * 从服务器获取支付宝签名
	 */
	public void getAlipayMobileSign() {
		// get total
		String totalReal = String.valueOf(getPayMoney());
		// Builds the order string from order, mPayDetail and the gateway amount; the server signs
		// it, and the signature is returned in a JSON reply.
		orderInfoStr = alipayHelper.getOrderInfo(order, mPayDetail, totalReal);
		Map<String, String> postParams = new HashMap<String, String>();
		postParams.put("REQUEST_ACTION",
				"http://api.payservice.example/v2/pay/PayRecharge/GetAlipayMobileSign");
		postParams.put("REQUEST_MODULES", getClass().getName());
		// Sends the order string URL-encoded with the platform default charset, while
		// input_charset tells the server it is UTF-8.
		postParams.put("content", URLEncoder.encode(orderInfoStr));
		postParams.put("input_charset", "UTF-8");
		postParams.put("typeId",
				String.valueOf(mPayDetail.getTypeId()));

		HttpRequest request = new HttpRequest(postParams,
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						mAliPayCallBack.onAliPayFailure("");
						hideProgress();
					}
				}, new BaseRequest.ResponseCallback() {

					// This callback receives the raw response string and parses the JSON itself,
					// instead of using a typed response class.
					@Override
					public void success(String result) {
						CWLog.d("PayRequest", "getAlipayMobileSign成功结果:" + result);
						try {
							JSONObject resultJ = new JSONObject(result);
							// The Alipay SDK is started only when both status fields exist and are
							// 0 and the data holds a non-empty sign. Every other path, including
							// bad JSON, reports an Alipay failure.
							if (resultJ.has("errcode") && resultJ.has("")) {
								int retCode = resultJ.getInt("");
								int errCode = resultJ.getInt("errcode");
								if (retCode == 0 && errCode == 0
										&& resultJ.has("data")) {
									String datastr = resultJ.getString("data");
									JSONObject data = new JSONObject(datastr);
									if (data.has("sign")) {
										signStr = data.getString("sign");
										if (signStr != null
												&& !signStr.equals("")) {
											alipayHelper.payAction(
													orderInfoStr, signStr);
										} else {
											mAliPayCallBack
													.onAliPayFailure("");
										}
									} else {
										mAliPayCallBack.onAliPayFailure("");
									}
								} else {
									mAliPayCallBack.onAliPayFailure("");
								}
							} else {
								mAliPayCallBack.onAliPayFailure("");
							}
						} catch (JSONException e) {
							e.printStackTrace();
							mAliPayCallBack.onAliPayFailure("");
						}
						// Hides the progress dialog once the reply has been handled, whether
						// payAction was started or a failure reported.
						hideProgress();

					}

					@Override
					public void error(int reserved, String errstr) {
						mAliPayCallBack.onAliPayFailure("");
						hideProgress();
					}
				});
		RequestQueue mRequestQueue = Volley
				.newRequestQueue(getApplicationContext());
		mRequestQueue.add(request);
	}

	private String getSignStr(String paramStr) {
		String[] paramItems = paramStr.split("&");
		String strSign = "";
		for (String paramItem : paramItems) {
			if (paramItem.startsWith("sign=")) {
				// skip "sign=" plus the opening quote, drop the closing quote
				int len = "sign=\"".length();
				strSign = paramItem.substring(len, paramItem.length() - 1);
			}
		}

		return strSign;
	}

	/**
	 * Polls the recharge status. Status 1 with success set gives SUCCES; status 0 retries after 5
	 * s while count < 3; anything else opens the status screen as FAIL.
	 */
	final void getRechargeInfo(final long userId, final String rechargeNo) {
		showProgress("正在查询订单");
		Map<String, String> params = new HashMap();
		params.put("REQUEST_ACTION",
				"http://api.payservice.example/v2/pay/User/GetRechargeInfo");
		params.put("REQUEST_MODULES", getClass().getName());
		params.put("userId", userId + "");
		params.put("rechargeNo", rechargeNo);
		HttpRequest request = new HttpRequest(params,
				new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						showError("");
						isPayFailure = true;
						getVirtualBalance(false);
						hideProgress();
					}
				}, new BaseRequest.ResponseCallback() {

					@Override
					public void success(Object response, int reserved,
							int errcode, String errstr) {
						CWLog.e("debug", response + "");
						if (reserved == 0 && errcode == 0) {
							// Example: three replies all with status 0 give count 1 and 2 (both
							// retried), then count 3, which stops the polling and reports FAIL.
							count++;
							Recharge data = (Recharge) response;
							int payResult = PAY_RESULT_FAIL;
							if (data.getStatus() == 1) {
								if (success) {
									payResult = PAY_RESULT_SUCCES;
								}
							} else if (data.getStatus() == 0 && count < 3) {
								Runnable run = new Runnable() {

									@Override
									public void run() {
										getRechargeInfo(userId, rechargeNo);
									}
								};
								// The retry calls this method again, which shows the progress
								// dialog anew and builds a new request.
								mHandler.postDelayed(run, 5 * 1000);
								return;
							}
							payJump(payResult);

						} else {
							isPayFailure = true;
							getVirtualBalance(false);
							showError(errstr);
							hideProgress();
						}
					}

					@Override
					public void error(int reserved, String errstr) {
						showError(String.valueOf(errstr));
						isPayFailure = true;
						getVirtualBalance(false);
						hideProgress();

					}
				});
		request.setResponseClazz(Recharge.class);
		request.setResponseDataType(2);
		Volley.newRequestQueue(getApplicationContext()).add(request);
	}

	/**
	 * Creates the order on the server for the chosen gateway and stores it in order. It then
	 * starts the gateway: an Alipay signature request, the UnionPay plugin or a WeChat request.
	 */
	public void getUnifiedOrder(final int payType) {

		List<String> buyMsgs = new ArrayList<String>();
		Map<String, String> params = new HashMap<String, String>();
		params.put("REQUEST_ACTION",
				"http://api.payservice.example/v2/pay/PayRecharge/PurchaseUserPayInRecord");
		params.put("REQUEST_MODULES", getClass().getName());

		// buyMsgs mirrors the key fields as "key=value" strings; concatBuyMsg digests them into
		// the signed buyMsg parameter.
		buyMsgs.add("_input_charset=utf-8");
		String amount = PayUtil.radixPoint(getPayMoney(), 2);
		params.put("rechargeAmount", amount + "");
		buyMsgs.add("rechargeAmount=" + amount + "");
		// Recharge type by pay type: 0 gives 20, 1 gives 1 and 2 gives 21. Any other value keeps
		// the default of 20.
		int rechargeType = 20;
		switch (payType) {
		case 0:
			rechargeType = 20;
			break;
		case 1:
			rechargeType = 1;
			break;
		case 2:
			rechargeType = 21;
		}
		params.put("rechargeType", rechargeType + "");
		buyMsgs.add("rechargeType=" + rechargeType);

		params.put("typeId", mPayDetail.getTypeId() + "");
		buyMsgs.add("typeId=" + mPayDetail.getTypeId());

		params.put("userId", mPayDetail.getUserId() + "");
		buyMsgs.add("userId=" + mPayDetail.getUserId());

		// When encoding fails, userName is left out of the request and the order continues.
		try {
			params.put("userName",
					URLEncoder.encode(mPayDetail.getUsername(), "utf-8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		params.put("", mPayDetail.getVerifyInfo().getClientIp() + "");

		params.put("isBuy", "1");
		// isBuy is 1, and buyMsg is the URL-encoded verify messages plus the digest from
		// concatBuyMsg.
		params.put("buyMsg", URLEncoder.encode(concatBuyMsg(buyMsgs)));

		HttpRequest request = new HttpRequest(params,
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						switch (payType) {
						case 1:
							mAliPayCallBack.onAliPayFailure("");
							break;
						case 2:
							showError("");
							break;
						default:
							listener.onWXPayFailure(-1, "");
							break;
						}

						hideProgress();
					}
				}, new BaseRequest.ResponseCallback() {
					@Override
					public void success(Object result, int reserved,
							int errcode, String errstr) {
						CWLog.e("debug", result + "");
						if (reserved == 0 && errcode == 0) {
							// Saved before dispatch, because every success callback and the
							// UnionPay return read the recharge number from it.
							order = (OrderInfo) result;
							switch (payType) {
							case 1:
								getAlipayMobileSign();
								break;
							case 2:
								// Starts the UnionPay plugin with the order's tn. A -1 return
								// makes the code copy the plugin APK from assets to the app root
								// and start its install.
								if (a_2.a(EMainActivity.this,
										null, null, order.getTn(), "") == -1) {
									CWLog.e("debug", "完成购买需要安装银联支付控件，是否安装？");
									File f = new File(CWSys.getCaldarioRoot()
											+ File.separator
											+ "UPPayPluginEx.apk");
									copyFile("UPPayPluginEx.apk", f);
									CWSys.installApk(f.getAbsolutePath());
								}
								break;
							default:
								WxPayHelper.getInstance().sendReq(order);
							}
						} else {
							// Failures go to the chosen gateway's own error path: the Alipay
							// callback, a plain message for UnionPay, or the WeChat listener.
							switch (payType) {
							case 1:
								mAliPayCallBack.onAliPayFailure("");
								break;
							case 2:
								showError(errstr);
								break;
							default:
								listener.onWXPayFailure(-1, "");
								break;
							}
						}
						hideProgress();
					}

					@Override
					public void error(int reserved, String errstr) {
						switch (payType) {
						case 1:
							mAliPayCallBack.onAliPayFailure("");
							break;
						case 2:
							break;
						default:
							listener.onWXPayFailure(reserved, errstr);
							break;
						}
						hideProgress();
					}
				});
		request.setResponseDataType(2);
		request.setResponseClazz(OrderInfo.class);
		Volley.newRequestQueue(getApplicationContext()).add(request);
	}

	/**
	 * Prepends the detail's verify messages to buyMsgs, joins them all with "&" and hex-encodes a
	 * digest of that text. It returns the verify messages again, each followed by "&", plus
	 * "dsign=" and the hex value.
	 */
	private String concatBuyMsg(List<String> buyMsgs) {
		List<String> verifyMsgs = mPayDetail.getBuyMsgs();

		String str = "";
		// This inserts into the caller's list, so buyMsgs holds the verify messages at the front
		// after the call.
		buyMsgs.addAll(0, verifyMsgs);
		String[] buyMsgArray = new String[buyMsgs.size()];
		buyMsgs.toArray(buyMsgArray);
		StringBuilder sb = new StringBuilder();
		int i = 0;
		for (String msgItem : buyMsgArray) {
			if (i != 0) {
				sb.append("&");
			}
			sb.append(msgItem);
			i++;
		}
		sb.append("");
		// 调用MessageDigest对象的update方法对文本内容进行信息摘要计算
		MessageDigest objMD5 = null;

		try {
			objMD5 = MessageDigest.getInstance("");
			// 调用reset方法，将摘要算法恢复到初始化参数
			objMD5.reset();
			CWLog.d("debug", sb.toString());
			objMD5.update(sb.toString().getBytes());

		} catch (NoSuchAlgorithmException ex) {
			ex.printStackTrace();
			return "";
		}
		// 字节数组转换为16进制字符串
		str = toHexString(objMD5.digest());

		// Example: verify messages [a=1, b=2] give "a=1&b=2&dsign=" followed by the hex digest.
		sb.setLength(0);
		for (String msgItem : verifyMsgs) {
			sb.append(msgItem);
			sb.append("&");
		}
		sb.append("dsign=").append(str);
		return sb.toString();
	}

	/**
	 * Writes each byte as two lowercase hex digits, so a 16-byte digest gives 32 characters.
	 */
	private String toHexString(byte[] b) {
		StringBuilder hexString = new StringBuilder();
		for (int i = 0; i < b.length; i++) {
			// Masking with 0xFF stops sign extension: byte -1 becomes "ff" rather than "ffffffff",
			// and byte 10 gives "a", which is padded to "0a".
			String plainText = Integer.toHexString(0xFF & b[i]);
			if (plainText.length() == 1) {
				hexString.append("0");
			}
			hexString.append(plainText);
		}
		CWLog.d("debug", hexString.toString());
		return hexString.toString();
	}
}
