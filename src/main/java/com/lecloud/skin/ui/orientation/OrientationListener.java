/*
 * Turns accelerometer readings into screen-orientation requests. At most once per 100 ms it reads
 * the activity's requested orientation. If that is SCREEN_ORIENTATION_SENSOR, it reports the
 * display's current rotation. Otherwise it derives a tilt angle from the gravity vector and
 * matches it against four bands. A matched band goes either to the Handler as message 1 (reverse
 * landscape), 2 (reverse portrait), 3 (landscape) or 4 (portrait), or, when locked, to the
 * OrientationCallback with the matching ActivityInfo constant. lastOrientation, set from outside,
 * mutes the band it names until a different band is seen.
 */
package com.lecloud.skin.ui.orientation;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Handler;

@TargetApi(8)
public class OrientationListener implements SensorEventListener {

    private OrientationCallback listener;
    /**
     * -1 means no remembered orientation; any other value is compared against the ActivityInfo
     * constant of each band to suppress a repeat.
     */
    private int lastOrientation = -1;
    /**
     * When true, and the requested orientation is not SENSOR, band results go to the callback
     * instead of the Handler.
     */
    private boolean locked = false;
    /**
     * Wall-clock time in ms of the last processed event, used by the 100 ms throttle.
     */
    private long lastSensorTime;
    /**
     * When true, both portrait bands are skipped, so only the two landscape bands can act.
     */
    private boolean reverseLocked;
    private Handler handler;
    private Activity activity;

