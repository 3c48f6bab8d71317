/*
 * Shows a two-button bar where the user marks a question as grasped or not grasped, along with a
 * row of analysis buttons. The view inflates its children into itself and routes every button's
 * clicks to its own onClick. It keeps the latest choice in graspState, which callers can poll
 * through getGraspState or receive through the registered listener.
 */
package com.caldario.epaper.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.caldario.epaper.DotDrawableResources;
import com.caldario.epaper.DrawableIds;
import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.ResColor;
import com.caldario.epaper.ResourceIds;

public class GraspStateBar extends LinearLayout implements View.OnClickListener {
	private OnGraspStateChangeListener stateChangeListener;
	private Button noGraspButton;
	private Button graspButton;

	private View handleAnalysisBar;

	/**
	 * 0 until a grasp button is tapped, then 1 for not grasped and 2 for grasped; nothing sets it
	 * back to 0.
	 */
	private int graspState = 0;
	private View textAnalysisView;

	private View videoAnalysisView;

	private View moreWayAnalysisView;

	public GraspStateBar(Context context) {
		super(context);
		// Every constructor ends in initViews, so the child views exist however the bar is
		// created.
		initViews();
	}

	public GraspStateBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	public GraspStateBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		// Passing this as the root attaches the inflated children directly to this LinearLayout.
		inflater.inflate(LayoutIds.video_btn_bottom, this);
		
		
		// The layout must contain all five ids, or the setOnClickListener calls below throw
		// NullPointerException.
		this.noGraspButton = (Button) findViewById(ResourceIds.video_no_grasp_btn);
		this.graspButton = (Button) findViewById(ResourceIds.video_grasp_btn);
		handleAnalysisBar = findViewById(ResourceIds.handle_analysis_bar);

		this.noGraspButton.setOnClickListener(this);
		this.graspButton.setOnClickListener(this);
		
		textAnalysisView = findViewById(ResourceIds.btn_text_analysis);
		videoAnalysisView = findViewById(ResourceIds.btn_video_analysis);
		moreWayAnalysisView = findViewById(ResourceIds.btn_more_way_analysis);

		textAnalysisView.setOnClickListener(this);
		videoAnalysisView.setOnClickListener(this);
		moreWayAnalysisView.setOnClickListener(this);
		
	}

	public void setQuestionsObject(Object questionsObject) {
	}

	public void setOnGraspStateChangeListener(OnGraspStateChangeListener listener) {
		// Holds a single listener: a later call replaces the earlier one, and null stops
		// notifications.
		this.stateChangeListener = listener;
	}

	@Override
	public void onClick(View v) {
		int viewID = v.getId();
		// Each tap sets the state and notifies again even when the value is unchanged, so
		// listeners may see repeated values.
		if (ResourceIds.video_no_grasp_btn == viewID) {
			graspState = 1;
			// Not grasped opens the analysis bar, and the listener is called before the buttons
			// are restyled.
			handleAnalysisBar.setVisibility(View.VISIBLE);
			if (stateChangeListener != null) {
				stateChangeListener.onGraspStateChange(graspState);
			}

			// The two buttons swap looks. The chosen one gets a filled background, white text and
			// the alternate icon; the other gets an outlined background and coloured text.
			noGraspButton.setBackgroundResource(DotDrawableResources.btn_bg_red_radius20dp);
			noGraspButton.setTextColor(getResources().getColor(ResColor.white));
			setButtonDrawable(noGraspButton, DrawableIds.video_nohappy1);

			graspButton.setBackgroundResource(DotDrawableResources.btn_bg_trans_green_border20dp);
			graspButton.setTextColor(getResources().getColor(ResColor.green));
			setButtonDrawable(graspButton, DrawableIds.video_happy);

		} else if (ResourceIds.video_grasp_btn == viewID) {
			graspState = 2;
			// Grasped hides the bar with GONE, which frees its space, and notifies only after
			// restyling.
			handleAnalysisBar.setVisibility(View.GONE);

			noGraspButton.setBackgroundResource(DotDrawableResources.btn_bg_withe_red_border20dp);
			noGraspButton.setTextColor(getResources().getColor(ResColor.red));
			setButtonDrawable(noGraspButton, DrawableIds.video_nohappy);

			graspButton.setBackgroundResource(DotDrawableResources.btn_bg_green_radius20dp);
			graspButton.setTextColor(getResources().getColor(ResColor.white));
			setButtonDrawable(graspButton, DrawableIds.video_happy1);

			if (stateChangeListener != null) {
				stateChangeListener.onGraspStateChange(graspState);
			}
		} else if (ResourceIds.btn_text_analysis == viewID) {
		} else if (ResourceIds.btn_video_analysis == viewID) {
		} else if (ResourceIds.btn_more_way_analysis == viewID) {
		}
	}

	public int getGraspState() {
		return graspState;
	}

	private void setButtonDrawable(Button button, int resId) {
		Drawable drawable = getResources().getDrawable(resId);
		// setCompoundDrawables draws nothing without bounds, so the bounds are first set to the
		// drawable's minimum size.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		// Puts the icon on the left and clears any top, right or bottom drawable.
		button.setCompoundDrawables(drawable, null, null, null);
	}
}
