/*
 * Holds an x and y position and a pressed flag, paired with the ProgessBeakPoint fixed at
 * construction.
 */
package com.caldario.mobilelib.widget;

class BeakPointState {

	float x;
	float y;
	boolean pressed;
	
	BeakPointState(ProgessBeakPoint point){
		this.point =point;
	}
	
	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}
	
	public void setPressed(boolean pressed){
		this.pressed=pressed;
	}
	
	final ProgessBeakPoint point;

}
