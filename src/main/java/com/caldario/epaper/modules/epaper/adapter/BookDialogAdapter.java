/*
 * Feeds the rows of a service popup list: each row shows a service's type name and a tick image.
 * The adapter keeps its own list, filled by copying elements from the constructor argument, so
 * later changes to the caller's list appear only through clear and addAll; both call
 * notifyDataSetChanged so the list redraws.
 */
package com.caldario.epaper.modules.epaper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.modules.me.bean.ServiceDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the "选服务" popup: one service per row with a tick while its books are listed (a
 * service the user switched off has isSelect() true).
 */
public class BookDialogAdapter extends BaseAdapter {
    private final Context context;
    private final List<ServiceDetail> services = new ArrayList<ServiceDetail>();

    public BookDialogAdapter(Context context, List<ServiceDetail> services) {
        this.context = context;
        // A null list leaves the adapter empty instead of failing.
        if (services != null) {
            this.services.addAll(services);
        }
    }

    public void clear() {
        services.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<ServiceDetail> list) {
        if (list != null) {
            services.addAll(list);
        }
        // Notifies even when list is null, so the view still redraws with the current rows.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return services.size();
    }

    @Override
    public Object getItem(int position) {
        return services.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent, so the layout params on item_popup's root are not
            // applied; recycled rows skip inflation and are rebound below.
            convertView = LayoutInflater.from(context).inflate(LayoutIds.item_popup, null);
        }
        ServiceDetail service = services.get(position);
        ((TextView) convertView.findViewById(ResourceIds.item_pop_title)).setText(service.getServiceTypeName());
        // INVISIBLE keeps the tick's space, so names stay aligned whether or not the tick shows; a
        // service with isSelect() false shows it.
        convertView.findViewById(ResourceIds.item_pop_img)
                .setVisibility(service.isSelect() ? View.INVISIBLE : View.VISIBLE);
        return convertView;
    }
}