    public OrientationListener(Handler handler, Activity activity) {
        this.handler = handler;
        this.activity = activity;
    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Events arriving within 100 ms of the last processed one are dropped. A null activity
        // skips all work and leaves the timestamp unchanged.
        if (System.currentTimeMillis() - lastSensorTime >= 100 && activity != null) {
            lastSensorTime = System.currentTimeMillis();
            int requestedOrientation = activity.getRequestedOrientation();
            // In SENSOR mode the system rotates the screen itself, so the code only reports the
            // display's current rotation. ROTATION_0 maps to 4, 90 to 3, 180 to 2 and 270 to 1,
            // the same codes the tilt bands below send.
            if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
                int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
                if (rotation == 0) {
                    if (handler != null) {
                        handler.obtainMessage(4).sendToTarget();
                    }
                } else if (rotation == 1) {
                    if (handler != null) {
                        handler.obtainMessage(3).sendToTarget();
                    }
                } else if (rotation == 2) {
                    if (handler != null) {
                        handler.obtainMessage(2).sendToTarget();
                    }
                } else if (rotation == 3) {
                    if (handler != null) {
                        handler.obtainMessage(1).sendToTarget();
                    }
                }
            } else {
                // Negating the axes gives the direction of gravity rather than the reaction force
                // the accelerometer reports.
                float x = -event.values[0];
                float y = -event.values[1];
                float z = -event.values[2];
                float magnitude = x * x + y * y;
                // Don't trust the angle if the magnitude is small compared to the z value
                int orientation = -1;
                // The angle is used only when the tilt in the screen plane is at least half the z
                // component. Flat on a table, (0, 0, 9.8) gives magnitude 0 < 96, so orientation
                // stays -1 and no band matches.
                if (magnitude * 4 >= z * z) {
                    float oneEightyOverPi = 57.29578F;
                    // Converts to degrees clockwise from upright. Raw values (9.8, 0, 0) give x =
                    // -9.8, y = 0 and atan2 = 180°, so orientation = 90 - 180 = -90. Upright, (0,
                    // 9.8, 0) gives atan2 = 90° and orientation 0.
                    float angle = (float) Math.atan2(-y, x) * oneEightyOverPi;
                    orientation = 90 - Math.round(angle);
                    // normalize to 0 - 359 range
                    while (orientation >= 360) {
                        orientation -= 360;
                    }
                    // The -90 from the example becomes 270, which falls in the landscape band.
                    while (orientation < 0) {
                        orientation += 360;
                    }
                }
                // reverse landscape
                if (orientation >= 60 && orientation <= 120) {
                    // Band 60–120 inclusive. Raw (-9.8, 0, 0) gives 90 here. Nothing is
                    // remembered, so the code acts unless the activity already requests reverse
                    // landscape. Angles in the gaps between bands send nothing.
                    if (lastOrientation == -1) {
                        if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                            // Locked and not in SENSOR mode: the callback gets the angle and the
                            // target constant. Otherwise message 1 goes to the Handler.
                            if (isLocked() && requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
                                if (listener != null) {
                                    listener.onOrientation(orientation, ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                                }
                            } else {
                                if (handler != null) {
                                    handler.obtainMessage(1).sendToTarget();
                                }
                            }
                        }
                    } else {
                        // The remembered orientation is this band, so the reading is ignored.
                        if (lastOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {

                        } else {
                            // A different band clears the memory before acting, so later readings
                            // take the -1 path above.
                            lastOrientation = -1;
                            if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                                if (isLocked() && requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
                                    if (listener != null) {
                                        listener.onOrientation(orientation, ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                                    }
                                } else {
                                    if (handler != null) {
                                        handler.obtainMessage(1).sendToTarget();
                                    }
                                }
                            }
                        }
                    }
                    // reverse portrait
                } else if (orientation > 150 && orientation < 210 && !reverseLocked) {
                    // Band 151–209 exclusive, skipped while reverseLocked. Same three-way logic as
                    // above, but it sends message 2.
                    if (lastOrientation == -1) {
                        if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
                            if (isLocked() && requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
                                if (listener != null) {
                                    listener.onOrientation(orientation, ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                                }
                            } else {
                                if (handler != null) {
                                    handler.obtainMessage(2).sendToTarget();
                                }
                            }
                        }
                    } else {
                        if (lastOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {

                        } else {
                            lastOrientation = -1;
                            if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
                                if (isLocked() && requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
                                    if (listener != null) {
                                        listener.onOrientation(orientation, ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                                    }
                                } else {
                                    if (handler != null) {
                                        handler.obtainMessage(2).sendToTarget();
                                    }
                                }
                            }
                        }
                    }
                    // landscape
                } else if (orientation > 240 && orientation < 300) {
                    // Band 241–299 exclusive. Same logic, sending message 3.
                    if (lastOrientation == -1) {
                        if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                            if (isLocked() && requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
                                if (listener != null) {
                                    listener.onOrientation(orientation, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                                }
                            } else {
                                if (handler != null) {
                                    handler.obtainMessage(3).sendToTarget();
                                }
                            }
                        }
                    } else {
                        if (lastOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {

                        } else {
                            lastOrientation = -1;
                            if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                                if (isLocked() && requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
                                    if (listener != null) {
                                        listener.onOrientation(orientation, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                                    }
                                } else {
                                    if (handler != null) {
                                        handler.obtainMessage(3).sendToTarget();
                                    }
                                }
                            }
                        }
                    }
                    // portrait
                } else if (((orientation > 330
                        && orientation < 360) ||
                        (orientation > 0
                                && orientation < 30)) && !reverseLocked) {
                    // Band 331–359 or 1–29, skipped while reverseLocked. Both ends are exclusive,
                    // so an angle of exactly 0 matches no band. Same logic, sending message 4.
                    if (lastOrientation == -1) {
                        if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                            if (isLocked() && requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
                                if (listener != null) {
                                    listener.onOrientation(orientation, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                }
                            } else {
                                if (handler != null) {
                                    handler.obtainMessage(4).sendToTarget();
                                }
                            }
                        }
                    } else {
                        if (lastOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {

                        } else {
                            lastOrientation = -1;
                            if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                                if (isLocked() && requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
                                    if (listener != null) {
                                        listener.onOrientation(orientation, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                    }
                                } else {
                                    if (handler != null) {
                                        handler.obtainMessage(4).sendToTarget();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public boolean isLocked() {
        return locked;
    }

    /**
     * Callers pass an ActivityInfo constant to mute that band until another band is seen, or -1 to
     * clear the memory.
     */
    public void setLastOrientation(int lastOrientation) {
        this.lastOrientation = lastOrientation;
    }
}
