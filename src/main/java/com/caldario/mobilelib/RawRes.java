package com.caldario.mobilelib;

import com.caldario.epaper.R;

/**
 * Sounds of the camera's tap-to-focus.
 */
public final class RawRes {
    public static final int focus_success = R.raw.focus_success;
    public static final int focus_failure = R.raw.focus_failure;
}
