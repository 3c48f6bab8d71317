package com.caldario.mobilelib.widget.switchbutton;

/**
 * Steps of dragging the switch thumb.
 */
interface DragCallback {

	public void startDrag();

	public void stopDrag();

	public void moveThumb(int distance);

	public boolean isThumbInRange();
}
