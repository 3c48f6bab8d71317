/*
 * Background thread that sends one tracking GET to a URL through VVUtil, using the tracker's
 * context, and logs the action's outcome.
 */
package com.letv.controller.tracker;

import android.util.Log;

import cn.com.iresearch.mvideotracker.VVUtil;

class VideoTrackerThread extends Thread {
    private final String urlString;
    private final String action;
    final IRTracker tracker;

    VideoTrackerThread(IRTracker tracker, String urlString, String action) {
        this.tracker = tracker;
        this.urlString = urlString;
        this.action = action;
    }

    @Override
    public void run() {
        Log.d("IRTracker", "videoTracker request url:" + urlString);
        int result = VVUtil.urlGet(tracker.mContext, urlString);
        // A result of 0 from urlGet is logged as a failure; any other value is logged as a
        // success.
        if (result == 0)
            Log.d("IRTracker", "sendVideoTracker action:" + action + ",Fail");
        else
            Log.d("IRTracker", "sendVideoTracker action:" + action + ",Success");
    }
}
