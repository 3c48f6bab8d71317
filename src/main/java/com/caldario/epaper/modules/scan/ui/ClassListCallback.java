/*
 * Receives the stored class list for ClassListClickListener and opens the object selection screen
 * with that list and the class held in the activity's scanData. Both failure callbacks do nothing,
 * so on failure no screen opens.
 */
package com.caldario.epaper.modules.scan.ui;

import com.caldario.epaper.modules.scan.nav.ScanNavigator;
import com.caldario.mobilelib.callback.RequestCallback;

import java.util.List;

/**
 * 获取班级列表回调
 */
class ClassListCallback extends RequestCallback {

    private final ClassListClickListener listener;

    ClassListCallback(ClassListClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void success(Object obj) {
        // The result is used as a raw List; its element type is not checked here.
        List classList = (List) obj;
        ScanNavigator.startSelectObject(0,
                listener.activity, 0,
                classList, listener.activity.scanData.getClazz());
    }

    @Override
    public void failed(Object obj) {
    }

    @Override
    public void failed(int code, Object obj) {
    }

}
