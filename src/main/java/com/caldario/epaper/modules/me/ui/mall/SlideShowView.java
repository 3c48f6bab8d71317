/*
 * Builds a paging carousel of service cards above a row of indicator dots. setServices does its
 * work only once per view: it creates one ItemServiceBrief and one dot per service, marks the
 * first dot dark, and installs a SlideShowAdapter and a SlideShowPageListener, each given this
 * view. setImageBackground moves the dark mark to a chosen dot.
 */
package com.caldario.epaper.modules.me.ui.mall;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.caldario.epaper.DotDrawableResources;
import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.modules.me.bean.Service;
import com.caldario.epaper.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class SlideShowView extends FrameLayout {
	List<View> pageViews;
	List<Service> services = new ArrayList<Service>();

	ViewPager viewPager;
	private List<View> dotViews = null;
	private LinearLayout dotContainer;
	private boolean initialized = false;

	public SlideShowView(Context context) {
		// The shorter constructors chain into the three-argument one, so initViews runs exactly
		// once whichever constructor inflation uses.
		this(context, null);
	}

	public SlideShowView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SlideShowView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	private void initViews(Context context) {
		pageViews = new ArrayList<View>();
		dotViews = new ArrayList<View>();
		LayoutInflater.from(context).inflate(LayoutIds.layout_slideshow, this, true);

		dotContainer = (LinearLayout) findViewById(ResourceIds.linearlayout);
		viewPager = (ViewPager) findViewById(ResourceIds.viewPager);
	}
	
	public void setServices(List<Service> theservices) {
		// Later calls are ignored even when they pass a different list, so services supplied after
		// the first call never appear.
		if (!initialized) {
			initialized = true;
			// A null or empty list keeps the initial empty list, which gives no pages or dots, but
			// an adapter is still set.
			if (theservices != null && theservices.size() > 0) {
				services = theservices;
			} 

			// One LayoutParams object is shared by every dot: 8 dp square with a 5 dp left margin.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.setMargins(DensityUtils.dpToPx(this.getContext(), 5.0F), 0, 0, 0);
			params.height = DensityUtils.dpToPx(this.getContext(), 8.0F);
			params.width = DensityUtils.dpToPx(this.getContext(), 8.0F);
			for (int i = 0; i < services.size(); i++) {

				ItemServiceBrief service = new ItemServiceBrief(getContext());
				service.bind(services.get(i));
				pageViews.add(service);

				View dotView = new View(getContext());
				if (i == 0) {
					dotView.setBackgroundResource(DotDrawableResources.dot_dark_gray);
				} else {
					dotView.setBackgroundResource(DotDrawableResources.dot_light_gray);
				}
				dotView.setLayoutParams(params);

				dotViews.add(dotView);
				dotContainer.addView(dotView);
			}

			// 设置适配器
			viewPager.setFocusable(true);
			viewPager.setAdapter(new SlideShowAdapter(this));
			viewPager.setOnPageChangeListener(new SlideShowPageListener(this));
		}
	}

	/**
	 * Marks dot selectItems dark and all the others light; an index outside the dot range leaves
	 * every dot light.
	 */
	final void setImageBackground(int selectItems) {
		for (int i = 0; i < dotViews.size(); i++) {
			if (i == selectItems) {
				dotViews.get(i).setBackgroundResource(DotDrawableResources.dot_dark_gray);
			} else {
				dotViews.get(i).setBackgroundResource(DotDrawableResources.dot_light_gray);
			}
		}
	}

}
