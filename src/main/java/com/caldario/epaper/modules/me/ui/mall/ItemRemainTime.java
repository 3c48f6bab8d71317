/*
 * Shows a promotion countdown for a Service as hour, minute and second fields. bind works out the
 * milliseconds left until the promotion end time, draws them at once and posts a CountDownTask on
 * the view's Handler one second later. That task shares remainMillis, tickCount and handler with
 * this view; each second it lowers remainMillis and calls updateCountdown. bind posts the ticker
 * on every call, and stopCountdown removes any pending posts of it.
 */
package com.caldario.epaper.modules.me.ui.mall;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.modules.me.bean.Service;
import com.caldario.epaper.util.DateUtils;
import com.caldario.libs.utils.CWLog;

import java.util.Date;

public class ItemRemainTime extends LinearLayout {
    private TextView hour1View;
    private TextView hour2View;
    private TextView minute1View;
    private TextView minute2View;
    private TextView second1View;
    private TextView second2View;

    private View countDownView;

    public ItemRemainTime(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(LayoutIds.item_remain_time, this);
        initViews();
    }

    public ItemRemainTime(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(LayoutIds.item_remain_time, this);
        initViews();
    }

    public ItemRemainTime(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(getContext()).inflate(LayoutIds.item_remain_time, this);
        initViews();
    }

    private void initViews() {
        hour1View = (TextView) findViewById(ResourceIds.tv_remain_hour1);
        hour2View = (TextView) findViewById(ResourceIds.tv_remain_hour2);
        minute1View = (TextView) findViewById(ResourceIds.tv_remain_min1);
        minute2View = (TextView) findViewById(ResourceIds.tv_remain_min2);
        second1View = (TextView) findViewById(ResourceIds.tv_remain_second1);
        second2View = (TextView) findViewById(ResourceIds.tv_remain_second2);
        countDownView = findViewById(ResourceIds.handle_count_down);
    }
    /**
     * Milliseconds left, shared with CountDownTask, which lowers it by 1000 per tick and never
     * below 0.
     */
    long remainMillis;
    /**
     * A Handler made with no arguments binds to the Looper of the creating thread, so this view
     * must be built on a thread that has one, normally the UI thread.
     */
    Handler handler = new Handler();
    int tickCount = 0;
    Runnable ticker = new CountDownTask(this);
    

    public void bind(Service service) {
        // A null or non-promo service hides the whole view and starts no countdown.
        if (service != null && service.ispromo()) {
            setVisibility(View.VISIBLE);

            Date taskEndDate = DateUtils.parseDate("yyyy-MM-dd HH:mm:ss", service.getPromotion().getEndTime());
            Date nowDate = new Date();
            CWLog.d("caldario", "#########service.getPromotion().getEndTime()########" + service.getPromotion().getEndTime());
            // An end time already in the past clamps to 0, so the display shows 0 hours, 00
            // minutes and 00 seconds.
            remainMillis = Math.max(0, taskEndDate.getTime() - nowDate.getTime());
            updateCountdown(remainMillis);
            // The first tick runs a second later, so the value drawn just above stays on screen
            // for that second.
            handler.postDelayed(ticker, 1000);

        } else {
            this.setVisibility(View.GONE);
        }
    }

	void updateCountdown(long remain) {
		long remainDay_l = remain / (1000 * 60 * 60 * 24);
		String remainDay = String.format("%02d", remainDay_l);

		// Days are folded into the hour count, so hours can exceed 23. For example, 90,061,000 ms
		// is 1 day with a 3,661,000 ms remainder, which gives 1 + 24 = 25 hours, 01 minutes and 01
		// seconds.
		long remainHour_l = (remain % (1000 * 60 * 60 * 24) / (1000 * 60 * 60))
				+ remainDay_l * 24;
		String remainHour = String.format("%02d", remainHour_l);

		String remainMin = String.format("%02d",
				(remain % (1000 * 60 * 60) / (1000 * 60)));
		String remainSecond = String.format("%02d",
				(remain % (1000 * 60) / (1000)));

		countDownView.setVisibility(View.VISIBLE);
		hour1View.setText("");
		// hour1View is blanked and the whole hour count goes into hour2View, so hours use as many
		// digits as they need. Minutes and seconds are split into two single digits from
		// zero-padded strings.
		hour2View.setText("" + remainHour_l);

		minute1View.setText("" + remainMin.charAt(0));
		minute2View.setText("" + remainMin.charAt(1));

		second1View.setText("" + remainSecond.charAt(0));
		second2View.setText("" + remainSecond.charAt(1));
	}

	public void stopCountdown() {
		handler.removeCallbacks(ticker);
	}
}
