/*
 * The event kinds the HTTP engine accepts from outside; only eGetResult exists.
 */
package com.f.a.a.a.a.arbitrator;

public enum HttpExternalEvent {
    eGetResult
}
