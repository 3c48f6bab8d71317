/*
 * Draws a pulsing ripple: a fixed number of ring views stacked at the centre, each scaling up
 * while fading out in an endless loop. Construction builds the paint, then the shared centred
 * layout params, then the rings and their animators, in that order. The order matters because each
 * ring is added with those params, and its animators go into the list the set plays together.
 * Equal start delays make the rings pulse in turn. startRipple and stopRipple only toggle the set
 * and a running flag.
 */
package com.caldario.epaper.widget.evaluate;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;

public class RippleLayout extends RelativeLayout
{
	private int rippleColor = Color.parseColor("#CFF0CA");
	private float rippleRadius = 70;
	private int duration = 2500;
	private int rippleCount = 3;
	private float maxScale = 3.5f;
	private boolean running = false;

	Paint paint = new Paint();

	private AnimatorSet animatorSet = new AnimatorSet();

	private RelativeLayout.LayoutParams ringParams;

	/**
	 * Each constructor creates this list before init runs, because addRingAnimators appends to it.
	 */
	private ArrayList<Animator>  animators;
	private int ringDelay;
	
	public RippleLayout(Context context)
	{
		super(context);
		animators = new ArrayList<Animator>();
		init(context, null);
	}

	public RippleLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		animators = new ArrayList<Animator>();
		init(context, attrs);
	}

	public RippleLayout(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		animators = new ArrayList<Animator>();
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs){
		// Skipped in the layout-editor preview, so no rings or animators exist there.
		if (!isInEditMode()){
			initPaint();

			initLayoutParams();

			initRipples();
		}
	}

	private  void initPaint(){
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(rippleColor);
	}

	private void initLayoutParams(){
		// With the default radius of 70, each ring is 140 by 140 pixels.
		int rippleDiameter = (int) (rippleRadius *2);
		ringParams = new RelativeLayout.LayoutParams(rippleDiameter, rippleDiameter);
		ringParams.addRule(RelativeLayout.CENTER_IN_PARENT, TRUE);
	}

	private void computeRingDelay(){
		// Integer division: 2500 / 3 gives 833 ms, so the three rings start at 0, 833 and 1666 ms.
		ringDelay = duration / rippleCount;
	}

	private void initRipples(){
		computeRingDelay();
		initAnimatorSet();

		for (int i = 0; i < rippleCount; i++) 
		{
			RippleView rippleView = new RippleView(this,getContext());
			addView(rippleView, ringParams);
			addRingAnimators(rippleView, i);
		}


		animatorSet.playTogether(animators);
	}

	private void initAnimatorSet(){
		animatorSet.setDuration(duration);
		animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
	}

	private void addRingAnimators(RippleView rippleView, int i){
		//ScaleX
		ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(rippleView, "scaleX", 1.0f, maxScale);
		// A repeat count of -1 repeats forever, and mode 1 restarts from the start value on each
		// cycle.
		scaleXAnim.setRepeatCount(-1);
		scaleXAnim.setRepeatMode(1);
		scaleXAnim.setStartDelay(ringDelay * i);
		scaleXAnim.setDuration((long) duration);
		animators.add(scaleXAnim);
		//ScaleY
		ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(rippleView, "scaleY", 1.0f, maxScale);
		scaleYAnim.setRepeatMode(1);
		scaleYAnim.setRepeatCount(-1);
		scaleYAnim.setStartDelay(ringDelay * i);
		scaleYAnim.setDuration((long) duration);
		animators.add(scaleYAnim);

		//Alpha
		ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(rippleView, "alpha", 1.0f, 0f);
		alphaAnim.setRepeatMode(1);
		alphaAnim.setRepeatCount(-1);
		alphaAnim.setDuration((long) duration);
		alphaAnim.setStartDelay(ringDelay * i);
		animators.add(alphaAnim);
	}


	public void startRipple(){
		if (!isRunning())
		{
			showRipples();
			animatorSet.start();
			running = true;
		}
	}

	private void showRipples(){
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child instanceof RippleView){
				child.setVisibility(VISIBLE);
			}
		}
	}

	public void stopRipple()
	{
		if (isRunning())
		{
			// end() moves the animators to their end values instead of leaving them mid-ripple.
			animatorSet.end();
			running = false;
		}
	}

	public boolean isRunning()
	{
		return running;
	}
}
