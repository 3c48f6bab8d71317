package com.f.a.a.a.a.arbitrator;

import lib.fsm.core.base.State;

/**
 * States of the HTTP session machine. Each entry action logs its state name as SM>>name.
 */
public enum HttpState implements State {
    connecting,
    sendingVoice,
    gettingResult,
    stopped
}
