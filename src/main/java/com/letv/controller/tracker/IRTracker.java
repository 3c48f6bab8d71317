package com.letv.controller.tracker;

import android.content.Context;

/**
 * iResearch video tracker; its requests run on VideoTrackerThread.
 */
public class IRTracker {
    Context mContext;
}
