// Stand-in for the zxing camera wrapper (com.zxing.callback.CaptureCallback): the screen that
// hosts a scan.
package com.zxing.callback;

import android.graphics.Bitmap;
import android.os.Handler;

import com.google.zxing.Result;
import com.zxing.view.ViewfinderView;

public interface CaptureCallback {
    ViewfinderView getViewfinder();

    Handler getHandler();

    void drawViewfinder();

    void handleDecodeResult(Result result, Bitmap bitmap);
}
