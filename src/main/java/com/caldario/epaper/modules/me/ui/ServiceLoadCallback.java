/*
 * Fills the buy-service screen once the service list arrives. It picks the service whose id
 * matches the screen's serviceType, then binds its name, logo, period, price and trial state to
 * the views. It then requests the service details with 0. When no service matches, it shows the
 * empty state and stops. Both failure paths show the no-connection toast and hide the progress
 * bar.
 */
package com.caldario.epaper.modules.me.ui;

import android.text.TextUtils;
import android.view.View;

import com.caldario.epaper.DrawableIds;
import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.me.bean.Service;
import com.caldario.epaper.util.ImageDisplayConfig;
import com.caldario.mobilelib.callback.RequestCallback;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

class ServiceLoadCallback extends RequestCallback {

    private final BuyServiceActivity activity;

    ServiceLoadCallback(BuyServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object obj) {
        List<Service> list = (List<Service>) obj;
        // The probe carries only the id, and List.indexOf finds it through Service.equals, so the
        // match depends on how equals compares services.
        Service s = new Service();
        s.setId(activity.serviceType);
        if (list != null && !list.isEmpty()) {
            int index = list.indexOf(s);
            if (index >= 0) {
                activity.service = list.get(index);
            }
        }
        // A null list or a missing match leaves any service set earlier in place; the empty state
        // shows only when no service exists at all.
        if (activity.service == null) {
            // 未查到指定服务
            activity.setTitleText(StringResourceIds.server_out);
            activity.noDataText.setVisibility(View.VISIBLE);
            activity.container.setVisibility(View.GONE);
            activity.hideMiddleProgressBar();
            return;
        }

        // serviceType is reassigned from the matched service, so the book list and catalog calls
        // use its id.
        activity.serviceType = activity.service.getId();
        activity.setTitleText(activity.service.getName());
        activity.serviceInfoView.bind(activity.service);
        activity.remainTimeView.bind(activity.service);

        String logoUrl = activity.service.getLogo();
        ImageLoader.getInstance().displayImage(TextUtils.isEmpty(logoUrl) ? "drawable://" + DrawableIds.default_img_bg_small : logoUrl,
                activity.logoImage, ImageDisplayConfig.getDefaultOptions());

        // A sign value of 1 hides the badge; any other value leaves its visibility as the layout
        // set it.
        if (activity.service.getSign() == 1) {
            activity.signImage.setVisibility(View.GONE);
        }

        activity.serviceName.setText(activity.service.getName());

        // A null or empty period hides the period line.
        if (activity.service.getPeriod() != null && !"".equals(activity.service.getPeriod())) {
            activity.periodText.setText(activity.getString(StringResourceIds.buy_service_period, activity.service.getPeriod()));
            activity.periodText.setVisibility(View.VISIBLE);
        } else {
            activity.periodText.setVisibility(View.GONE);
        }

        activity.loadPriceInfo();

        // 试用天数为 0 时隐藏试用入口，未试用过时显示
        if (activity.service.getTrial() != null) {
            // For example, trlalday 7 stores giftCount 7. The button then shows only if trialMode
            // is set and trlalcount is 0; otherwise its visibility is left untouched.
            if (activity.service.getTrial().getTrlalday() <= 0) {
                activity.experimentButton.setVisibility(View.GONE);
            } else {
                activity.giftCount = activity.service.getTrial().getTrlalday();
                if (activity.trialMode && activity.service.getTrial().getTrlalcount() == 0) {
                    activity.experimentButton.setVisibility(View.VISIBLE);
                }
            }
        }

        activity.reloadServiceDetails(0);
    }

    @Override
    public void failed(int requestId, Object obj) {
        activity.showToastError(StringResourceIds.connect_disable);
        activity.hideMiddleProgressBar();
    }

    @Override
    public void failed(Object obj) {
        activity.showToastError(StringResourceIds.connect_disable);
        activity.hideMiddleProgressBar();
    }
}
