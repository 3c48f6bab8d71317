/*
 * Single-method callback; implementers receive the chosen grasp state as an int.
 */
package com.caldario.epaper.widget;

/**
 * 掌握情况选择变化的回调
 */
public interface OnGraspStateChangeListener {

	void onGraspStateChange(int graspState);
}
