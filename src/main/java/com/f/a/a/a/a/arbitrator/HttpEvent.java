/*
 * Events that move the HTTP session machine between its states.
 */
package com.f.a.a.a.a.arbitrator;

import au.com.ds.ef.EventEnum;

public enum HttpEvent implements EventEnum {
    connectFailed,
    connectOK,
    sendVoiceFailed,
    getResult,
    gotResult,
    getResultFailed
}
