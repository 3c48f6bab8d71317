// Stand-in for the zxing camera wrapper (com.zxing.decoding.CaptureActivityHandler). Each preview
// round takes the current frame (CameraManager.getPreviewBitmap) and decodes it with zxing core.
// In scan mode 2 the frame is taken as an answer-card photo (the modified zxing that recognised
// answer cards is not available): it is handed on with the format ANSWERCARD.
// Messages: ResourceIds.restart_preview and auto_focus start a new round; decode_failed ends the
// current one. In QR mode a missing frame or a frame without a code is tried again a second later.
package com.zxing.decoding;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.caldario.epaper.ResourceIds;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.zxing.callback.CaptureCallback;
import com.zxing.camera.CameraManager;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Vector;

public final class CaptureActivityHandler extends Handler {
    /** Marks a result that is an answer-card photo rather than a decoded code (not a stock format). */
    public static final BarcodeFormat ANSWERCARD = BarcodeFormat.MAXICODE;

    private final Activity activity;
    private final CaptureCallback callback;
    private final Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
    private boolean quit;

    public CaptureActivityHandler(Activity activity, Vector<BarcodeFormat> decodeFormats, String characterSet,
                                  CaptureCallback callback) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.callback = callback;
        Collection<BarcodeFormat> formats = decodeFormats == null || decodeFormats.isEmpty()
                ? EnumSet.of(BarcodeFormat.QR_CODE) : decodeFormats;
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        sendEmptyMessage(ResourceIds.restart_preview);
    }

    @Override
    public void handleMessage(Message message) {
        if (quit) {
            return;
        }
        if (message.what == ResourceIds.decode_failed) {
            removeMessages(ResourceIds.restart_preview);
            removeMessages(ResourceIds.auto_focus);
        } else if (message.what == ResourceIds.restart_preview || message.what == ResourceIds.auto_focus) {
            previewRound();
        }
    }

    private void previewRound() {
        CameraManager manager = CameraManager.get(activity);
        Bitmap frame = manager.getPreviewBitmap();
        if (frame != null && manager.getScanMode() == 2) {
            callback.drawViewfinder();
            callback.handleDecodeResult(new Result(null, null, null, ANSWERCARD), frame);
            return;
        }
        if (!manager.isDecodeEnabled() || manager.getScanMode() == 2) {
            return;
        }
        Result result = frame == null ? null : decode(frame, hints);
        if (result != null) {
            callback.drawViewfinder();
            callback.handleDecodeResult(result, frame);
        } else {
            sendEmptyMessageDelayed(ResourceIds.restart_preview, 1000L);
        }
    }

    /** Decodes a QR code in the bitmap, or returns null. */
    public static Result decode(Bitmap bitmap) {
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE));
        return decode(bitmap, hints);
    }

    private static Result decode(Bitmap bitmap, Map<DecodeHintType, Object> hints) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            return new MultiFormatReader().decode(binary, hints);
        } catch (Exception e) {
            return null;
        }
    }

    public void quitSynchronously() {
        quit = true;
        removeCallbacksAndMessages(null);
    }
}
