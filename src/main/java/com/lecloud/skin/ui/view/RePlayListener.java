package com.lecloud.skin.ui.view;

import android.os.Bundle;

/**
 * Lets the controls retry playback after an error.
 */
public interface RePlayListener {
    Bundle getReportParams();

    void retry();
}
