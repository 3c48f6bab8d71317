// Stand-in for the zxing camera wrapper's (obfuscated) picture decoder com.zxing.b.e: reads a
// picture file ("file://" prefix allowed) and decodes the code in it with zxing core.
package com.zxing.b;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.Result;
import com.zxing.decoding.CaptureActivityHandler;

public class e {

    /** The decoded code, or null when the file is unreadable or holds no code. */
    public static Result a(String path) {
        if (path == null) {
            return null;
        }
        if (path.startsWith("file://")) {
            path = path.substring("file://".length());
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        return bitmap == null ? null : CaptureActivityHandler.decode(bitmap);
    }
}
