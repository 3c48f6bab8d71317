package com.f.a.a.a.a.arbitrator;

import lib.fsm.core.base.Event;

/**
 * Events fired on an HttpSession to move its state machine between HttpState values.
 */
public enum HttpEvent implements Event {
    connectFailed,
    connectOK,
    sendVoiceFailed,
    getResult,
    gotResult,
    getResultFailed
}
