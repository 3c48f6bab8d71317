/*
 * Supplies pages of a ViewPager by inflating the same promotion item layout for every position.
 * Each page adds itself to the container and is removed again in destroyItem. Because the page
 * view is returned as its own key, isViewFromObject can match pages by identity.
 */
package com.caldario.epaper.modules.me.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.ResourceIds;
import com.caldario.mobilelib.activity.ViewFinder;

public class SalePromotionPagerAdapter extends PagerAdapter {
	private Context context;

	@Override
	public int getCount() {
		// Reports Integer.MAX_VALUE pages, which lets the pager keep scrolling in practice; every
		// position produces an identical page.
		return Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the view itself as the key, so identity comparison is enough.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Inflated with the container's context and no parent; addView below attaches it.
		View view = View.inflate(container.getContext(), LayoutIds.item_service_salepomoration, null);
		ImageView iv_brand_item_icon_sale = (ImageView) ViewFinder.find(view,
				ResourceIds.iv_brand_item_icon_sale);
		TextView tv_item_brandname_sale = (TextView) ViewFinder.find(view,
				ResourceIds.tv_item_brandname_sale);
		TextView the_num_buy_tv_sale = (TextView) ViewFinder.find(view,
				ResourceIds.the_num_buy_tv_sale);
		TextView price_now_sale = (TextView) ViewFinder.find(view, ResourceIds.price_now_sale);
		TextView money_singn1_sale = (TextView) ViewFinder.find(view, ResourceIds.money_singn1_sale);
		TextView tv_discoint_sale = (TextView) ViewFinder.find(view, ResourceIds.tv_discoint_sale);
		TextView adpter_area_tv_tips_sale = (TextView) ViewFinder.find(view,
				ResourceIds.adpter_area_tv_tips_sale);
		TextView area_tv_sale = (TextView) ViewFinder.find(view, ResourceIds.area_tv_sale);

		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the same view that instantiateItem returned as the key for this position.
		container.removeView((View) object);
	}

}
