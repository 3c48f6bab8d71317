/*
 * Shows one paid service, chosen by the INTENT_FLAG_ID extra: its purchase state, its price
 * options and its book list, with actions to start a trial, buy the service or call the service
 * line. init works out the purchase state from the application's cached service details, and
 * loadData fetches the service through MeDao. The price item reports the chosen price back through
 * onPriceSelected. Buying builds a signed notify URL and a PayDetail and starts the payment
 * activity with request code 1. onActivityResult reloads the service details when the returned
 * pay_result is 0.
 */
package com.caldario.epaper.modules.me.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldario.epaper.DrawableIds;
import com.caldario.epaper.IconIds;
import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.application.EApplication;
import com.caldario.epaper.modules.epaper.api.EpaperRequestManager;
import com.caldario.epaper.modules.me.bean.SchoolDetail;
import com.caldario.epaper.modules.me.bean.Service;
import com.caldario.epaper.modules.me.bean.ServiceDetail;
import com.caldario.epaper.modules.me.bean.ServicePriceInfo;
import com.caldario.epaper.modules.me.dao.MeAction;
import com.caldario.epaper.modules.me.dao.MeDao;
import com.caldario.epaper.modules.me.ui.mall.ItemRemainTime;
import com.caldario.epaper.modules.me.ui.mall.ItemServiceInfo;
import com.caldario.epaper.modules.me.ui.mall.PriceChangeListener;
import com.caldario.epaper.util.PreferenceStore;
import com.caldario.epaper.widget.ListViewForScrollView;
import com.caldario.libs.utils.CWLog;
import com.caldario.libs.utils.DateFormat;
import com.caldario.libs.utils.volley.HttpHelper;
import com.caldario.libs.utils.volley.HttpRequest;
import com.caldario.mobilelib.bean.UserInfoBase;
import com.caldario.mobilelib.ui.BaseActivity;
import com.caldario.mobilelib.widget.MessageDialog;
import com.caldario.mobilepay.bean.PayDetail;
import com.caldario.mobilepay.ui.EMainActivity;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class BuyServiceActivity extends BaseActivity implements PriceChangeListener {
    private EApplication app;
    ViewGroup container;
    private TextView expireText;
    ImageView logoImage;
    ImageView signImage;
    TextView serviceName;
    TextView periodText;
    TextView sumText;
    TextView noDataText;
    ListViewForScrollView bookList;
    View experimentButton;

    /**
     * startPayment and buildBuyMessages take the type id and the logo from this field, not from
     * the Service passed to them.
     */
    Service service;
    List<ServiceDetail> details;

    ItemServiceInfo serviceInfoView;
    ItemRemainTime remainTimeView;
    private View buyButton;
    private View handleBuyButton;

    List<ServicePriceInfo> priceList = new ArrayList<>();
    float price = -1;// 默认情况下服务的价格
    float payPrice = -1;// 实际支付的金额，默认和服务的价格相同

    /**
     * Stays -1 until onPriceSelected reports a position.
     */
    int selectedIndex = -1;
    /**
     * Read from INTENT_FLAG_ID in preCreate, defaulting to 0. refreshServiceState, loadData, price
     * loading, the book list and the newspaper cache key all use it.
     */
    int serviceType;
    boolean trialMode = false;// 是否为试用模式
    int giftCount;// 试用有效期

    Handler handler = new BuyServiceHandler(this);

    @Override
    protected int setView() {
        return LayoutIds.activity_buy_service;
    }

    @Override
    protected void preCreate() {
        Intent intent = getIntent();
        if (intent != null) {
            serviceType = intent.getIntExtra("INTENT_FLAG_ID", 0);
        }
    }

    @Override
    protected void findViews() {
        container = (ViewGroup) findViewById(ResourceIds.buy_service_container);
        expireText = (TextView) findViewById(ResourceIds.buy_service_expire_tv);
        logoImage = (ImageView) findViewById(ResourceIds.buy_service_logo);
        signImage = (ImageView) findViewById(ResourceIds.sign_mouth);
        serviceName = (TextView) findViewById(ResourceIds.buy_service_name);
        periodText = (TextView) findViewById(ResourceIds.buy_service_period);
        sumText = (TextView) findViewById(ResourceIds.buy_service_sum);
        bookList = (ListViewForScrollView) findViewById(ResourceIds.buy_service_book_lv);
        experimentButton = findViewById(ResourceIds.btn_service_experiment);
        noDataText = (TextView) findViewById(ResourceIds.buy_service_no_data);
        buyButton = findViewById(ResourceIds.btn_buy_service);
        serviceInfoView = (ItemServiceInfo) findViewById(ResourceIds.item_service_info);
        remainTimeView = (ItemRemainTime) findViewById(ResourceIds.item_remain_time);
        handleBuyButton = findViewById(ResourceIds.handle_btn_buy);
    }

    @Override
    protected void initEvent() {
        serviceInfoView.setPriceBinder(this);
        bookList.setOnItemClickListener(new EpaperItemClickListener(this));
        buyButton.setOnClickListener(new SubmitClickListener(this));
        experimentButton.setOnClickListener(new PurchaseClickListener(this));
    }

    @Override
    protected void init() {
        app = (EApplication) this.getApplication();
        refreshServiceState();
        setImgRightBtn(IconIds.icon_phone_white);
        setImgRightBtnListener(new AvertRepeatClickListener(this));
    }

    @Override
    protected void loadData() {
        showMiddleProgressBar(getTitleText());
        MeDao.getInstance().getServices(EApplication.userId, serviceType, new ServiceLoadCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result that carries data is read, but the progress bar is hidden in every
        // case, including a cancel.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                switch (requestCode) {
                    // Request code 1 is the code launchPay starts payment with. pay_result 0
                    // counts as success, and an absent pay_result also reads as 0.
                    case 1: {
                        int code = data.getIntExtra("pay_result", 0);
                        if (code == 0) {
                            showToastSuccess(StringResourceIds.buy_server_succ_hint);
                            // Service details are fetched again with requestWhat 1 so the new
                            // purchase shows.
                            reloadServiceDetails(1);
                        } else {
                            showToastError(StringResourceIds.buy_server_err_hint);
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        }
        hideMiddleProgressBar();
    }

    void loadBookList(int subjectId) {
        EpaperRequestManager instance = EpaperRequestManager.getInstance();
        instance.fetchPage(subjectId, serviceType, 1, 100, new BuyServiceLoadCallback(this));
    }

    private void refreshServiceState() {
        ServiceDetail detail = null;

        List<ServiceDetail> serviceDetailList = app.getServiceDetailList();
        // A probe detail holding only the service type is looked up with indexOf, so whether it
        // matches depends on ServiceDetail.equals. When found, the cached entry replaces the
        // probe; when not found, the probe itself supplies the title and the checks below.
        detail = new ServiceDetail();
        detail.setServiceType(serviceType);
        detail.setbExpired(true);
        detail.setIsShow(1);
        int index = -1;
        if (serviceDetailList != null) {
            index = serviceDetailList.indexOf(detail);
            if (index >= 0) {
                detail = serviceDetailList.get(index);
            }
        }

        setTitleText(detail.getServiceTypeName());

        // Four states follow: not cached (not bought, so trial and buy are shown), found and
        // expired, found and bought, and found but not bought, the trial case.
        if (index < 0) {
            expireText.setText("未购买");
            expireText.setVisibility(View.VISIBLE);
            experimentButton.setVisibility(View.VISIBLE);
            buyButton.setVisibility(View.VISIBLE);
        } else if (index >= 0 && detail.isbExpired()) {
            String expireTime = detail.getExpireTime();
            if (expireTime == null) {
                expireTime = "";
            } else {
                // Only the part before the first "T" is kept, so a yyyy-MM-ddTHH:mm:ss value is
                // shown as yyyy-MM-dd.
                int idx = expireTime.indexOf("T");
                expireTime = expireTime.substring(0, idx);
            }
            expireText.setText("服务已于" + expireTime + "过期");
            expireText.setVisibility(View.VISIBLE);
            experimentButton.setVisibility(View.GONE);
            buyButton.setVisibility(View.VISIBLE);
        } else if (index >= 0 && !detail.isbExpired() && detail.isBuy()) {
            String expireTime = detail.getExpireTime();
            String endDate = expireTime;
            // For the 30-day check the "T" becomes a space so DateFormat.convertTime receives both
            // date and time; the label uses only the date part.
            if (expireTime != null && !"".equals(expireTime)) {
                endDate = expireTime.replace("T", " ");
            }
            // With more than 30 days left, only the bought label is shown; otherwise the label
            // starts with the end date.
            if (isExpireFarAway(endDate)) {
                if (expireTime == null) {
                    expireTime = "";
                } else {
                    int idx = expireTime.indexOf("T");
                    expireTime = expireTime.substring(0, idx);
                }
                expireText.setText("已购买");
                expireText.setVisibility(View.VISIBLE);
            } else {
                if (expireTime == null) {
                    expireTime = "";
                } else {
                    int idx = expireTime.indexOf("T");
                    expireTime = expireTime.substring(0, idx);
                }
                expireText.setText(expireTime + "到期（已购买）");
                expireText.setVisibility(View.VISIBLE);
            }
            // server_no_show_1 is formatted with the date, and its text from the last newline to
            // the end turns red: for "A\nB" the span covers "\nB". All purchase buttons are hidden
            // because the service is already active.
            String txt = getString(StringResourceIds.server_no_show_1, expireTime);
            SpannableStringBuilder builder = new SpannableStringBuilder(txt);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
            builder.setSpan(span, txt.lastIndexOf("\n"), txt.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            noDataText.setText(builder);
            experimentButton.setVisibility(View.GONE);
            buyButton.setVisibility(View.GONE);
            handleBuyButton.setVisibility(View.GONE);
        } else if (index >= 0 && !detail.isbExpired() && !detail.isBuy()) {
            String expireTime = detail.getExpireTime();
            if (expireTime == null) {
                expireTime = "";
            } else {
                int idx = expireTime.indexOf("T");
                expireTime = expireTime.substring(0, idx);
            }
            expireText.setText(expireTime + "到期(试用版)");
            expireText.setVisibility(View.VISIBLE);
            String str = getString(StringResourceIds.server_no_show_1, expireTime);
            SpannableStringBuilder builder = new SpannableStringBuilder(str);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
            builder.setSpan(span, str.lastIndexOf("\n"), str.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            noDataText.setText(builder);
            // Only this branch sets trialMode.
            trialMode = true;
            experimentButton.setVisibility(View.GONE);
            buyButton.setVisibility(View.VISIBLE);
        }

        if (detail.getIsShow() != 0 && detail.getOntrialCount() <= 0 && detail.isbExpired()) {
        }
    }

    final void loadPriceInfo() {
        MeDao.getInstance().getServicePirce(serviceType, 1, new ServicePriceCallback(this));
    }

    final void cacheNewspaperList() {
        SchoolDetail schoolDetail = app.getSchoolDetail();
        int schoolId = 0;
        if (schoolDetail != null) {
            schoolId = schoolDetail.getSchoolId();
        }
        // The cache is kept per service type, so type 5 reads the key SHARE_KEY_NEWSPAPER_LIST_5.
        // schoolId falls back to 0 when there are no school details and is handed to the callback.
        String key = "SHARE_KEY_NEWSPAPER_LIST_" + serviceType;
        PreferenceStore store = PreferenceStore.getInstance();
        store.loadSerializable(key, new EpaperListCallback(this, schoolId));
    }

    void reloadServiceDetails(int requestWhat) {
        showMiddleProgressBar(getTitleText());
        // requestWhat reaches the callback unchanged; onActivityResult passes 1.
        MeDao.getInstance().getServiceDetails(app, EApplication.userId, getUserInfoBase().getUserId(), 0, new ServiceListCallback2(this, requestWhat));
    }

    void openExperiment2(Service service) {
        showMiddleProgressBar(getTitleText());
        UserInfoBase userInfo = app.getUserInfo();
        // Missing user info or a missing service sends id 0 instead of failing.
        long userId = 0;
        if (userInfo != null) {
            userId = userInfo.getUserId();
        }
        int typeId = 0;
        if (service != null) {
            typeId = service.getId();
        }

        MeDao.getInstance().openExperiment(userId, typeId, 1, 14, new ExperimentCheckCallback(this));

    }

    /**
     * 显示开放成功提示框
     */
    void showExperimentSuccess(String name) {
        MessageDialog dialog = new MessageDialog(this);
        // The service name and giftCount fill the two placeholders of experiment_success_new.
        dialog.setMessage(getString(StringResourceIds.experiment_success_new, name, giftCount));
        // Back cannot dismiss the dialog; the confirm button runs ResultConfirmListener.
        dialog.setCancelable(false);
        dialog.setPositiveButton(getString(StringResourceIds.i_know), new ResultConfirmListener(this), true, getResources().getDrawable(DrawableIds.dialog_floor_selector)).show();
    }

    final void startPayment(Service service, float actualAmount, float price, int num) {
        UserInfoBase userInfo = this.getUserInfoBase();
        String userId = "" + userInfo.getUserId();
        // typeid in the URL comes from the field service, while the name, amounts and count come
        // from the arguments.
        String url = buildPayUrl(userId, this.service.getId(), 1, service, actualAmount, price, num);
        CWLog.e("debug", url);

        // Turned off before the payment screen starts, and turned on again in launchPay after
        // startActivityForResult.
        setValideSource(false);

        PayDetail payDetail = new PayDetail();// 初始化支付的详细信息支付类
        payDetail.setVerifyInfo(HttpRequest.getVerifyInfo());
        payDetail.setUserId(userInfo.getUserId());// 购买该服务的用户编号
        payDetail.setUsername(userInfo.getRealName());// 购买该服务的用户名称
        payDetail.setName(service.getName());// 购买服务的名称
        payDetail.setIcon(this.service.getLogo());// 购买服务的图标
        // PayDetail gets the float amount, while the URL carries it truncated to an int.
        payDetail.setPrice(actualAmount);// 传递购买服务的金额
        payDetail.setDesc(service.getName());// 购买服务的描述
        // The quantity here is fixed at 1; num reaches only the URL and the C= message.
        payDetail.setNumber(1);// 购买服务的数量
        payDetail.setNotifyUrl(url);// 设置回调地址的url

        List<String> buyMessages = buildBuyMessages(service, 1, num);
        payDetail.setBuyMsgs(buyMessages);// 设置回调的额外信息
        payDetail.setTypeId(EApplication.cacheVersion);// 购买服务的类型编号
        launchPay(payDetail);
    }

    /**
     * startPayment always passes versionType 1.
     */
    private List<String> buildBuyMessages(Service service, int versionType, int num) {
        List<String> list = new ArrayList<>();
        list.add("C=" + num);
        list.add("N=" + service.getName());
        list.add("S=3");
        list.add("T=" + this.service.getId());
        list.add("V=" + versionType);
        return list;
    }

    private String buildPayUrl(String userId, int typeId, int versionType, Service service, float actualAmount, float price, int num) {
        // Parameter order, and so the signed string, follows KeyOrderComparator, not insertion
        // order.
        Map<String, String> params = new TreeMap<>(new KeyOrderComparator(this));
        // Amounts are truncated, not rounded: 9.9 becomes "9".
        params.put("actualamount", (int) actualAmount + "");
        params.put("num", num + "");
        params.put("price", (int) price + "");
        params.put("receiveid", userId);
        params.put("source", "3");
        params.put("typeid", typeId + "");
        params.put("versiontype", versionType + "");
        params.put("_input_charset", "utf-8");
        params.put("userid", userId);
        // sign and payPassword are added only after signing, so neither is part of the signed
        // string.
        String sign = signParams(params);
        params.put("sign", sign);
        params.put("payPassword", "%s");
        String url = HttpHelper.concatUrl(params, MeAction.ACTION_IS_BUY_SERVICE + HttpHelper.getVerifyStr(HttpRequest.getVerifyInfo()));
        return url;
    }

    // 参数按顺序拼接后加密钥，MD5 得到签名
    private String signParams(Map<String, String> params) {
        // Entries are joined as key=value with & in map order, for example a=1&b=2, and a fixed
        // secret suffix is appended with no separator.
        StringBuilder sb = new StringBuilder();
        int index = 0;
        for (String key : params.keySet()) {
            if (index != 0) {
                sb.append("&");
            }
            sb.append(key + "=" + params.get(key));
            index++;
        }
        sb.append("YOUR_SIGN_SECRET");
        // The keys are removed only after the string is built, so the signature covers
        // _input_charset and userid but the URL built from this map leaves them out.
        params.remove("_input_charset");
        params.remove("userid");

        MessageDigest instance;
        try {
            instance = MessageDigest.getInstance("MD5");
            instance.reset();
            instance.update(sb.toString().getBytes());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
        return toHexString(instance.digest());
    }

    private String toHexString(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < b.length; i++) {
            // Masking with 0xff reads the byte as 0 to 255, and one-digit values get a leading
            // zero: byte -1 gives "ff" and byte 10 gives "0a", so the 16-byte MD5 digest always
            // gives 32 characters.
            String val = Integer.toHexString(b[i] & 0xff);
            if (val.length() == 1) {
                sb.append("0");
            }
            sb.append(val);
        }
        CWLog.d("debug", sb.toString());
        return sb.toString();
    }

    private void launchPay(PayDetail pd) {
        Intent intent = new Intent(this, EMainActivity.class);
        intent.putExtra("PAY_DETAIL", pd);// 将支付详情传递给入口支付类
        intent.putExtra("GO_BACK", StringResourceIds.go_back);// 设置返回按钮的名称
        // onActivityResult checks for this request code 1 when reading the pay result.
        startActivityForResult(intent, 1);
        setValideSource(true);
    }

    final void callService() {
        Intent it = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL opens the dialer with the number filled in; the user still has to place the
        // call.
        it.setData(Uri.parse("tel:" + getString(StringResourceIds.service_phone)));
        it.putExtra("INTENT_FLAG_SOURCE", true);
        startActivity(it);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the remaining-time countdown so it no longer runs after the activity is gone.
        remainTimeView.stopCountdown();
    }

    // 距到期是否超过30天
    public boolean isExpireFarAway(String strEndDate) {
        // One day is 86,400,000 ms, which fits in an int before it is widened to long.
        long one_day = 1000 * 60 * 60 * 24;
        // Whole days left, truncated toward zero: 30 days and 23 hours gives 30 and returns false,
        // while exactly 31 days returns true. Past dates give zero or less.
        long endTime = (DateFormat.convertTime(strEndDate) - System.currentTimeMillis()) / one_day;
        if ((int) endTime > 30) {
            return true;
        }
        return false;
    }

    @Override
    public void onPriceSelected(float price, float originalPrice, int position) {
        // A new selection also resets payPrice to the chosen price; originalPrice is not stored.
        this.price = price;
        this.payPrice = price;
        this.selectedIndex = position;
    }
}
