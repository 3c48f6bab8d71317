/*
 * States of the HTTP session machine, named in the actions' SM>> logs.
 */
package com.f.a.a.a.a.arbitrator;

import au.com.ds.ef.StateEnum;

public enum HttpState implements StateEnum {
    connecting,
    sendingVoice,
    gettingResult,
    stopped
}
