// Stand-in for the zxing camera wrapper (com.zxing.camera.CameraManager). There is no real camera
// picture here: the preview frame is the picture file named by the system property
// "zxing.preview.picture" (read on every frame, so a run may change it between scans).
package com.zxing.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;

public final class CameraManager {
    public static final String PICTURE_PROPERTY = "zxing.preview.picture";

    public static int topLayoutHeight;
    public static int bottomLayoutHeight;

    private static CameraManager cameraManager;

    private final Context context;
    private Camera camera;
    private int scanMode = 1;
    private boolean decodeEnabled = true;

    private CameraManager(Context context) {
        this.context = context;
    }

    public static CameraManager get(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager(context.getApplicationContext());
        }
        return cameraManager;
    }

    public int getScanMode() {
        return scanMode;
    }

    public void setScanMode(int scanMode) {
        this.scanMode = scanMode;
    }

    public void setDecodeEnabled(boolean decodeEnabled) {
        this.decodeEnabled = decodeEnabled;
    }

    public boolean isDecodeEnabled() {
        return decodeEnabled;
    }

    public void openDriver(SurfaceHolder holder, int requestCode, int requestWidth) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        }
    }

    public void closeDriver() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public Camera getCamera() {
        return camera;
    }

    /** The scan box: a centred square between the top and bottom bars. */
    public Rect getFramingRect() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int width = metrics.widthPixels * 3 / 4;
        int left = (metrics.widthPixels - width) / 2;
        int free = metrics.heightPixels - topLayoutHeight - bottomLayoutHeight;
        int top = topLayoutHeight + Math.max(0, (free - width) / 2);
        return new Rect(left, top, left + width, top + width);
    }

    /** The current frame as a bitmap, or null when no picture is named or it cannot be read. */
    public Bitmap getPreviewBitmap() {
        String path = System.getProperty(PICTURE_PROPERTY);
        return path == null ? null : BitmapFactory.decodeFile(path);
    }

    /** The current frame in the camera's NV21 preview format (also sets the preview size). */
    public byte[] getPreviewData() {
        Bitmap bitmap = getPreviewBitmap();
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth() & ~1;
        int h = bitmap.getHeight() & ~1;
        int[] argb = new int[w * h];
        bitmap.getPixels(argb, 0, w, 0, 0, w, h);
        byte[] yuv = new byte[w * h * 3 / 2];
        int uv = w * h;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = argb[y * w + x];
                int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
                yuv[y * w + x] = (byte) clamp(((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                if (y % 2 == 0 && x % 2 == 0) {
                    yuv[uv++] = (byte) clamp(((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                    yuv[uv++] = (byte) clamp(((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                }
            }
        }
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setPreviewSize(w, h);
            parameters.setPreviewFormat(ImageFormat.NV21);
            camera.setParameters(parameters);
        }
        return yuv;
    }

    private static int clamp(int v) {
        return v < 0 ? 0 : (v > 255 ? 255 : v);
    }
}
