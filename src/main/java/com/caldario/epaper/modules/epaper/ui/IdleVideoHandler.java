/*
 * Handler bound to ListenSpeakVideoActivity. Its handleMessage checks isFinishing but has no
 * cases, so every message it receives is dropped.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Handler that currently handles no messages.
 */
class IdleVideoHandler extends Handler {
    final ListenSpeakVideoActivity activity;

    IdleVideoHandler(ListenSpeakVideoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        if (!activity.isFinishing()) {
            switch (message.what) {

            }
        }
    }
}
