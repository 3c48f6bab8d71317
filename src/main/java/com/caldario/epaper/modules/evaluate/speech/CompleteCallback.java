/*
 * On success, a request callback that updates the speech view state with true and false through
 * the PlayListener's controller; both failure overloads do nothing.
 */
package com.caldario.epaper.modules.evaluate.speech;

import com.caldario.mobilelib.callback.RequestCallback;

class CompleteCallback extends RequestCallback {
    final PlayListener controller;

    CompleteCallback(PlayListener playListener) {
        super();
        this.controller = playListener;
    }

    @Override
    public void success() {
        controller.controller.speechView.updateState(true, false);
    }

    @Override
    public void failed(int code, Object message) {

    }

    @Override
    public void failed(Object message) {

    }
}
