/*
 * RecyclerView adapter for the service mall. When top services exist, an optional slide-show row
 * sits at position 0, and a row for each purchasable service follows. The shift of one between
 * adapter positions and indexes into the services list depends on whether top services exist, and
 * the same rule governs the item count and the view types. Each row's buy button reflects whether
 * the application's service-detail list marks that service as bought.
 */
package com.caldario.epaper.modules.me.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.caldario.epaper.DotDrawableResources;
import com.caldario.epaper.DrawableIds;
import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.ResColor;
import com.caldario.epaper.application.EApplication;
import com.caldario.epaper.modules.me.bean.Service;
import com.caldario.epaper.modules.me.bean.ServiceDetail;
import com.caldario.epaper.util.ImageDisplayConfig;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持顶部滑动的推广内容
 */
public class ServiceRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Package-visible so the click listeners can launch screens from it.
     */
    Activity activity;
    private List<Service> services    = new ArrayList<>();
    private List<Service> topServices = new ArrayList<>();

    public ServiceRecyclerAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * The second argument is the view type (see getItemViewType); type 0 is only ever the
     * slide-show row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // Only view type 0 produces the slide-show holder. Every other type inflates a service
        // row.
        if (position == 0  && topServices.size() > 0) {
            View adView = View.inflate(parent.getContext(), LayoutIds.item_micro_mall_top_sub, null);
            return new TopSlideViewHolder(adView);
        }
        View view = View.inflate(parent.getContext(), LayoutIds.item_micro_mall, null);
        return new ServiceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        if(position == 0 && topServices != null && topServices.size() > 0 ) {
            ((TopSlideViewHolder)viewHolder).slideShow.setServices(topServices);
        } else {
            // 底部服务项列表
            ServiceViewHolder serviceViewHolder = (ServiceViewHolder) viewHolder;
            // The offset is 1 when the slide show occupies position 0. With top services present,
            // position 3 maps to services index 2.
            int offset = 0;
            if (topServices != null && topServices.size() > 0 ) {
                offset = 1;
            }
            final Service service = services.get(position - offset);
            // A purchased service gets a disabled grey button and no click listener. Otherwise the
            // button is green, enabled and opens the buy screen.
            if (isPurchased(service)) {
                serviceViewHolder.buyButton.setText("已购买");
                serviceViewHolder.buyButton.setEnabled(false);
                serviceViewHolder.buyButton.setTextColor(activity.getResources().getColor(ResColor.light_gray2));
                serviceViewHolder.buyButton.setBackgroundResource(DotDrawableResources.btn_bg_gray_darygray_border);
            } else {
                serviceViewHolder.buyButton.setText("购买");
                serviceViewHolder.buyButton.setEnabled(true);
                serviceViewHolder.buyButton.setTextColor(activity.getResources().getColor(ResColor.white));
                serviceViewHolder.buyButton.setBackgroundResource(DotDrawableResources.btn_green_selector);
                serviceViewHolder.buyButton.setOnClickListener( new BuyClickListener(this, service));
            }
            serviceViewHolder.nameView.setText(service.getName());
            String logoUrl = services.get(position - offset).getLogo();
            if (TextUtils.isEmpty(logoUrl)) {
                logoUrl = "drawable://" + DrawableIds.default_img_bg_small;
            }
            ImageLoader.getInstance().displayImage(logoUrl, serviceViewHolder.logo,
                    ImageDisplayConfig.getDefaultOptions());
            // The free badge is hidden only when sign equals 1 and shown for any other value.
            if (service.getSign() == 1) {
                serviceViewHolder.freeBadge.setVisibility(View.GONE);
            } else {
                serviceViewHolder.freeBadge.setVisibility(View.VISIBLE);
            }
            // An empty or null period hides both the period value and its label.
            if (service.getPeriod() != null && !"".equals(service.getPeriod())) {
                serviceViewHolder.periodTimeView.setText(service.getPeriod());
                serviceViewHolder.periodTimeView.setVisibility(View.VISIBLE);
                serviceViewHolder.periodView.setVisibility(View.VISIBLE);
            } else {
                serviceViewHolder.periodTimeView.setVisibility(View.GONE);
                serviceViewHolder.periodView.setVisibility(View.GONE);
            }
            serviceViewHolder.handleView.setOnClickListener(new DetailClickListener(this, service));
        }
    }


    /**
     * Builds a probe ServiceDetail with only its service type set and finds it in the
     * application's list with indexOf, so the match depends on ServiceDetail.equals. The result is
     * true only when an entry is found and its isBuy flag is set. A null list or no match gives
     * false.
     */
    private boolean isPurchased(Service service) {

        List<ServiceDetail> serviceDetails = ((EApplication) activity.getApplication())
                .getServiceDetailList();
        ServiceDetail mem = new ServiceDetail();
        mem.setServiceType(service.getId());
        int pos = -1;
        if (serviceDetails != null) {
            pos = serviceDetails.indexOf(mem);
            if (pos >= 0) {
                mem = serviceDetails.get(pos);
            }
        }
        return pos >= 0 && mem.isBuy();
    }

    @Override
    public int getItemCount() {
        // Counts one extra row for the slide show. For example, 5 services and any top services
        // give 6 items.
        return (topServices != null && topServices.size() > 0) ?  (services.size() + 1) : services.size();
    }

    /**
     * Each position is its own view type, so holders are reused only for the same position. The
     * slide-show row is type 0 and a service row at position p is type p + 1.
     */
    @Override
    public int getItemViewType(int position) {
            if (position == 0 && topServices != null && topServices.size() > 0) {
                return 0;
            }
            return position + 1;
    }

    public void setServices(List<Service> services) {
        if (services == null) {
            return;
        }
        // The list is held by reference, not copied, and a null argument leaves the current list
        // unchanged.
        this.services = services;
        notifyDataSetChanged();
    }

    public void setTopServices(List<Service> services) {
        if (services == null) {
            return;
        }
        // Changing whether top services exist shifts every service row by one, so the whole data
        // set is refreshed.
        this.topServices = services;
        notifyDataSetChanged();
    }
}
