/*
 * Turns drag gestures into switch state on the SwitchButton: it raises the button's dragging flag,
 * moves the thumb with a redraw, and on release sets the checked state before lowering the flag.
 */
package com.caldario.mobilelib.widget.switchbutton;

class ThumbDragHandler implements DragCallback {

  final SwitchButton switchButton;

  ThumbDragHandler(SwitchButton button) {
    this.switchButton = button;
  }

  @Override
  public void startDrag() {
    switchButton.thumbDragging = true;
  }

  @Override
  public boolean isThumbInRange() {
    // Both bounds are strict, so a thumb touching either edge of safeRect counts as out of range.
    return switchButton.thumbRect.right < switchButton.safeRect.right && switchButton.thumbRect.left > switchButton.safeRect.left;
  }

  @Override
  public void moveThumb(int distance) {
    switchButton.moveThumb(distance);
    // postInvalidate queues a redraw and may be called off the UI thread.
    switchButton.postInvalidate();
  }

  @Override
  public void stopDrag() {
    // the thumb's final position past the threshold decides the checked state
    switchButton.setCheckedInClass(switchButton.thumbRect.left > switchButton.checkThreshold);
    switchButton.thumbDragging = false;
  }

}
