/*
 * Implements the swipe logic for GestureController and works directly on its fields. Each scroll
 * event is classed by its larger delta. Horizontal movement sets the seek offset from the total
 * drag since the down event, and vertical movement changes volume in the right quarter or
 * brightness in the left quarter, measured as a percentage of screen height from the down point.
 * Values are clamped to 0–100.
 */
package com.lecloud.skin.ui.util;

import android.app.Activity;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

class GestureListener implements GestureDetector.OnGestureListener{

    /**
     * Volume or brightness percentage captured when an overlay first appears in a gesture; each
     * step adds the drag change to it.
     */
    private int startValue;
    final GestureController controller;

    GestureListener(GestureController controller) {
        this.controller = controller;
        startValue = 0;
    }


    private float downX;
    private float downY;
    private float currentY;

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        downX = motionEvent.getX();
        downY = motionEvent.getY();
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        // A tap is forwarded as a click on the controlled view.
        controller.view.performClick();
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float distanceX, float distanceY) {
        boolean result = false;
        if(!controller.enabled){
            return false;
        }
        if(motionEvent==null || motionEvent1 == null){
            return false;
        }
        // Compares this step's deltas only, so a drag's mode is fixed by its first scroll event
        // through the mode flags.
        if(Math.abs(distanceX)>Math.abs(distanceY)){
            // Returns true to consume the event without seeking while volume or brightness is
            // already being adjusted.
            if(controller.volumeChanging||controller.brightnessChanging||(!controller.seekEnabled)){
                //已经处于一种调节状态，不接受快进操作
                return true;
            }
            controller.seeking = true;
            if(!controller.seekHelper.isShowing()){
                controller.seekHelper.show(controller.view);
            }
            // Uses the total displacement from the down event. On a 1080-wide view, a 540 px drag
            // right gives 0.5*300 = 150, and a drag left gives a negative offset.
            controller.seekGap = (long) (((motionEvent1.getX()-motionEvent.getX())/controller.view.getWidth())*controller.maxSeekStep);

            Log.d("GestureControl","seekGap="+controller.seekGap);
            if(controller.seekGap>=0) {
                controller.seekHelper.showForward();
            }else{
                controller.seekHelper.showRewind();
            }

            if(controller.callback!=null){
                controller.callback.onSeek((int)controller.seekGap);
            }

        }else{
            // Consumes the event without changes while a seek is in progress.
            if(controller.seeking){
                //已经处于快进状态，不接受调节音量等操作
                return true;
            }
            currentY = motionEvent1.getY();
            // Upward drags are positive. On a 1920 px tall screen, moving up 384 px gives
            // 384*100/1920 = 20.
            int changeValue = ((int) (downY - currentY)*100)/ DisplayUtils.getScreenHeight(controller.context);
            // Uses the down event's x, so the quarter is fixed where the finger first touched; a
            // drag in the middle half does nothing.
            if(DisplayUtils.isInRightArea(controller.context, (int)motionEvent.getX())){
                controller.volumeChanging = true;
                //可以调节音量
                if(!controller.volumeHelper.isShowing()){
                    controller.volumeHelper.show(controller.view);
                    // Captured only when the overlay appears, since later steps add to this
                    // baseline.
                    startValue = controller.getVolume();
                }
                int temp = startValue+changeValue;
                if(temp>100){
                    temp = 100;
                }else if(temp<0){
                    temp = 0;
                }
                controller.setVolume(temp);
                controller.volumeHelper.setProgress(temp);
                result = true;
            }else if(DisplayUtils.isInLeftArea(controller.context, (int)motionEvent.getX())){
                controller.brightnessChanging = true;
                //可以调节亮度
                if(!controller.brightnessHelper.isShowing()){
                    controller.brightnessHelper.show(controller.view);
                    // Converts the stored brightness to a percentage, e.g. 204*100/255 = 80.
                    startValue = controller.getBrightness((Activity)controller.context)*100/255;
                    controller.brightnessHelper.setProgress(startValue);
                    controller.setBrightness((Activity)controller.context, startValue);
                }
                int temp = startValue+changeValue;
                if(temp>100){
                    temp = 100;
                }else if(temp<0){
                    temp = 0;
                }
                // Converts the percentage back to 0–255, e.g. 80*255/100 = 204.
                controller.setBrightness((Activity)controller.context, temp*255/100);
                controller.brightnessHelper.setProgress(temp);
            }
        }

        return result;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float velocityY) {
        return false;
    }
}
