/*
 * Connects an OrientationListener to the activity's accelerometer and gives it the caller's
 * Handler, so tilt changes arrive as numbered messages on that Handler. The constructor already
 * builds the sensor and the listener, but nothing is delivered until enable registers the
 * listener; disable unregisters it.
 */
package com.lecloud.skin.ui.orientation;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;

@TargetApi(3)
public class OrientationHelper {

    private Activity activity;
    private SensorManager sensorManager;
    private Sensor sensor;
    private OrientationListener orientationListener;
    private Handler handler;

    public OrientationHelper(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
        initSensor();
    }

    public void initSensor() {
        sensorManager = (SensorManager) activity.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        orientationListener = new OrientationListener(handler, activity);
    }

    public void enable() {
        // SENSOR_DELAY_UI sets the delivery rate; the listener then throttles further to one
        // processed reading per 100 ms.
        sensorManager.registerListener(orientationListener, sensor, SensorManager.SENSOR_DELAY_UI);
    }

    public void disable() {
        sensorManager.unregisterListener(orientationListener);
    }

    public OrientationListener getListener() {
        return orientationListener;
    }

    public void sendMessage(int what) {
        // Posts to the same Handler the listener uses, so callers can send the same message codes
        // themselves.
        handler.obtainMessage(what).sendToTarget();
    }

}
