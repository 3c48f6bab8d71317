/*
 * States of the OfflineEngine flow; stopped is final and is reached on either a result or an
 * error.
 */
package com.f.a.a.a.a.arbitrator;

import au.com.ds.ef.StateEnum;

public enum OfflineState implements StateEnum {
    running,
    waittingResult,
    stopped,
}
