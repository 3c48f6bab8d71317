/*
 * Renders one Service as a clickable summary card showing its name and logo. When a promotion
 * exists, the card also shows a struck-through original price and the discounted price from the
 * first promotion price entry, a discount ratio, and the whole days left until the promotion ends.
 * Clicks are handed to ServiceBriefClickListener, which reads the service stored by bind, so a
 * card navigates only after a non-null bind.
 */
package com.caldario.epaper.modules.me.ui.mall;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldario.epaper.DrawableIds;
import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.modules.me.bean.Service;
import com.caldario.epaper.util.DateUtils;
import com.caldario.epaper.util.ImageDisplayConfig;
import com.caldario.libs.utils.CWLog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.util.Date;

public class ItemServiceBrief extends LinearLayout {
    private ImageView logoView;
    private TextView nameView;
    private TextView remainDaysView;
    private TextView priceView;
    private TextView discountView;
    private TextView originalPriceView;

    /**
     * Set by bind and read by ServiceBriefClickListener; it stays null until a non-null service is
     * bound.
     */
    Service service;
    private SpannableString strikePrice = null;

    public ItemServiceBrief(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(LayoutIds.item_service_brief, this);
        initViews();

    }

    public ItemServiceBrief(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(LayoutIds.item_service_brief, this);
        initViews();
    }

    public ItemServiceBrief(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(getContext()).inflate(LayoutIds.item_service_brief, this);
        initViews();
    }

    private void initViews() {
        logoView = (ImageView) findViewById(ResourceIds.iv_service_logo);
        nameView = (TextView) findViewById(ResourceIds.tv_service_name);
        remainDaysView = (TextView) findViewById(ResourceIds.tv_on_sale_remain_time);
        discountView = (TextView) findViewById(ResourceIds.tv_discoint_sale);
        originalPriceView = (TextView) findViewById(ResourceIds.money_singn1_sale);
        priceView = (TextView) findViewById(ResourceIds.price_now_sale);

        // Wired here so that all three constructors attach the same click handler after inflation.
        setOnClickListener(new ServiceBriefClickListener(this));
    }

    public void bind(Service service) {
        // A null service leaves every view as it was.
        if (service != null) {
            this.service = service;

            nameView.setText(service.getName());

            // A promotion, when present, must carry a non-empty price list. Only price entry 0 is
            // ever shown.
            if (service.getPromotion() != null) {
                String theOPrice = "￥" + service.getPromotion().getPrice().get(0).getOprice();
                strikePrice = new SpannableString(theOPrice);
                StrikethroughSpan span = new StrikethroughSpan();
                // The span covers the whole string, including the currency sign, so the entire
                // original price is struck through.
                strikePrice.setSpan(span, 0, theOPrice.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                originalPriceView.setText(strikePrice);
            }

            String logoUrl = service.getLogo();
            if (TextUtils.isEmpty(logoUrl)) {
                logoUrl = "drawable://" + DrawableIds.default_img_bg_small;
            }
            ImageLoader.getInstance().displayImage(logoUrl, logoView, ImageDisplayConfig.getDefaultOptions());

            // Without a promotion, the price, discount and days views are not touched and keep any
            // earlier text.
            if (service.getPromotion() != null) {
                priceView.setText("" + service.getPromotion().getPrice().get(0).getDprice());
                double discount = 0;
                // The ratio is the discounted price over the original price, times 10. For
                // example, 68 over 98 gives 6.938…, which "#.0" shows as "6.9折". A discounted
                // price of zero or less skips the division, and the 0 is formatted as ".0".
                if (new Double(service.getPromotion().getPrice().get(0).getDprice()).doubleValue() > 0) {
                    discount = Double.valueOf(service.getPromotion().getPrice().get(0).getDprice()).doubleValue()
                            / Double.valueOf(service.getPromotion().getPrice().get(0).getOprice()).doubleValue()
                            * 10;
                }
                DecimalFormat format = new DecimalFormat("#.0");
                discountView.setText(format.format(discount) + "折");

                Date taskEndDate = DateUtils.parseDate("yyyy-MM-dd HH:mm:ss", service.getPromotion().getEndTime());
                Date nowDate = new Date();
                CWLog.d("caldario", "#########service.getPromotion().getEndTime()########" + service.getPromotion().getEndTime());
                // A past end time clamps to 0, which shows as "00天".
                long remainMillis = Math.max(0, taskEndDate.getTime() - nowDate.getTime());
                // Only whole days reach the view, so 2 days and 5 hours left shows "02天".
                String remainDay = String.format("%02d", remainMillis / (24 * 60 * 60 * 1000));
                long remainHour_l = (remainMillis % (1000 * 60 * 60 * 24) / (1000 * 60 * 60));
                String remainHour = String.format("%02d", remainHour_l);
                String remainMin = String.format("%02d", (remainMillis % (1000 * 60 * 60) / (1000 * 60)));
                String remainSecond = String.format("%02d", (remainMillis % (1000 * 60) / (1000)));
                CWLog.d("caldario", "#########remainDay########" + remainDay);
                CWLog.d("caldario", "#########remainHours########" + remainHour);
                CWLog.d("caldario", "#########remainMin########" + remainMin);
                CWLog.d("caldario", "#########remainSecond########" + remainSecond);
                remainDay += "天";

                remainDaysView.setText(remainDay);
            }
        }
    }

}
