/*
 * RecyclerView adapter for the user's own services. It shows each service's logo, name, a status
 * badge and a school-stage label. A tap on a row goes to the ItemClickListener, and a tap on a
 * row's delete view goes to the DeleteListener, with the row's ServiceDetail taken from its view
 * tag. Items arrive through addServices, which skips entries marked deleted and reports only the
 * newly inserted range.
 */
package com.caldario.epaper.modules.me.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.caldario.epaper.DotDrawableResources;
import com.caldario.epaper.DrawableIds;
import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.application.EApplication;
import com.caldario.epaper.modules.me.bean.ServiceDetail;
import com.caldario.epaper.util.ImageDisplayConfig;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MyServicesAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private List<ServiceDetail> services;
    private ItemClickListener clickListener;
    private Context context;
    private EApplication app;
    private Handler handler = new Handler();
    /**
     * Overwritten on every bind, so it refers to the last item bound, not to any particular row.
     */
    private ServiceDetail current;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createServiceViewHolder(viewGroup,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Every holder comes from createServiceViewHolder, so the cast always holds.
        bindService((MyServiceViewHolder)viewHolder, position);
    }

    public MyServicesAdapter(Context context, List<ServiceDetail> services) {
        this.context = context;
        this.app = (EApplication) this.context.getApplicationContext();
    }

    public void setDeleteListener(DeleteListener l) {
        deleteListener = l;
    }
    DeleteListener deleteListener;
    @Override
    public void onClick(View v) {
        // If no listener is set, the tap is ignored. The tag is the ServiceDetail that bindService
        // attached to this row.
        if (clickListener != null) {
            clickListener.onItemClick(v, v.getTag());
        }
    }

    public MyServiceViewHolder createServiceViewHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(context, LayoutIds.adapter_my_services, null);
        // One adapter-wide listener serves all rows. Each row is told apart by the tag set in
        // bindService.
        itemView.setOnClickListener(this);
        return new MyServiceViewHolder(itemView);
    }
    /**
     * Requires addServices to have been called first, because the list is created there. The badge
     * follows four states in order: VIP shows a grey purchased label, a service not yet expired
     * shows a green trial label, an expired service with isShow 1 shows an orange expired label,
     * and any other expired service shows a grey taken-down label.
     */
    public void bindService(MyServiceViewHolder holder, int position) {
        current = services.get(position);
        // The tag carries the item to the row-click listener and to DeleteClickListener.
        holder.itemView.setTag(current);
        String logoUrl = current.getLogoUrl();
        if (TextUtils.isEmpty(logoUrl)) {
            logoUrl = "drawable://" + DrawableIds.default_img_bg_small;
        }
        ImageLoader.getInstance().displayImage(logoUrl, holder.logo, ImageDisplayConfig.getDefaultOptions());
        holder.nameView.setText(current.getServiceTypeName());
        if (current.isVip()) {
            holder.expireView.setText("已购买");
            holder.expireView.setTextColor(Color.parseColor("#d8d8d8"));
            holder.expireView.setBackgroundResource(DotDrawableResources.shape_my_service_expire_white);
            // Each branch sets visibility explicitly, because a recycled holder may still show the
            // state of an earlier item.
            holder.linearView.setVisibility(View.GONE);
        } else if (!current.isbExpired()) {
            holder.expireView.setText("试用中");
            holder.expireView.setTextColor(Color.WHITE);
            holder.expireView.setBackgroundResource(DotDrawableResources.shape_my_service_expire_green);
            holder.linearView.setVisibility(View.GONE);
        } else {
            if (current.getIsShow() == 1) {
                holder.expireView.setText("已过期");
                holder.expireView.setTextColor(Color.WHITE);
                holder.expireView.setBackgroundResource(DotDrawableResources.shape_my_service_expire_orange);
                holder.linearView.setVisibility(View.VISIBLE);
            } else {
                holder.expireView.setText("已下架");
                holder.expireView.setTextColor(Color.parseColor("#d8d8d8"));
                holder.expireView.setBackgroundResource(DotDrawableResources.shape_my_service_expire_white);
                holder.linearView.setVisibility(View.VISIBLE);
            }
        }
        // services detail level
        if (TextUtils.isEmpty(current.getPeriod()) || " ".equals(current.getPeriod())) {
            holder.levelView.setVisibility(View.GONE);
        } else {
            holder.levelView.setVisibility(View.VISIBLE);
            holder.levelView.setText("适用学段：" + current.getPeriod());
        }
        // A new listener is attached on each bind so that it points at this holder.
        holder.deleteView.setOnClickListener(new DeleteClickListener(this, holder));
    }


    @Override
    public int getItemCount() {
        // The list stays null until the first addServices call, so the count is 0 until then.
        return services == null ? 0 : services.size();
    }

    public void setClickListener(ItemClickListener l) {
        clickListener = l;
    }

    public void clear() {
        if (services != null) {
            services.clear();
            notifyDataSetChanged();
        }
    }

    public void addServices(List<ServiceDetail> services) {
        if (this.services == null) {
            // Creates the list lazily on the first add.
            this.services = new ArrayList<>();
        }
        if (services != null) {
            int oldCount = getItemCount();
            for (ServiceDetail s : services) {
                // Entries deleted on the user's side are dropped here, so they never reach the
                // list.
                if (!s.isDeleted()) {
                    // 不显示已经在己方删除的项目
                    this.services.add(s);
                }
            }
            // Only the added range is reported. For example, 3 existing items and 4 incoming
            // items, one of them deleted, give an insertion at position 3 with a count of 3. If
            // every incoming item is deleted, the count is 0.
            notifyItemRangeInserted(oldCount, getItemCount() - oldCount);
        }
    }

    public List<ServiceDetail> getServices() {
        // Returns the adapter's own list, so changes made through it bypass change notifications.
        return services;
    }
}
