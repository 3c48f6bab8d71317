/*
 * Renders Service items from BaseListAdapter into service rows. For each row, an optional
 * ServiceItemBinder first receives the row view and the item. The adapter then loads the logo
 * through ImageLoader and sets the name.
 */
package com.caldario.epaper.modules.me.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldario.epaper.DrawableIds;
import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.modules.me.bean.Service;
import com.caldario.epaper.modules.scan.adapter.BaseListAdapter;
import com.caldario.epaper.util.ImageDisplayConfig;
import com.caldario.mobilelib.activity.ViewFinder;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ServiceAdapter extends BaseListAdapter<Service> {

    /**
     * When non-null, it runs on every bind before the logo and name are set, so on those two views
     * the adapter's own values take effect last.
     */
    private ServiceItemBinder itemBinder;

    /**
     * Protected, so it can only be called from this package or from subclasses. It passes null up
     * to BaseListAdapter.
     */
    protected ServiceAdapter() {
        super(null);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, LayoutIds.item_service, null);
        }
        ImageView iv_brand_item_icon = (ImageView) ViewFinder.find(convertView, ResourceIds.iv_brand_item_icon);
        TextView tv_item_brandname = (TextView) ViewFinder.find(convertView, ResourceIds.tv_item_brandname);
        TextView the_num_buy_tv = (TextView) ViewFinder.find(convertView, ResourceIds.the_num_buy_tv);
        TextView price_now = (TextView) ViewFinder.find(convertView, ResourceIds.price_now);
        TextView money_singn1 = (TextView) ViewFinder.find(convertView, ResourceIds.money_singn1);
        TextView tv_discoint=(TextView) ViewFinder.find(convertView, ResourceIds.tv_discoint);
        TextView adpter_area_tv_tips=(TextView) ViewFinder.find(convertView, ResourceIds.adpter_area_tv_tips);
        TextView area_tv=(TextView) ViewFinder.find(convertView, ResourceIds.area_tv);
        TextView perid_tv=(TextView) ViewFinder.find(convertView, ResourceIds.perid_tv);
        // The generic base returns the item already typed as Service, so no cast is needed.
        Service item = getItem(position);
        // 自定义绑定
        if (itemBinder != null) {
            itemBinder.bindItem(convertView, item);
        }

        String logo = item.getLogo();
        if (TextUtils.isEmpty(logo)) {
            logo = "drawable://" + DrawableIds.brand_loading;
        }
        // The image options are built from the adapter's context for every bind.
        ImageLoader.getInstance().displayImage(logo, iv_brand_item_icon, ImageDisplayConfig.getBookcaseOptions(context));
        tv_item_brandname.setText(item.getName());
        return convertView;
    }

}
